/*
 * Shows full-screen interstitial ads from AdMob, Facebook or Unity, and keeps daily show and click
 * counts in the "mountain" preferences file. init reads the network names and the request code
 * once, and setAdType picks the network. loadAd or preloadAd then build the ad and attach its
 * listeners. showLoadedAd and showAd count the show, then either open ResultActivity for a delay
 * or call showPendingAd at once. When ResultActivity returns RESULT_OK, onAdResult calls
 * showPendingAd. showPendingAd uses loadedFlow to choose between the objects made by the two load
 * methods.
 */
package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static ad state shared by the whole process for AdMob, Facebook and Unity interstitials. The
 * network is chosen by comparing adType with network names read from preferences in init. Two
 * flows use separate fields: loadAd loads and shows at once, while preloadAd preloads for a
 * later showAd.
 */
public class AdManager {

    private static  Activity currentActivity;
    /**
     * Counts loadAd and preloadAd calls since init reset it to 0; isAdReady treats 0 as nothing
     * loaded.
     */
    private static  int loadCount;
    /**
     * eventTag holds the tag of the latest show. campaignTag keys the loadAd listeners' click
     * counts and campaignName keys the preloadAd ones. lastCampaign holds whichever of those two
     * was set last.
     */
    public static String eventTag,campaignTag,campaignName,lastCampaign;
    /**
     * All of these except dash and empty are read from preferences in init. adType comes from
     * setAdType and is compared against adMobType, facebookType and unityType to pick the network
     * in every method below.
     */
    private static String empty,adType,dash,adMobType,facebookType,unityType,errorSuffix,fallbackNumber;
    /**
     * Activity of the latest loadAd or preloadAd call; isAdReady and showAd compare its class name
     * with the caller's class name.
     */
    private static Activity hostActivity;
    /**
     * appContext is set only in showAd, and it is the context for the toasts in showAd, isAdReady
     * and showPendingAd.
     */
    private static Context hostContext,appContext;
    /**
     * Ties the startActivityForResult calls in showAd and showLoadedAd to the check in onAdResult.
     */
    private static int requestCode;
    /**
     * True after showLoadedAd and false after showAd. It makes showPendingAd use either loadAd's
     * adMobAd, facebookAd and unityPlacement, or preloadAd's adMobInterstitial,
     * facebookInterstitial and unityPlacementKey.
     */
    private static boolean loadedFlow;
    private static SharedPreferences prefs;
    private static InterstitialAd facebookInterstitial,facebookAd;
    private static AdRequest adRequest;
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private static com.google.android.gms.ads.InterstitialAd adMobAd;
    /**
     * unityGameId and unityPlacement come from loadAd's "#" split; unityGameKey and
     * unityPlacementKey come from preloadAd's split.
     */
    public static String unityGameId="";
    public static String unityPlacement="";
    public static String unityGameKey="";
    public static String unityPlacementKey="";

    public static void setAdType(String p){
        // Only the given name is lowercased, so it matches a network only when the name stored in
        // preferences is lowercase too.
        adType=p.toLowerCase();
    }

    public static void init(final Activity p1){
        // The body runs once per process: afterwards facebookType holds a string (empty when
        // "tear" is absent), so later calls do nothing. Call init before any method that uses
        // dash, empty or the network names.
        if(facebookType==null){
            prefs=p1.getSharedPreferences("mountain",Context.MODE_PRIVATE);
            loadCount=0;
            empty="";
            errorSuffix=prefs.getString("glide",empty);
            fallbackNumber=prefs.getString("wherein",empty);
            facebookType=prefs.getString("tear",empty);
            adMobType=prefs.getString("thick",empty);
            unityType=prefs.getString("sunil",empty);
            // "vitamin" or, failing that, "wherein" gives the request code; without a number there
            // it stays 0, so init still ends and is not retried.
            try {
                requestCode=Integer.parseInt(prefs.getString("vitamin",fallbackNumber));
            } catch (NumberFormatException e) {
                Log.e("whose", e.getMessage());
            }
            dash="-";
        }
    }

