// Stands in for AdMob's RewardItem: the reward's type and amount.
package com.google.android.gms.ads.reward;

public class a_2 {
    public final String type;
    public final int amount;

    a_2(String type, int amount) { this.type = type; this.amount = amount; }
}
