/*
 * Lists what the shared game code can ask of the host platform: ads, ratings, store and purchase
 * data, analytics, sharing, leaderboard, reminders and several queries. MainGame receives one in
 * its constructor.
 */
package com.free.puzzlegames;

public interface PlatformBridge
{
	int getAttemptCount();
	int getGemCount();
	void submitScore(int value);
	void loadRewardedVideo(String status);
	void showRewardedVideo(String status);
	boolean showRatingIfDue();
	/**
	 * MainGame compares this with a fixed threshold in create() to choose between the 1200-wide
	 * and 1080-wide layouts.
	 */
	float getAspectRatio();
	boolean shouldPauseMusic();
	boolean setMusicEnabled(boolean isMusicEnabled);
	void showInterstitialAd(String ev);
	void sendEventWithLabel(String type,String label);
	void scheduleReminder(String[] productId);
	String[] getCachedIds();
	boolean isNetworkConnected();
	void trackScreen(String location);
	void showLeaderboard();
	void shareViaApps(String to);
	void openStore(String from);
	String[] getProductNames();
	String[] getPurchasedIds();
	int getLifeCount();
	void showMessage(String direction);
	void sendAppInvite(String link);
	void shareOnFacebook(String KEY_NAME, String val);
	void loadInterstitial();
	void optOutOfRating();
	void remindRatingLater();
	void sendFeedbackEmail();
}
