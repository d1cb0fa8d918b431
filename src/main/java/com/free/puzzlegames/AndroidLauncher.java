/*
 * Hosts the libGDX game MainGame inside an Android activity and answers its PlatformBridge calls
 * with Android services: in-app billing, AdMob interstitial and rewarded video ads, Play Games
 * leaderboards, Facebook sharing, Firebase and Analytics tracking, app invites, feedback e-mail
 * and a delayed reminder alarm. onCreate wires everything in a fixed order, because context,
 * alertBuilder and game must exist before billing callbacks and ad listeners touch them. Billing
 * works through callbacks. Setup queries inventory and prices. Owned or bought items are passed on
 * with consumeListener, and their owned flags stay in gemOwned, comboOwned and saleOwned until the
 * game polls and clears them one at a time. Activity results go first to the billing helper and
 * otherwise to Facebook and Play Games.
 */
package com.free.puzzlegames;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.android.vending.a.d;
import com.android.vending.a.f;
import com.android.vending.a.g;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseAppIndexingException;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.a.Indexables;
import org.json.JSONException;
import java.util.Arrays;
import java.util.List;

public class AndroidLauncher extends AndroidApplication
        implements AudioManager.OnAudioFocusChangeListener, PlatformBridge, GameHelper.GameHelperListener {

    /**
     * Set by onAudioFocusChange and read back by shouldPauseMusic; true while audio focus is lost.
     */
    public boolean audioFocusLost;
    /**
     * Default display prices, one per entry of gemProductIds in the same order (nine each).
     * setupBilling replaces the array with queried prices, or loadPrices refills it from saved
     * values when the device is offline.
     */
    public String gemPrices[] = {"$ 0.99", "$ 4.59", "$ 4.99", "$ 9.19", "$ 9.99", "$ 18.1", "$ 19.99",
            "$ 45.99", "$ 49.99"};
    /**
     * Default display price for the single sale product, parallel to saleProductIds.
     */
    public String salePrices[] = {"$ 12.99"};
    /**
     * Default display prices for the five combo products, parallel to comboProductIds.
     */
    public String comboPrices[] = {"$ 2.99", "$ 2.59", "$ 2.99", "$ 2.99", "$ 2.99"};
    /**
     * Becomes true only after billing setup succeeds; until then openStore refuses to start any
     * purchase flow.
     */
    private boolean billingSupported;

    // Called when the inventory query finishes; every owned product is consumed
    d.e inventoryListener = new d.e() {
        public void a(com.android.vending.a.e result,f inventory) {
            // Set before any check, so it reads true even when the query failed or the helper was
            // already cleared.
            inventoryQueried = true;
            Log.d(tag, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null)
                return;

            // Is it a failure?
            if (result.c()) {
                reportError("Failed to query inventory: " + result);
                return;
            } else {
                Log.d(tag, "Query inventory was successful.");
                // Each loop keeps its owned flags parallel to its id array. A non-null purchase
                // from the inventory marks index i owned, and that purchase is handed to
                // billingHelper together with consumeListener. Every index is overwritten, so
                // unowned ids become false. Example: an inventory holding only gems158 sets
                // gemOwned[2] and leaves the other eight false.
                for (int i = 0; i < gemProductIds.length; i++) {
                    g purchase = inventory.a(gemProductIds[i]);
                    gemOwned[i] = (purchase != null);
                    Log.d(tag, "QueryInventoryFinishedListener - " + gemProductIds[i] + " : " + gemOwned[i]);
                    if (gemOwned[i]) {
                        billingHelper.a(
                                inventory.a(gemProductIds[i]), consumeListener);
                    }
                }
                // Same treatment for the five combo ids, filling comboOwned.
                for (int i = 0; i < comboProductIds.length; i++) {
                    g purchase = inventory.a(comboProductIds[i]);
                    comboOwned[i] = (purchase != null);
                    Log.d(tag, "QueryInventoryFinishedListener - " + comboProductIds[i] + " : " + comboOwned[i]);
                    if (comboOwned[i]) {
                        billingHelper.a(
                                inventory.a(comboProductIds[i]), consumeListener);
                    }
                }
                // Same treatment for the sale id, filling saleOwned.
                for (int i = 0; i < saleProductIds.length; i++) {
                    g purchase = inventory.a(saleProductIds[i]);
                    saleOwned[i] = (purchase != null);
                    Log.d(tag, "QueryInventoryFinishedListener - " + saleProductIds[i] + " : " + saleOwned[i]);
                    if (saleOwned[i]) {
                        billingHelper.a(
                                inventory.a(saleProductIds[i]), consumeListener);
                    }
                }
            }
        }
    };

    // Create the listener to listen to purchase updates
    d.c purchaseListener = new d.c() {
        @Override
        public void a(com.android.vending.a.e result, g purchase) {
            Log.d(tag, "Purchase finished: " + result + ", purchase: " + purchase);
            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;
            // A failed result is only logged. A payload mismatch below also raises an alert
            // through reportError. Neither path marks anything owned or reaches onPurchaseDone.
            if (result.c()) {
                Log.d(tag, "Error purchasing: " + result);
                return;
            } else if (!verifyPayload(purchase)) {
                reportError("Error purchasing. Authenticity verification failed.");
                return;
            }
            Log.d(tag, "Purchase successful.");
            // The bought product is matched against all three id lists. A hit sets its owned flag,
            // shows a congratulation alert and passes the purchase to billingHelper with
            // consumeListener.
            for (int i = 0; i < gemProductIds.length; i++) {
                if (purchase.b().equals(gemProductIds[i])) {
                    Log.d(tag, "Purchase is " + gemProductIds[i]);
                    gemOwned[i] = true;
                    // The gem count shown is the text after the last 's' in the id. For gems2170,
                    // lastIndexOf returns 3 and substring starts at 4, so the alert reads 2170
                    // Gems.
                    String message = "Congragulations ! " + gemProductIds[i].substring(gemProductIds[i].lastIndexOf("s") + 1) + " Gems credited to your account";
                    showAlert(message);
                    billingHelper.a(
                            purchase, consumeListener);
                    Log.d(tag, "mPurchaseFinishedListener - " + gemProductIds[i] + " :  Consumed");
                }
            }
            for (int i = 0; i < comboProductIds.length; i++) {
                if (purchase.b().equals(comboProductIds[i])) {
                    Log.d(tag, "Purchase is " + comboProductIds[i]);
                    comboOwned[i] = true;
                    showAlert("Congragulations ! You have purchased the valuable combo product !");
                    billingHelper.a(
                            purchase, consumeListener);
                    Log.d(tag, "mPurchaseFinishedListener - " + comboProductIds[i] + " :  Consumed");
                }
            }
            for (int i = 0; i < saleProductIds.length; i++) {
                if (purchase.b().equals(saleProductIds[i])) {
                    Log.d(tag, "Purchase is " + saleProductIds[i]);
                    saleOwned[i] = true;
                    showAlert("WOW! You are lucky to get this offer");
                    billingHelper.a(
                            purchase, consumeListener);
                    Log.d(tag, "mPurchaseFinishedListener - " + saleProductIds[i] + " :  Consumed");
                }

            }
            // Runs once after the three loops, whether or not any id matched.
            onPurchaseDone();
        }
    };

    // Called when consumption is complete
    d.a_2 consumeListener = new d.a_2() {
        @Override
        public void a(g purchase, com.android.vending.a.e result) {
            Log.d(tag, "Consumption finished. Purchase: " + purchase + ", result: " + result);
            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;

            // On a successful result onPurchaseDone is called. Otherwise the result is shown to
            // the user through reportError as an alert.
            if (result.b()) {
                Log.d(tag, "Consumption successful. Provisioning.");
                onPurchaseDone();
            } else {
                reportError("Error while consuming: " + result);
            }
            Log.d(tag, "End consumption flow.");
        }
    };
    /**
     * Shared by every showAlert call; each call sets a new message on it rather than building a
     * fresh builder.
     */
    AlertDialog.Builder alertBuilder;
    /**
     * Created in onCreate before setupRewardedVideo, whose listener methods call into it directly.
     */
    MainGame game;
    /**
     * Set to this activity in onCreate. showAlert and isInstalledFromPlayStore rely on it, so it
     * must be assigned before setupBilling runs.
     */
    Context context;
    String packageName;
    /**
     * Null until setupBilling assigns it. The billing callbacks return early while it is null, and
     * onActivityResult routes results differently depending on it.
     */
    d billingHelper;
    /**
     * Shared by the share button, LoginManager and share dialog callbacks; onActivityResult
     * forwards results the billing helper does not take to it.
     */
    CallbackManager callbackManager;
    com.facebook.share.widget.a_2 shareButton;
    ShareDialog shareDialog;
    InterstitialAd interstitialAd;
    /**
     * Assigned by scheduleReminder; scheduleNotification uses it without fetching it, so that
     * order must hold.
     */
    AlarmManager alarmManager;
    /**
     * Last value given to submitScore, kept so onSignInSucceeded can submit it after a deferred
     * sign-in.
     */
    private int score;
    private AudioManager audioManager;
    private AccessToken accessToken;
    private AccessTokenTracker accessTokenTracker;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * These two flags remember which leaderboard action was asked for while signed out, so
     * onSignInSucceeded can perform it once sign-in completes.
     */
    private boolean getLeaderboardNow;
    private boolean submitStatisticsNow;
    /**
     * Also passed as the tag when the rewarded video reloads after being closed.
     */
    private String startScreenEvent = "Puzzle Games - Start Screen";
    private String rateClickedEvent = "Puzzle Games - Rate Clicked";
    private String feedbackClickedEvent = "Puzzle Games - Feedback Clicked";
    private String laterClickedEvent = "Puzzle Games - Later Clicked";
    private String storeClickedEvent = "Puzzle Games - Store Clicked";
    private String moreAppsClickedEvent = "Puzzle Games - More Apps Clicked";
    private String gemClickedEvent = "Puzzle Games - Gem Clicked";
    private String comboClickedEvent = "Puzzle Games - Combo Clicked";
    private String saleClickedEvent = "Puzzle Games - Sale Clicked";
    /**
     * Builds a full-width, wrap-height black AdView with view id 12345. Only size, id and
     * background are set here.
     */
    private AdView createTopBanner() {

        AdView topBanner = new AdView(this);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topBanner.setId(12345);
        topBanner.setLayoutParams(bannerParams);
        topBanner.setBackgroundColor(Color.BLACK);

        return topBanner;
    }
    /**
     * Same as createTopBanner but with view id 22345; the two ids keep the banners distinct inside
     * the RelativeLayout.
     */
    private AdView createBottomBanner() {

        AdView bottomBanner = new AdView(this);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        bottomBanner.setId(22345);
        bottomBanner.setLayoutParams(bannerParams);
        bottomBanner.setBackgroundColor(Color.BLACK);

        return bottomBanner;
    }
    /**
     * Set by inventoryListener on every completed query, whether it succeeded or failed.
     */
    private boolean inventoryQueried;
    private String adTag;
    /**
     * Records which share or invite last succeeded. onPause clears it, so a value only lasts until
     * the activity is next paused.
     */
    private String socialShareType;
    private final String tag = "AndroidLauncher";
    private RelativeLayout layout;
    private int actualScreenWidth;
    private int actualScreenHeight;
    private int designWidth = 1080;
    private int designHeight = 1920;
    /**
     * Sent with every purchase flow started by openStore and compared by verifyPayload, which
     * rejects a purchase whose payload differs.
     */
    private String developerPayload = "Temp Pay Load";
    /**
     * Product ids in display order. Index i here matches index i of gemOwned and of gemPrices.
     */
    private final String gemProductIds[] = {"gems30", "gems87", "gems158", "gems210"
            ,"gems343", "gems402", "gems799", "gems1100", "gems2170",};
    /**
     * Owned flags set by the inventory and purchase listeners, and cleared one by one by
     * getLifeCount.
     */
    private boolean gemOwned[] = new boolean[gemProductIds.length];

    private final String comboProductIds[] = {"combo1", "combo2", "combo3", "combo4", "combo5",};
    /**
     * Combo owned flags, cleared one by one by getGemCount.
     */
    private boolean comboOwned[] = new boolean[comboProductIds.length];
    private final String saleProductIds[] = {"sale1",};
    /**
     * Sale owned flags, cleared one by one by getAttemptCount.
     */
    private boolean saleOwned[] = new boolean[saleProductIds.length];
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Values stored into socialShareType by the share and invite callbacks to tell the kinds
     * apart.
     */
    private String gplusShareTypeValue = "GPLUS1";
    private String googleAppInviteTypeValue = "GOOGLE_APP_INVITE";
    private String googleInteractivePostTypeValue = "GOOGLE_INTERACTIVE_POST";
    private String fbAppInviteTypeValue = "FB_APP_INVITE";
    private String fbShareTypeValue = "FB_SHARE";
    /**
     * Created by setupGamesHelper in onCreate. onStart, onStop, onActivityResult and the
     * leaderboard methods all assume it is non-null.
     */
    private GameHelper gamesHelper;

    private void initRatingDialog() {
        com.e.a_2.a(new com.e.a_2.a_3(0, 10));
    }

    private void measureScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        // Display.getSize exists only from API 13, so older devices read the deprecated width and
        // height getters instead.
        if (Integer.valueOf(Build.VERSION.SDK_INT) < 13) {
            actualScreenWidth = display.getWidth();
            actualScreenHeight = display.getHeight();
        } else {
            Point size = new Point();
            display.getSize(size);
            actualScreenWidth = size.x;
            actualScreenHeight = size.y;
        }
        System.out.println("actualScreenWidth  : " + actualScreenWidth);
        System.out.println("actualScreenHeight : " + actualScreenHeight);
    }

    private void cancelAlarm() {
        PendingIntent pendingIntent;
        // Uses the same TimeAlarm intent and request code 0 as scheduleNotification. PendingIntent
        // matching ignores extras, so this finds and cancels a reminder set on an earlier run.
        final Intent timeAlarmIntent = new Intent(this, TimeAlarm.class);
        pendingIntent = PendingIntent.getBroadcast(this, 0, timeAlarmIntent, 0);
        ((AlarmManager) this.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
    }

    private void setupBilling() {
        // onBillingSetup has an empty body, so this call only marks a hook point.
        onBillingSetup();
        Log.d(tag, "Creating IAB helper.");
        // Assigned before setup starts so the asynchronous callback's null check sees the live
        // helper.
        billingHelper = new d(this, "");
        // enable debug logging (for a production application, you should set this to false).
        billingHelper.a(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(tag, "Starting setup.");
        // The callback below runs when setup finishes. On a failed result it returns before
        // billingSupported is set, so openStore keeps refusing purchases.
        billingHelper.a(new d.d_2() {
            public void a(com.android.vending.a.e result) {
                Log.d(tag, "Setup finished.");

                if (!result.b()) {
                    // Oh noes, there was a problem.
                    Log.d(tag, "Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.

                billingSupported = true;

                Log.d(tag, "Setup successful. Querying inventory.");
                // The inventory query is started before prices are fetched; its results arrive
                // separately through inventoryListener.
                billingHelper.a(false, inventoryListener);
                if (isNetworkAvailable()) {
                    try {
                        Log.d(tag, "getPackageName() : " + getPackageName());
                        // Prices come back grouped in the order the id arrays are passed: row 0
                        // for gems, row 1 for combos, row 2 for the sale. All three groups and the
                        // savedAtleastOnce flag are saved so a later offline start can reuse them.
                        // On either exception none of the arrays is touched and the previous
                        // prices remain.
                        String[][] itemPrices = billingHelper.a(getPackageName(), gemProductIds, comboProductIds, saleProductIds);
                        gemPrices = itemPrices[0];
                        comboPrices = itemPrices[1];
                        salePrices = itemPrices[2];
                        savePrices("GEM_PRICE", gemPrices);
                        savePrices("COMBO_PRICE", comboPrices);
                        savePrices("SALE_PRICE", salePrices);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    catch (JSONException je) {
                        je.printStackTrace();
                    }
                } else {
                    Log.d(tag, "No internet connection");
                    // Saved prices are used only if savePrices ran on some earlier online start.
                    // Otherwise the hard-coded defaults from the field initializers stay in place.
                    if (getPreferences(Context.MODE_PRIVATE).getBoolean("savedAtleastOnce", false)) {
                        Log.d(tag, "getting the saved price");
                        gemPrices = loadPrices("GEM_PRICE");
                        comboPrices = loadPrices("COMBO_PRICE");
                        salePrices =  loadPrices("SALE_PRICE");
                    } else { Log.d(tag, "getting default $  price");
                    }
                }
            }
        });

    }

    /**
     * Empty hook, called at the end of purchaseListener and after each successful consumption.
     */
    void onPurchaseDone() {
    }

    private void onBillingSetup() {
    }

    /**
     * Tries Wi-Fi, then mobile, then whatever network is active, and returns true at the first
     * connected one. A null NetworkInfo at any step just moves on to the next check.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        }
        activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        }
        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    private void showInterstitialIfLoaded () {
        try {
            // The check and show run on the UI thread whatever thread the caller is on. An ad that
            // has not loaded is only logged; no load is requested here. Exceptions from posting
            // are swallowed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd.isLoaded()) {
                        System.out.println("flashInterestial() - isLoaded()");
                        interstitialAd.show();
                    }
                    else {
                        System.out.println("flashInterestial() - isLoaded - NO");
                    }
                }
            });
        } catch (Exception e) { }
    }


    private void handleGamesResult(int requestCode, int responseCode) {
        // The games client is disconnected only when request 2001, which both leaderboard launches
        // use, comes back with response 10001. Other results are left to gamesHelper.
        boolean signedOut = (requestCode == 2001 && responseCode == 10001);

        if (signedOut) {
            gamesHelper.getApiClient().disconnect();
        }
    }
    private boolean checkPlayServices(boolean showDialog) {
        final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Only a result code of 0 counts as available. Any other code returns false, and when
        // showDialog is true the error dialog is posted through handler.
        if (resultCode == 0) {
            return true;
        } else if (showDialog) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    GooglePlayServicesUtil.getErrorDialog(resultCode, AndroidLauncher.this, 1).show();
                }
            });
        }
        return false;
    }
    /**
     * Stores each price under productType plus its index, for example GEM_PRICE_0 to GEM_PRICE_8
     * for nine gem prices, then sets savedAtleastOnce. commit writes synchronously before
     * returning.
     */
    private void savePrices (String productType, String prices[]) {
        final SharedPreferences preferences = this.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < prices.length; i++) {
            editor.putString(productType + "_"+ i, prices[i]);
        }
        editor.putBoolean("savedAtleastOnce", true);
        editor.commit();
    }

    // Reads the saved prices back into the current price array of the given type
    private String[] loadPrices (String productType) {
        final SharedPreferences preferences = this.getPreferences(Context.MODE_PRIVATE);
        // Each branch fills the current array in place and returns it, so the loop length is that
        // array's length and an index that was never saved reads back as null. An unknown
        // productType returns null.
        if (productType.equals("GEM_PRICE")) {
            for (int i = 0; i < gemPrices.length; i++) {
                gemPrices[i] = preferences.getString("GEM_PRICE_" + i, null);
            }
            return gemPrices;
        }
        if (productType.equals("COMBO_PRICE")) {
            for (int i = 0; i < comboPrices.length; i++) {
                comboPrices[i] = preferences.getString("COMBO_PRICE_" + i, null);
            }
            return comboPrices;
        }
        if (productType.equals("SALE_PRICE")) {
            for (int i = 0; i < salePrices.length; i++) {
                salePrices[i] = preferences.getString("SALE_PRICE_" + i, null);
            }
            return salePrices;
        }
        return null;
    }
    /**
     * Creates the interstitial, attaches a listener that reloads and tracks on close and tracks on
     * leaving the app, and then starts the first load.
     */
    private void setupInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("setInterestial() - onAdLoaded()");
            }

            @Override
            public void onAdClosed() {
                System.out.println("onAdClosed()");
                // Reloading on close keeps a next ad requested after each one is shown.
                loadInterstitial();
                trackScreen(getString(R.string.adsclosed));
                sendEventWithLabel("Start Screen", getString(R.string.adsclosed));
            }

            @Override
            public void onAdLeftApplication() {
                System.out.println("onAdLeftApplication()");
                // A click that leaves the app is recorded both as a screen view and as a Firebase
                // event.
                trackScreen(getString(R.string.adsclicked));
                sendEventWithLabel("Start Screen", getString(R.string.adsclicked));
            }
        });
        loadInterstitial();
    }

    private void setupRewardedVideo () {
        // Initializes the mobile ads SDK before the rewarded video instance is fetched. The
        // listener keeps game.rewardedVideoLoaded in step: loaded sets it, opened clears it, and
        // closed clears it and starts the next load.
        MobileAds.initialize(this, "");
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                System.out.println("Testing 1111 onRewardedVideoAdLoaded()");
                game.setRewardedVideoAdLoaded(true);
            }

            @Override
            public void onRewardedVideoAdOpened() {
                System.out.println("Testing 1111 onRewardedVideoAdOpened()");
                game.setRewardedVideoAdLoaded(false);
            }

            @Override
            public void onRewardedVideoCompleted() {
                System.out.println("Testing 1111 onRewardedVideoCompleted()");
                // The reward of 10 gems is granted when the video completes; onRewarded has an
                // empty body.
                game.addRewardGems(10);
            }

            @Override
            public void onRewardedVideoStarted() {
                System.out.println("Testing 1111 onRewardedVideoStarted()");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                game.rewardedVideoLoaded = false;
                // loadRewardedVideo requests a video only while the flag is false, so clearing it
                // first lets this reload go through.
                loadRewardedVideo(startScreenEvent);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onRewarded(RewardItem reward) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }
        });
    }

    /**
     * When the user is signed in, the value is submitted at once. Otherwise, if no sign-in is
     * under way and a network exists, submitStatisticsNow is set and sign-in begins, and
     * onSignInSucceeded does the submit later. With no network the call only records score.
     */
    @Override
    public void submitScore(int lifeCount) {
        score = lifeCount;
        if (gamesHelper.isSignedIn()) {
            submitStatisticsNow = false;
            Games.Leaderboards.submitScore(gamesHelper.getApiClient(),
                    getResources().getString(R.string.leaderboard_high_scores), lifeCount);
        } else if (!gamesHelper.isConnecting() && isNetworkAvailable()) {
            submitStatisticsNow = true;
            startGamesSignIn();
        }
    }

    @Override
    public void scheduleReminder(String[] inputProductIds) {
        // Fetched here because scheduleNotification uses alarmManager without fetching it itself.
        alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        scheduleNotification(inputProductIds);
    }

    // Logs whether the developer payload matches; only a matching purchase is accepted.
    boolean verifyPayload(g p) {
        // Compares the value read into payload with developerPayload. Calling equals on the
        // non-null constant also yields false when payload is null.
        String payload = p.c();
        boolean matches = developerPayload.equals(payload);
        if (matches)
            Log.d(tag, "Payload verification Success");
        else
            Log.d(tag, "Payload verification Failed , payload = " + payload);
        return matches;
    }

    @Override
    public void showInterstitialAd(String adTag) {
        // The tag is stored in adTag; which interstitial is shown does not depend on it.
        this.adTag = adTag;
        showInterstitialIfLoaded();
    }

    @Override
    public void sendEventWithLabel(String label, String featureName) {
        // label goes into CONTENT_TYPE and featureName into ITEM_ID of a SELECT_CONTENT event,
        // with a fixed ITEM_NAME.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, featureName);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Test_Name after new admob link");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, label);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    @Override
    public boolean setMusicEnabled(boolean ignored) {
        // The argument is ignored and the result of billingHelper.a() is returned instead, with a
        // toast when it is false. billingHelper is null until setupBilling runs.
        boolean supported = billingHelper.a();
        if (!supported) {
            showToast("IAB is not supported in your device. Please update Google Play Store");
        }
        return supported;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // be loaded.
        MultiDex.install(this);
    }

    @Override
    public void loadRewardedVideo (String adTag) {
        // The loaded check runs on the UI thread, so a video already marked loaded is not
        // requested again.
        this.adTag = adTag;
        System.out.println("maingame.rewardedVideoAdLoaded : "+game.rewardedVideoLoaded);
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!game.rewardedVideoLoaded) {
                        rewardedVideoAd.loadAd("", new AdRequest.Builder().build());
                    }
                }
            });
        } catch (Exception e) { }
    }

    public void scheduleNotification(String notificationInfo[]) {
        // Expects at least two entries: index 0 is the heading and index 1 the message, both put
        // as extras for TimeAlarm. FLAG_UPDATE_CURRENT with request code 0 keeps a single pending
        // reminder and replaces its extras on each call.
        Bundle bundle = new Bundle();
        Intent timeAlarmIntent = new Intent(this, TimeAlarm.class);
        System.out.println("notificationHeading : " + notificationInfo[0]);
        System.out.println("notificationmessage : " + notificationInfo[1]);
        bundle.putString("notificationHeading", notificationInfo[0]);
        bundle.putString("notificationmessage", notificationInfo[1]);
        timeAlarmIntent.putExtras(bundle);
        // Also sets the activity's result to this intent with RESULT_OK.
        setResult(RESULT_OK, timeAlarmIntent);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this, 0, timeAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The delay is 10*24*3600*1000 = 864,000,000 ms, ten days from now. The L suffix keeps the
        // product in long arithmetic. RTC_WAKEUP fires it even when the device sleeps.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+10*24*3600*1000L, pendingIntent);
    }

    @Override
    public String[] getPurchasedIds () {
        // Returns the gemPrices array itself, so it shows whatever setupBilling or loadPrices last
        // stored.
        return gemPrices;
    }

    @Override
    public void shareOnFacebook (final String title, final String description) {
        // title becomes the shared object's title and description its description; see
        // shareToFacebook.
        shareToFacebook(title, description);
    }

    @Override
    public void showRewardedVideo (final String adTag) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread. A toast replaces the ad when the device is offline or
                    // game.rewardedVideoLoaded is false.
                    if (isNetworkAvailable()) {
                        if (game.rewardedVideoLoaded) {
                            rewardedVideoAd.show();
                        } else {
                            showToast("No Ads for now.. Please try later");
                        }
                    } else {
                        showToast("Please try with internet connection");
                    }
                }
            });
        } catch (Exception e) { }
    }

    @Override
    public String[] getCachedIds () {
        // Returns the comboPrices array itself, reflecting the latest queried or loaded combo
        // prices.
        return comboPrices;
    }

    @Override
    public boolean isNetworkConnected () {
        return isNetworkAvailable();
    }

    @Override
    public void trackScreen (String screenName) {

        // Get the application's tracker.
        Tracker t = ((PuzzleGamesTracker) this.getApplication()).getTracker();
        // Set screen name.
        t.setScreenName(screenName);
        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void showLeaderboard () {
        // Mirrors submitScore. A signed-in user gets the leaderboard at once with request code
        // 2001. Otherwise getLeaderboardNow defers it to onSignInSucceeded after a user-started
        // sign-in, provided none is under way and a network exists.
        if (gamesHelper.isSignedIn()) {
            getLeaderboardNow = false;
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gamesHelper.getApiClient(),
                    getResources().getString(R.string.leaderboard_high_scores)), 2001);
        } else if (!gamesHelper.isConnecting() && isNetworkAvailable()) {
            getLeaderboardNow = true;
            startGamesSignIn();
        }
    }



    @Override
    public void openStore (final String productIdValue) {
        // Refuses until billing setup has succeeded and shows the reason in an alert.
        if (!billingSupported) {
            reportError("In-App Billing is not supported on your device yet. Sorry!");
            return;
        }

        Log.d(tag, "Launching purchase flow for " + productIdValue);

        try {
            // The purchase flow is started on a new thread with request code 10001,
            // purchaseListener as its callback and developerPayload as the payload that
            // verifyPayload later checks.
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    billingHelper.a(
                            AndroidLauncher.this,
                            productIdValue,
                            10001, // purchase request code
                            purchaseListener,
                            developerPayload);
                }
            });
            thread.start();
        } catch (Exception e) {
            Log.d(tag, "buyItem Exception: " + e);
        }
    }


    @Override
    public String[] getProductNames () {
        // Returns the salePrices array itself, reflecting the latest queried or loaded sale price.
        return salePrices;
    }

    @Override
    public void showMessage (String shareText) {
        showToast(shareText);
    }

    @Override
    public int getLifeCount () {
        // Returns the index of the first owned gem and clears that flag, so each owned gem is
        // reported once; returns -1 when none is owned. Example: with gemOwned[1] and gemOwned[4]
        // set, successive calls return 1, then 4, then -1.
        for (int i = 0; i < gemOwned.length; i++) {
            if (gemOwned[i]) {
                gemOwned[i] = false;
                return i;
            }
        }
        return -1;
    }

    @Override
    public void sendAppInvite (String rateText) {
        // rateText is not used. Request code 0 is what onActivityResult checks for the invite
        // result. A missing handler activity ends in a toast rather than a crash.
        if (checkPlayServices(true)) {
            try {
                startActivityForResult(
                        new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
                                .setMessage(getString(R.string.invitation_message))
                                .setCustomImage(Uri.parse(getString(R.string.invitation_custom_image)))
                                .setCallToActionText(getString(R.string.invitation_cta))
                                .build(), 0);
            } catch (ActivityNotFoundException anfe) {
                showToast("You haven't installed google+ on your device");
            }
        }
    }

    @Override
    public int getGemCount () {
        Log.i(tag, "isAnyComboRecon before :");
        // Same first-owned-then-clear scan as getLifeCount, but over comboOwned; returns -1 when
        // no combo is owned.
        for (int i = 0; i < comboOwned.length; i++) {
            if (comboOwned[i]) {
                Log.i(tag, "isAnyComboRecon - i :" + i);
                comboOwned[i] = false;
                return i;
            }
        }
        return -1;
    }

    @Override
    public void shareViaApps (String feedbackText) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);

        // Plain text with a chooser lets the user pick any app that accepts ACTION_SEND.
        sendIntent.setType("text/plain");

        trackScreen("Shared to others");
        sendIntent.putExtra(Intent.EXTRA_TEXT, feedbackText);
        startActivity(Intent.createChooser(sendIntent, "Share using"));
    }

    @Override
    public int getAttemptCount () {
        // Same first-owned-then-clear scan over saleOwned; returns -1 when no sale item is owned.
        for (int i = 0; i < saleOwned.length; i++) {
            if (saleOwned[i]) {
                saleOwned[i] = false;
                return i;
            }
        }
        return -1;
    }

    void reportError(String message) {
        // Logs at error level and also shows the same message in an alert through showAlert.
        Log.e(tag, "**** TrivialDrive Error: " + message);
        showAlert(message);
    }

    @Override
    public void sendFeedbackEmail () {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{""});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                "Feedback - Puzzle Games");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        // A matching resolver is targeted directly by class name. With none, a chooser is shown,
        // and a toast covers the case where no activity can take the intent.
        List<ResolveInfo> matches = getPackageManager().queryIntentActivities(
                emailIntent, 0);
        ResolveInfo best = null;
        // Use the first matching mail client
        for (ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith("")
                    || info.activityInfo.name.toLowerCase().contains("gmail")) {
                best = info;
                break;
            }

        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName,
                    best.activityInfo.name);
        if (best != null)
            startActivity(emailIntent);
        else {
            try {
                startActivity(Intent.createChooser(emailIntent,
                        "Choose an Email client :"));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "There are no email clients installed.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    void showAlert(String message) {
        // Changes the shared alertBuilder and posts create and show to the UI thread through
        // context. Billing callbacks can therefore call it from any thread, but context must
        // already be set.
        alertBuilder.setMessage(message);
        alertBuilder.setNeutralButton("", null);
        Log.d(tag, "Showing alert dialog: " + message);
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                alertBuilder.create().show();
            }
        });
    }

    @Override
    public boolean showRatingIfDue () {
        return com.e.a_2.b(this);
    }

    @Override
    public void remindRatingLater () {
        com.e.a_2.c(this);
    }

    public void showToast(String message) {
        final String toastMessage = message;
        // Posts through handler, so the toast is created on that handler's thread whatever thread
        // calls this.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void optOutOfRating () {
        com.e.a_2.a(this, true);
    }

    @Override
    public void loadInterstitial () {
        System.out.println("loadInterestial() - LoadAd");
        try {
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    // Runs on the UI thread. It skips the request when an ad is already loaded, so
                    // repeated calls do not restart a ready ad.
                    if (!interstitialAd.isLoaded ()) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitialAd.loadAd(adRequest);
                    } else {
                        System.out.println("loadInterestial() - Already loaded hence no loading now");
                    }
                }
            });
        } catch (Exception e) { }
    }

    @Override
    public float getAspectRatio() {
        // Returns height over width. Example: a 1080 by 1920 pixel display gives 1920/1080 =
        // 1.777... The pre-API-13 path reads the deprecated getters.
        Display display = getWindowManager().getDefaultDisplay();
        float screenAspectRatio;
        if (Integer.valueOf(Build.VERSION.SDK_INT) < 13) {
            screenAspectRatio = (float) display.getHeight()/(float) display.getWidth();
            System.out.println("display.getHeight() : "+display.getHeight());
            System.out.println("display.getWidth() : "+display.getWidth());
        } else {
            Point size = new Point();
            display.getSize(size);
            screenAspectRatio = (float) size.y/(float) size.x;
            System.out.println("size.y : "+size.y);
            System.out.println("size.x : "+size.x);
        }
        return screenAspectRatio;
    }

    @Override
    public boolean shouldPauseMusic() {
        // Reflects the last focus change received by onAudioFocusChange.
        return audioFocusLost;
    }

    private void shareToFacebook(String messageToShare, String urlToShare) {
        System.out.println("Facebook : fbShareNow");
        // messageToShare becomes og:title and urlToShare becomes og:description of an Open Graph
        // level object. The object is wrapped in a clear action and shown in a share dialog.
        ShareOpenGraphObject.Builder og = new ShareOpenGraphObject.Builder()
                .putString("og:type", "puzzle_games_free:level")
                .putString("og:title", messageToShare)
                .putString("og:image", "http://i63.tinypic.com/25alnq8.jpg")
                .putString("og:url", "https://play.google.com/store/apps/details?id="+packageName)
                .putString("og:description", urlToShare);

        final ShareOpenGraphAction build = new ShareOpenGraphAction.Builder()
                .setActionType("puzzle_games_free:clear")
                .putObject("puzzle_games_free:level", og.build()).build();

        ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("puzzle_games_free:level")
                .setAction(build).build();

        // A new callback is registered on every share. Only success sets socialShareType; cancel
        // and error are just logged.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                socialShareType = fbShareTypeValue;
                System.out.println("socialShareType in FB onSuccess result.getPostId() : "+ result.getPostId());
                System.out.println("socialShareType in FB onSuccess : " + socialShareType);
                Log.d("FBshare", "Share done Successfully");
            }

            @Override
            public void onCancel() {
                Log.d("FBshare", "Share cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("FBshare", "Share error");
            }
        });
        ShareDialog.show(this, content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i(tag, "onActivityResult - request, response :" + requestCode + "," + resultCode);
        Log.i(tag, "onActivityResult - intent :" + intent);
        String resultMessage = null;
        // Request 0 is the app invite started by sendAppInvite and request 1 is treated as an
        // interactive post. Each sets socialShareType on RESULT_OK or shows a failure toast
        // otherwise.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // Check how many invitations were sent and log.
                String ids[] = AppInviteInvitation.getInvitationIds(resultCode, intent);
                Log.d(tag, getString(R.string.sent_invitations_fmt, ids.length));
                socialShareType = googleAppInviteTypeValue;
                System.out.println("socialShareType in AndroidLauncher : " + socialShareType);
            } else {
                // Sending failed or it was canceled, show failure message to the user
                resultMessage = "Google App Invite - Sending Failed";
                showToast(resultMessage);
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                System.out.println("REQUEST_CODE_INTERACTIVE_POST");
                socialShareType = googleInteractivePostTypeValue;

            } else {
                resultMessage = "Google + share Failed";
                showToast(resultMessage);
            }
        }
        // When billingHelper exists it sees the result first. Only results it does not take go on
        // to Facebook and Play Games, and super is called in both cases. Without billingHelper the
        // result goes to Play Games only.
        if (billingHelper != null) {
            if (!billingHelper.a(requestCode, resultCode, intent)) {
                // not handled by billing, so pass it on
                callbackManager.onActivityResult(requestCode, resultCode, intent);
                handleGamesResult(requestCode, resultCode);
                gamesHelper.onActivityResult(requestCode, resultCode, intent);
            }
            super.onActivityResult(requestCode, resultCode, intent);

        } else {
            handleGamesResult(requestCode, resultCode);
            gamesHelper.onActivityResult(requestCode, resultCode, intent);
        }

    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Android reports focus losses as negative values and gains as positive ones, so any loss
        // sets the flag and any gain clears it.
        audioFocusLost = (focusChange <= 0);
    }

    @Override
    public void onBackPressed () {
        super.onBackPressed();
    }

    /**
     * Order matters. context and alertBuilder are set before setupBilling, whose
     * isInstalledFromPlayStore reads context and whose callbacks use showAlert. game exists before
     * setupRewardedVideo registers listeners that call it. gamesHelper is created here before
     * onStart uses it.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        packageName = getResources().getString(R.string.package_name);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Registers this activity as the focus listener, so later changes arrive in
        // onAudioFocusChange until onDestroy abandons focus.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        FirebaseApp.initializeApp(this);
        // The user action started here is ended in onStop, and the indexed item added here is
        // removed there.
        FirebaseUserActions.getInstance().start(getAppIndexAction());
        try {
            FirebaseAppIndex.getInstance().update(getAppIndexThing());
         } catch (FirebaseAppIndexingException e) {
            e.printStackTrace();
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setUserProperty("maximum_level_cleared", "1");
        initRatingDialog();
        measureScreen();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplication());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareButton = new com.facebook.share.widget.a_2(this);
        shareButton.a(callbackManager, new FacebookCallback<com.facebook.share.widget.a_2.a_3>() {
            @Override
            public void onSuccess(com.facebook.share.widget.a_2.a_3 result) {
                result.getPostId();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                System.out.println("FacebookCallback : Success");
            }

            @Override
            public void onCancel() {
                System.out.println("FacebookCallback : Cancel");
            }

            @Override
            public void onError(FacebookException exception) {
                System.out.println("FacebookCallback : Erroe");
            }
        });
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                // Keeps accessToken current after the initial read below.
                accessToken = currentAccessToken;
            }
        };
        accessToken = AccessToken.getCurrentAccessToken();

        context = this;
        alertBuilder = new AlertDialog.Builder(this);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

        layout = new RelativeLayout(this);
        // requestWindowFeature has to be called before setContentView, which happens further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


        // Both banners and then the game view go into one RelativeLayout, so the game view is
        // added last.
        layout.addView(createTopBanner());
        layout.addView(createBottomBanner());

        game = new MainGame(this);

        View gameView = initializeForView(game, cfg);
        layout.addView(gameView);
        setContentView(layout);
        // Without billing, gemOwned is just cleared; Arrays.fill unboxes Boolean.FALSE into the
        // boolean array.
        if (isInstalledFromPlayStore()) {
            setupBilling();
        } else {
            Arrays.fill (gemOwned, Boolean.FALSE);
        }
        setupGamesHelper();
        // Any reminder left over from an earlier run is cancelled each time the activity is
        // created.
        cancelAlarm();
        setupRewardedVideo();
        setupInterstitial();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the rewarded video, audio focus and token tracking acquired in onCreate.
        rewardedVideoAd.destroy();
        audioManager.abandonAudioFocus(this);
        accessTokenTracker.stopTracking();
    }

    @Override
    protected void onPause () {
        super.onPause();
        System.out.println("test : Android Launcher onPause");
        // Forwards the pause to the rewarded video ad; onResume forwards the matching resume.
        rewardedVideoAd.pause();
        // On pause, the current social share activity type is lost
        socialShareType = null;
    }

    @Override
    public void onRestart () {
            super.onRestart();
    }

    @Override
    protected void onResume () {
        super.onResume();
        System.out.println("test : Android Launcher onResume");
        rewardedVideoAd.resume(this);
    }

    @Override
    public void onStart () {
        super.onStart();
        com.e.a_2.a(this);
        // gamesHelper.onStart needs the helper that setupGamesHelper created in onCreate.
        gamesHelper.onStart((Activity) this);
        System.out.println("AndroidLauncher - onStart ");
    }
    @Override
    public void onStop () {

        super.onStop();
        // Ends the user action that onCreate started and removes the item it indexed.
        FirebaseUserActions.getInstance().end();
        try {
            FirebaseAppIndex.getInstance().remove(getAppIndexThing());
        } catch (FirebaseAppIndexingException e) {
            e.printStackTrace();
        }
        // Lets gamesHelper release its connection while the activity is stopped.
        gamesHelper.onStop();
        System.out.println("AndroidLauncher - onStop ");

    }

    public Action getAppIndexAction() {
        // onCreate passes this action to FirebaseUserActions.start, and onStop ends it.
        return com.google.firebase.appindexing.a.d.a().b("Brain Games").a("Brain Games")
                .c("https://play.google.com/store/apps/details?id=com.free.puzzlegames").a();
    }

    public Indexable getAppIndexThing() {
        // onCreate adds this item to the index and onStop removes the same item.
        return Indexables.newSimple("Brain Games",
                "https://play.google.com/store/apps/details?id=com.free.puzzlegames");
    }

    // Billing is set up whatever the installer is
    public boolean isInstalledFromPlayStore() {
        // Reads this.context, so it must run after onCreate assigns it.
        Context context = this.context;
        if ("com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()))) {
            return true;
        }
        return true;

    }


    public void setupGamesHelper() {
        // The helper is created only once, but setup runs with this activity as listener on every
        // call.
        if (gamesHelper == null) {
            gamesHelper = new GameHelper(this, 3);
            gamesHelper.setMaxAutoSignInAttempts(0);
            gamesHelper.enableDebugLog(true);
        }
        gamesHelper.setup((GameHelper.GameHelperListener)this);
    }


    public void startGamesSignIn () {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread whatever thread the caller is on; exceptions from
                    // posting are swallowed.
                    gamesHelper.beginUserInitiatedSignIn();
                }
            });
        } catch (Exception e) { }
    }

    @Override
    public void onSignInFailed() {
        // Failed sign-in is only logged; any deferred leaderboard action stays pending.
        System.out.println("- - - AndroidLauncher - - - onSignInFailed");
    }

    @Override
    public void onSignInSucceeded() {
        // Performs whichever action was deferred while signed out: it submits the stored score,
        // opens the leaderboard with request 2001, or both. The flags are not reset here.
        System.out.println("- - - AndroidLauncher - - - onSignInSucceeded");
        System.out.println("- - - AndroidLauncher - - - score : "+score);
        Log.i(tag, "getLeaderboardNow    :" + getLeaderboardNow);
        Log.i(tag, "submitStatisticsNow :" + submitStatisticsNow);
        if (submitStatisticsNow) {
            Games.Leaderboards.submitScore(gamesHelper.getApiClient(),
                    getResources().getString(R.string.leaderboard_high_scores), score);
        }
        if (getLeaderboardNow) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gamesHelper.getApiClient(),
                    getResources().getString(R.string.leaderboard_high_scores)), 2001);
        }
    }

    @Override
    public void onSignInCancelled () {
        // Cancelled sign-in is only logged, like a failed one.
        System.out.println("- - - AndroidLauncher - - - onSignInCancelled");
    }



}
