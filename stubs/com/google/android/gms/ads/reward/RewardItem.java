// Stands in for AdMob's RewardItem: the reward's type and amount.
package com.google.android.gms.ads.reward;

public class RewardItem {
    public final String type;
    public final int amount;

    RewardItem(String type, int amount) { this.type = type; this.amount = amount; }
}
