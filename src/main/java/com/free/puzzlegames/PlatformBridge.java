package com.free.puzzlegames;

/**
 * Calls MainGame makes into the Android side. In the code shown, MainGame uses getAspectRatio and
 * shouldPauseMusic; the ad, purchase, event and sharing calls serve other screens.
 */
public interface PlatformBridge
{
	int getAttemptCount();
	int getGemCount();
	void setLifeCount(int value);
	void setPurchaseStatus(String status);
	void setRewardedAdStatus(String status);
	boolean isOnline();
	float getAspectRatio();
	boolean shouldPauseMusic();
	boolean setMusicEnabled(boolean isMusicEnabled);
	void sendEvent(String ev);
	void sendEventWithLabel(String type,String label);
	void setProductIds(String[] productId);
	String[] getCachedIds();
	boolean isAdReady();
	void showInterstitial(String location);
	void showRewardedAd();
	void openFeedback(String to);
	void openStore(String from);
	String[] getProductNames();
	String[] getPurchasedIds();
	int getLifeCount();
	void shareScore(String direction);
	void rateApp(String link);
	void saveSetting(String KEY_NAME, String val);
	void showAds();
	void hideAds();
	void showBanner();
	void hideBanner();
}