    public static long getDailyCount( final Activity p1,String p2){
        // Key is "sawan", today's java.sql.Date (printed as yyyy-mm-dd) with its dashes removed,
        // then p2, so the count starts fresh each day. showAd and showLoadedAd write these counts;
        // a day with no shows returns 0.
        String k="sawan"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+p2;
        prefs=p1.getSharedPreferences("mountain",Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(k,0));
    }

    public static long getDailyClickCount( final Activity p1,String p2){
        // Same as getDailyCount but with the "sympathy" prefix, which the ad listeners increment
        // on clicks and on finished Unity views.
        String k="sympathy"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+p2;
        prefs=p1.getSharedPreferences("mountain",Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(k,0));
    }

    public static Boolean shouldShowAd(final Activity p1,String k,Long skip,Long step,Long limit) {
        prefs = p1.getSharedPreferences("mountain", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        String countKey = "someday" + k;
        // The counter for k goes up on every call, including calls that return false.
        Long count = Long.valueOf(prefs.getLong(countKey, 0)) + 1;
        e.putLong(countKey, count);
        e.apply();
        prefs = p1.getSharedPreferences("mountain", Context.MODE_PRIVATE);
        Long triedCount = prefs.getLong("tried" + k, 0);
        Long a = count - skip - 1;
        // Example with skip=2 and step=3: count 3 gives a=0 (true), counts 4 and 5 give a=1 and
        // a=2 (false), and count 6 gives a=3 (true). The stored "tried"+k value must also be below
        // limit. A step of 0 makes the modulo throw ArithmeticException.
        if (count > skip && a % step == 0 && triedCount < limit) return true;
        else return false;
    }
/************************************load and show when loaded*************************************************************/
    public static void loadAd(String p2, final Activity p1, final Long p3, final String p4) {
        // p2 is the ad unit id, or "game#placement" for Unity. p3 is the delay passed to
        // showLoadedAd and p4 is the tag for the counts. Nothing is shown here; the listeners show
        // the ad once it loads.
        prefs = p1.getSharedPreferences("mountain", Context.MODE_PRIVATE);
        try {
            // The listeners read these statics when they fire, so a later loadAd or preloadAd
            // call in between changes which activity and tag they use.
            hostActivity = p1;
            hostContext = p1;
            campaignTag = p4;
            lastCampaign = p4;

            final String alertString = "prize";
            final String errorKey = "mountain";
            // Incremented before a network is chosen, so a call that throws or matches no network
            // still counts for isAdReady.
            loadCount++;
            if (adType.equals(adMobType)) {
                adMobAd = new com.google.android.gms.ads.InterstitialAd(p1);
                adMobAd.setAdUnitId(p2);
                adRequest = new AdRequest.Builder().build();
                adMobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (adMobAd != null) {

                            // Passes hostActivity, which may already belong to a later load call
                            // rather than p1.
                            showLoadedAd(hostActivity, p3, p4);

                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int p) {
                        System.out.println(p + errorSuffix);
                        // Load failures are logged every time; the toast appears only when the
                        // "prize" flag is true.
                        if (prefs.getBoolean(alertString, false)) {
                            Toast t = Toast.makeText(hostContext, p + errorSuffix, Toast.LENGTH_LONG);
                            t.show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app from the ad counts as a click. Two daily "sympathy" keys
                        // go up by one: one ends in campaignTag, the other in the value stored
                        // under "clothes".
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String campaignCountKey = "sympathy" + date.replace(dash, empty) + campaignTag;
                        editor.putLong(campaignCountKey, 1 + prefs.getLong(campaignCountKey, 0));
                        String resposeString = "sympathy" + date.replace(dash, empty) + prefs.getString("clothes", empty);
                        editor.putLong(resposeString, 1 + prefs.getLong(resposeString, 0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences(errorKey, Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                adMobAd.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                facebookAd = new InterstitialAd(p1, p2);
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad p1, AdError p2) {
                        System.out.println(p2.getErrorMessage());
                        if (prefs.getBoolean(alertString, false)) {
                            Toast t = Toast.makeText(hostContext, p2.getErrorMessage(), Toast.LENGTH_LONG);
                            t.show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad p1) {
                        if (facebookAd != null) {
                            // Facebook shows straight away and skips showLoadedAd. So there is no
                            // "sawan" count and no ResultActivity delay, and loadedFlow keeps its
                            // old value.
                            facebookAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad p1) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String campaignCountKey = "sympathy" + date.replace(dash, empty) + campaignTag;
                        editor.putLong(campaignCountKey, 1 + prefs.getLong(campaignCountKey, 0));
                        String resposeString = "sympathy" + date.replace(dash, empty) + prefs.getString("clothes", empty);
                        editor.putLong(resposeString, 1 + prefs.getLong(resposeString, 0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences(errorKey, Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad p1) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad p1) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad p1) {
                    }
                });
                facebookAd.loadAd();
            } else if (adType.equals(unityType)) {
                // A p2 of "G#P" yields the tokens G and P. Input with no "#" or more than one goes
                // to the "conform" toast instead.
                String[] tokens = p2.split("#");
                unityGameId = "";
                unityPlacement = "";
                if (tokens.length == 2) {
                    unityGameId = tokens[0];
                    unityPlacement = tokens[1];
                    // Only an unready placement is initialized; if it is already ready, this call
                    // shows nothing.
                    if (!UnityAds.isReady(unityPlacement)) {
                        UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError p1, String p2) {
                                System.out.println(p2);
                                if (prefs.getBoolean(alertString, false)) {
                                    Toast t = Toast.makeText(hostContext, p2, Toast.LENGTH_LONG);
                                    t.show();
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String p1) {
                            }

                            @Override
                            public void onUnityAdsFinish(String p1, UnityAds.FinishState p2) {
                                // A completed view and an errored view both add a "sympathy"
                                // count; a skipped view adds none.
                                if (p2 == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String campaignCountKey = "sympathy" + date.replace(dash, empty) + campaignTag;
                                    editor.putLong(campaignCountKey, 1 + prefs.getLong(campaignCountKey, 0));
                                    String resposeString = "sympathy" + date.replace(dash, empty) + prefs.getString("clothes", empty);
                                    editor.putLong(resposeString, 1 + prefs.getLong(resposeString, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences(errorKey, Context.MODE_PRIVATE);
                                } else if (p2 == UnityAds.FinishState.SKIPPED) {
                                } else if (p2 == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String campaignCountKey = "sympathy" + date.replace(dash, empty) + campaignTag;
                                    editor.putLong(campaignCountKey, 1 + prefs.getLong(campaignCountKey, 0));
                                    String resposeString = "sympathy" + date.replace(dash, empty) + prefs.getString("clothes", empty);
                                    editor.putLong(resposeString, 1 + prefs.getLong(resposeString, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences(errorKey, Context.MODE_PRIVATE);

                                }
                            }

                            @Override
                            public void onUnityAdsReady(String p1) {
                                // Shows only when the placement that became ready is the one from
                                // this load.
                                if (p1.equals(unityPlacement)) {
                                    UnityAds.show(hostActivity, unityPlacement);
                                }
                            }
                        }, prefs.getBoolean(alertString, false));
                    }
                } else {
                    if (prefs.getBoolean(alertString, false)) {
                        Toast t = Toast.makeText(hostContext, prefs.getString("conform", empty), Toast.LENGTH_LONG);
                        t.show();
                    }
                }
            }
        }catch (Exception e){
            // Any exception, for example adType still null before setAdType, is printed and
            // toasted when "prize" is true.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("prize",false)) {
                Toast t = Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG);
                t.show();
            }
        }
    }

    /*************************preload for showAd***************************************************************************/
    public static void preloadAd(String p2, final Activity p1, final String p3) {

        // Works like loadAd, but no listener shows the ad. It waits for showAd, and the click
        // counts use campaignName.
        prefs = p1.getSharedPreferences("mountain", Context.MODE_PRIVATE);
        try {
            hostActivity = p1;
            hostContext = p1;

            campaignName = p3;
            lastCampaign = p3;
            final String alertString = "prize";
            final String errorKey = "mountain";
            loadCount++;
            if (adType.equals(adMobType)) {
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(p1);
                adMobInterstitial.setAdUnitId(p2);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int p1) {
                        Log.e("whose", p1 + errorSuffix);
                        if (prefs.getBoolean(alertString, false)) {
                            Toast t = Toast.makeText(hostContext, p1 + errorSuffix, Toast.LENGTH_LONG);
                            t.show();
                        }

                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String campaignCountKey = "sympathy" + date.replace(dash, empty) + campaignName;
                        editor.putLong(campaignCountKey, 1 + prefs.getLong(campaignCountKey, 0));
                        String resposeString = "sympathy" + date.replace(dash, empty) + prefs.getString("clothes", empty);
                        editor.putLong(resposeString, 1 + prefs.getLong(resposeString, 0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences(errorKey, Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                adMobInterstitial.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                facebookInterstitial = new InterstitialAd(p1, p2);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad p1, AdError p2) {
                        Log.e("whose", p2.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean(alertString, false)) {
                            Toast t = Toast.makeText(hostContext, p2.getErrorMessage(), Toast.LENGTH_LONG);
                            t.show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad p1) {
                    }

                    @Override
                    public void onAdClicked(Ad p1) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String campaignCountKey = "sympathy" + date.replace(dash, empty) + campaignName;
                        editor.putLong(campaignCountKey, 1 + prefs.getLong(campaignCountKey, 0));
                        String resposeString = "sympathy" + date.replace(dash, empty) + prefs.getString("clothes", empty);
                        editor.putLong(resposeString, 1 + prefs.getLong(resposeString, 0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences(errorKey, Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad p1) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad p1) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad p1) {
                    }
                });
                facebookInterstitial.loadAd();
            } else if (adType.equals(unityType)) {
                String[] tokens1 = p2.split("#");
                // Cleared before the split, so a malformed p2 leaves both keys empty.
                unityGameKey = "";
                unityPlacementKey = "";
                if (tokens1.length == 2) {
                    unityGameKey = tokens1[0];
                    unityPlacementKey = tokens1[1];
                    if (!UnityAds.isReady(unityPlacementKey)) {
                        UnityAds.initialize(hostActivity, unityGameKey, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError p1, String p2) {
                                System.out.println(p2);
                                if (prefs.getBoolean(alertString, false)) {
                                    Toast t = Toast.makeText(hostContext, p2, Toast.LENGTH_LONG);
                                    t.show();
                                }

                            }

                            @Override
                            public void onUnityAdsStart(String p1) {
                            }

                            @Override
                            public void onUnityAdsFinish(String p1, UnityAds.FinishState p2) {
                                if (p2 == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String campaignCountKey = "sympathy" + date.replace(dash, empty) + campaignName;
                                    editor.putLong(campaignCountKey, 1 + prefs.getLong(campaignCountKey, 0));
                                    String resposeString = "sympathy" + date.replace(dash, empty) + prefs.getString("clothes", empty);
                                    editor.putLong(resposeString, 1 + prefs.getLong(resposeString, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences(errorKey, Context.MODE_PRIVATE);
                                } else if (p2 == UnityAds.FinishState.SKIPPED) {
                                } else if (p2 == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String campaignCountKey = "sympathy" + date.replace(dash, empty) + campaignName;
                                    editor.putLong(campaignCountKey, 1 + prefs.getLong(campaignCountKey, 0));
                                    String resposeString = "sympathy" + date.replace(dash, empty) + prefs.getString("clothes", empty);
                                    editor.putLong(resposeString, 1 + prefs.getLong(resposeString, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences(errorKey, Context.MODE_PRIVATE);

                                }
                            }

                            @Override
                            public void onUnityAdsReady(String p1) {
                            }
                        }, prefs.getBoolean(alertString, false));
                    }
                }
            } else {
                // No network matched adType, so the "conform" message is toasted from a fresh read
                // of the same preferences file.
                if (prefs.getBoolean(alertString, false)) {
                    SharedPreferences prefs1 = hostContext.getSharedPreferences(errorKey, Context.MODE_PRIVATE);
                    Toast t = Toast.makeText(hostContext, prefs1.getString("conform", empty), Toast.LENGTH_LONG);
                    t.show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("whose", e.getMessage() + errorSuffix);

            if (prefs.getBoolean("prize", false)) {
                Toast t = Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG);
                t.show();
            }
        }
    }


    public static boolean isAdReady(final Activity p1) {
        // Returns false before loading anything if nothing was preloaded, if the caller is
        // missing, or if it is a different activity class.
        if (hostActivity == null) return false;
        if (p1 == null) return false;
        prefs = p1.getSharedPreferences("mountain", Context.MODE_PRIVATE);
        if (!hostActivity.getLocalClassName().equals(p1.getLocalClassName())) return false;
        try {
            if (loadCount == 0) return false;

            if (adType.equals(adMobType)) {
                if (adMobInterstitial == null) {
                    return false;
                }
                return adMobInterstitial.isLoaded();
            } else if (adType.equals(facebookType)) {
                if (facebookInterstitial == null) {
                    return false;
                }
                return facebookInterstitial.isAdLoaded();
            } else if (adType.equals(unityType)) {
                // Clears loadAd's Unity fields while checking only the preloadAd placement key.
                unityGameId = "";
                unityPlacement = "";
                return UnityAds.isReady(unityPlacementKey);
            } else {
                if (prefs.getBoolean("prize", false)) {
                    Toast t = Toast.makeText(appContext, prefs.getString("conform", empty), Toast.LENGTH_LONG);
                    t.show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("whose", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("prize", false)) {
                Toast t = Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG);
                t.show();
            }
            return false;
        }

    }
/***********************used for preloaded ads************************************************************************/
    public static void showAd( final Activity p1, final long p2,  String p3) {
        // Shows the ad preloaded by preloadAd. If p1 has a different activity class than the
        // one that loaded it, it only shows the "bone" message. The show is counted before
        // anything is shown, so the counts grow even if no ad appears. With a nonzero p2,
        // ResultActivity waits p2 ms and the ad appears through onAdResult.
        final SharedPreferences.Editor editor;
        prefs = p1.getSharedPreferences("mountain", Context.MODE_PRIVATE);
        loadedFlow = false;
        try {
            currentActivity = p1;
            appContext = p1.getApplicationContext();
            // A null hostActivity throws here; the catch block logs it and toasts only when
            // "prize" is true.
            if (!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("prize", false)) {
                    Toast t = Toast.makeText(appContext, prefs.getString("bone", empty), Toast.LENGTH_LONG);
                    t.show();
                }
                return;
            }
            eventTag = p3;
            final String campaignString = "sawan";
            String placeString = "clothes";
            // The "sawan" keys end in p3 and in the "clothes" value. They are the same keys that
            // getDailyCount reads.
            final String campaignCountKey = campaignString + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + p3;
            final String resposeString = campaignString + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString(placeString, empty);

            editor = prefs.edit();

            editor.putLong(campaignCountKey, 1 + prefs.getLong(campaignCountKey, 0));
            editor.putLong(resposeString, 1 + prefs.getLong(resposeString, 0));
            editor.apply();
            prefs = p1.getSharedPreferences("mountain", Context.MODE_PRIVATE);
            if (p2 != 0) {
                Intent i = new Intent(appContext, ResultActivity.class);
                // "sample" carries the delay in milliseconds and "fuels" carries the text that
                // ResultActivity shows.
                i.putExtra("sample", p2);
                String resultKey = "fuels";
                i.putExtra(resultKey, prefs.getString(resultKey, ""));
                // Started from currentActivity, so that activity's result callback has to reach
                // onAdResult for the ad to appear.
                currentActivity.startActivityForResult(i, requestCode);
            } else {
                showPendingAd();
            }
        } catch (Exception e) {
            Log.e("whose", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("prize", false)) {
                Toast t = Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG);
                t.show();
            }
        }
    }
/*******************shows an ad loaded by loadAd***********************************************************************/
    public static void showLoadedAd(final Activity p1, final long p2, final String p3) {
        final SharedPreferences.Editor editor;
        // Called from the AdMob listener in loadAd. It counts the show like showAd but skips the
        // activity-class check and launches from hostActivity.
        prefs = p1.getSharedPreferences("mountain", Context.MODE_PRIVATE);
        // Set before the try block, so showPendingAd picks loadAd's objects even if counting
        // fails.
        loadedFlow = true;
        try {

            eventTag = p3;

            final String campaignString = "sawan";
            String placeString = "clothes";
            final String campaignCountKey = campaignString + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + p3;
            final String resposeString = campaignString + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString(placeString, empty);

            editor = prefs.edit();

            editor.putLong(campaignCountKey, 1 + prefs.getLong(campaignCountKey, 0));
            editor.putLong(resposeString, 1 + prefs.getLong(resposeString, 0));
            editor.apply();
            prefs = p1.getSharedPreferences("mountain", Context.MODE_PRIVATE);
            if (p2 != 0) {
                // Copies "moderators" into "licensee" before the delay; ResultActivity repeats the
                // same copy.
                prefs.edit().putString("licensee", prefs.getString("moderators", "")).apply();
                Intent i = new Intent(hostContext, ResultActivity.class);
                i.putExtra("sample", p2);
                String resultKey = "fuels";
                i.putExtra(resultKey, prefs.getString(resultKey, ""));
                hostActivity.startActivityForResult(i, requestCode);
            } else {
                showPendingAd();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("prize", false)) {
                Toast t = Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG);
                t.show();
            }
        }
    }

    public static void destroyAd(final Activity p1){
        try {
            if(adType!=null) {
                if (adType.equals(adMobType)) {
                    // AdMob objects are only dereferenced. Facebook ones get destroy() but stay
                    // referenced, and Unity has nothing to release.
                    if(adMobInterstitial!=null)adMobInterstitial = null;
                    if(adMobAd!=null)adMobAd=null;
                } else if (adType.equals(facebookType)) {
                    if(facebookInterstitial!=null)facebookInterstitial.destroy();
                    if(facebookAd!=null)facebookAd.destroy();
                } else if (adType.equals(unityType)) {
                } else {
                    // No network matched, so the "conform" message is shown, but only when "prize"
                    // is true.
                    if (prefs.getBoolean("prize", false)) {
                        Toast t = Toast.makeText(p1, prefs.getString("conform", empty), Toast.LENGTH_LONG);
                        t.show();
                    }
                }
            }
        } catch (Exception e) {
           Log.e("whose",e.getMessage());
            if (prefs.getBoolean("prize", false)) {
                Toast t = Toast.makeText(p1, e.getMessage(), Toast.LENGTH_LONG);
                t.show();
            }
        }
    }

    static void onAdResult(int f,int r,final Intent intent){
        // f is the request code and r the result code. Only the code from init together with
        // RESULT_OK shows the ad; the intent is not read.
        if(f==requestCode&&r== Activity.RESULT_OK){
            showPendingAd();
        }
    }

    static void showPendingAd(){
        try{
            String resultKey="incl";
            // The "incl" value is written to "licensee" just before each show. For AdMob and
            // Facebook this happens only when there is an object to show; for Unity it always
            // happens.
            String licensee=prefs.getString(resultKey,empty);
            if (adType.equals(adMobType)) {
                if (loadedFlow) {
                    if (adMobAd != null) {
                        prefs.edit().putString("licensee",licensee).apply();
                        adMobAd.show();
                    }
                }
                else {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("licensee",licensee).apply();
                        adMobInterstitial.show();
                    }
                }
            } else if (adType.equals(facebookType)) {
                if (loadedFlow) {
                    if (facebookAd != null) {
                        prefs.edit().putString("licensee",licensee).apply();
                        facebookAd.show();
                    }
                }
                else {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("licensee",licensee).apply();
                        facebookInterstitial.show();
                    }

                }
            } else if (adType.equals(unityType)) {
                if(loadedFlow) {
                    prefs.edit().putString("licensee",licensee).apply();
                    // Unity shows through hostActivity, not the activity that asked for the show.
                    UnityAds.show(hostActivity, unityPlacement);
                }
                else {
                    prefs.edit().putString("licensee",licensee).apply();
                    UnityAds.show(hostActivity, unityPlacementKey);
                }
            } else {
                // No network matched, so the "conform" message is toasted with appContext.
                if (prefs.getBoolean("prize", false)) {
                    Toast t = Toast.makeText(appContext, prefs.getString("conform", empty), Toast.LENGTH_LONG);
                    t.show();
                }
            }
        }catch (Exception e){
            Log.e("whose",e.getMessage());
            if(prefs.getBoolean("prize",false)){
                Toast t= Toast.makeText(appContext,e.getMessage(), Toast.LENGTH_LONG);
                t.show();
            }
        }
    }
}
