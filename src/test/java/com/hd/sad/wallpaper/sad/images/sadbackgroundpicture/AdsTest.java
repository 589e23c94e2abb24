/*
 * Drives the gallery activity radar through startup against the remote database. It checks how the
 * stored config, its lock number and the remote record decide which config the app keeps, and how
 * AdManager's limits decide when ads load, wait and show. Most tests edit a copy of the stored
 * config and publish it with a changed lock through AppRun. They then restart and inspect printed
 * output, shared preferences and AdManager's daily counters. A shown ad is detected by the line
 * the ad code prints to the captured standard output.
 */
package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;

public class AdsTest extends AppRun {

    @Test
    public void firstRunUploadsTheLocalDefaultsAndKeepsThem() {
        // AppRun clears the remote path after each test, so this start writes the local defaults
        // as the remote record.
        startRadar();

        ConfigRecord remote = remoteRecord();
        // falcons is the record's lock: it must equal the number under "fellowship" and the local
        // "lock" preference.
        assertEquals(Long.parseLong(setting("fellowship")), remote.falcons);
        assertEquals(setting("francaise"), new Gson().toJson(remote.cheats));
        assertEquals(remote.falcons, prefs().getLong("lock", 0));
    }

    @Test
    public void aRemoteRecordWithAnotherLockReplacesTheLocalConfigAndShowsItsAds() {
        startRadar();
        AppConfig config = storedConfig();
        // A wait of 0 lets the startup slot show its ad as soon as it loads.
        config.telstra21 = adLimits(0, "thick", "unit-startup");
        // restartWithRemote publishes with the current lock plus 1, so after the restart the local
        // lock must equal this value.
        long lock = prefs().getLong("lock", 0) + 1;

        restartWithRemote(config);

        assertEquals(new Gson().toJson(config), setting("francaise"));
        assertEquals(lock, prefs().getLong("lock", 0));
        assertTrue(printed().contains("AdMob interstitial shown: unit-startup"));
    }

    @Test
    public void theRemoteLock999KeepsAnUpToDateLocalConfig() {
        startRadar();
        String local = setting("francaise");
        AppConfig config = storedConfig();
        config.telstra21 = adLimits(0, "thick", "unit-999");
        // The teardown is done by hand because publishRemote is given the explicit lock 999
        // instead of lock plus 1.
        radarController.pause().stop().destroy();
        publishRemote(config, 999);

        startRadar();

        // With lock 999 the local JSON stays as it was, and the remote ad unit is never shown.
        assertEquals(local, setting("francaise"));
        assertFalse(printed().contains("unit-999"));
    }

    @Test
    public void admobLoadsThenShowsAfterTheWaitScreenReturnsOk() {
        startRadar();
        AppConfig config = storedConfig();
        // A 1500 ms wait makes radar open ResultActivity for a result before showing the ad.
        config.telstra21 = adLimits(1500, "thick", "unit-wait");
        radar activity = restartWithRemote(config);

        ShadowActivity.IntentForResult wait = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ResultActivity.class.getName(), wait.intent.getComponent().getClassName());
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, wait.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(setting("saravanan"), ((TextView) layout.getChildAt(0)).getText().toString());
        // White text on the wait screen's black window.
        assertEquals(Color.BLACK, ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor());
        // After 1000 of the 1500 ms the wait screen is still open and nothing has shown; the next
        // 500 ms reach the wait and it finishes with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(screen.isFinishing());
        assertFalse(printed().contains("unit-wait"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Handing the wait screen's result back to radar is what leads to the show.
        shadowOf(activity).receiveResult(wait.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        assertTrue(printed().contains("AdMob interstitial shown: unit-wait"));
        // One show counts under the "excuses" tag and under "clothes", which the daily-counter
        // test shows to hold the total.
        assertEquals(1, AdManager.getDailyCount(activity, setting("excuses")));
        assertEquals(1, AdManager.getDailyCount(activity, setting("clothes")));
    }

    @Test
    public void facebookAndUnityShowOnceLoaded() {
        startRadar();
        AppConfig config = storedConfig();
        config.telstra21 = adLimits(0, "tear", "fb-start");
        restartWithRemote(config);
        assertTrue(printed().contains("Facebook interstitial shown: fb-start"));

        // The Unity unit is written as game#placement, and only the part after # appears in the
        // printed line.
        config.telstra21 = adLimits(0, "sunil", "game#start-video");
        radar activity = restartWithRemote(config);
        assertTrue(printed().contains("Unity ad shown: start-video"));
        // The Unity show raises the daily click count under "excuses".
        assertEquals(1, AdManager.getDailyClickCount(activity, setting("excuses")));
    }

    @Test
    public void aPreloadedAdShowsOnceEnoughThumbnailsAreBoundAndReloadsOnResume() {
        startRadar();
        AppConfig config = storedConfig();
        config.telstra22 = adLimits(0, "thick", "unit-browse");
        config.thats = 0;
        radar activity = restartWithRemote(config);
        // The browse ad is loaded at start but held back until thumbnails are bound.
        assertTrue(AdManager.adMobInterstitial.isLoaded());
        assertFalse(printed().contains("unit-browse"));

        Gallery gallery = activity.findViewById(R.id.cracking);
        // Six getView calls, wrapped with i % count to stay in range, bind enough thumbnails for
        // the preloaded ad to show.
        for (int i = 0; i < 6; i++) {
            gallery.getAdapter().getView(i % gallery.getCount(), null, gallery);
        }
        assertTrue(printed().contains("AdMob interstitial shown: unit-browse"));
        assertEquals(1, AdManager.getDailyCount(activity, setting("grenada")));

        InterstitialAd shown = AdManager.adMobInterstitial;
        // A pause and resume swaps the shown interstitial for a newly loaded one; destroying the
        // activity clears the static reference.
        radarController.pause().resume();
        assertNotSame(shown, AdManager.adMobInterstitial);
        assertTrue(AdManager.adMobInterstitial.isLoaded());

        radarController.pause().stop().destroy();
        assertNull(AdManager.adMobInterstitial);
    }

    @Test
    public void shouldShowAdSkipsThenShowsEveryStepWhileTheRollIsUnderTheLimit() {
        radar activity = startRadar();
        // Starting the roll at 3 keeps it under the limit 5 for these calls.
        prefs().edit().putLong("triedk", 3).apply();
        StringBuilder answers = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            answers.append(AdManager.shouldShowAd(activity, "k", 2L, 3L, 5L) ? 'Y' : 'n');
        }
        // Seven calls give nnYnnYn: the first two are skipped, then every third call shows, at
        // calls 3 and 6. "somedayk" counts all seven calls.
        assertEquals("nnYnnYn", answers.toString());
        assertEquals(7, prefs().getLong("somedayk", 0));

        prefs().edit().putLong("triedj", 5).apply();
        // A stored roll of 5 already at the limit 5 blocks the ad, even with no skip and a step of
        // 1.
        assertFalse(AdManager.shouldShowAd(activity, "j", 0L, 1L, 5L));
    }

    @Test
    public void dailyCountersCountTodayUnderTheTagAndTheTotal() {
        radar activity = startRadar();
        // Yesterday's key is built like the counter key, with the yyyy-MM-dd date from
        // java.sql.Date minus its dashes, so the 4 stored there must not count as today.
        String yesterday = new java.sql.Date(System.currentTimeMillis() - 86_400_000L).toString().replace("-", "");
        prefs().edit().putLong("sawan" + yesterday + "tag", 4).apply();
        assertEquals(0, AdManager.getDailyCount(activity, "tag"));

        // One showLoadedAd call counts once under "tag" and once under the "clothes" total.
        AdManager.showLoadedAd(activity, 0, "tag");

        assertEquals(1, AdManager.getDailyCount(activity, "tag"));
        assertEquals(1, AdManager.getDailyCount(activity, setting("clothes")));
    }

    @Test
    public void aFirstInitWithoutANumericRequestCodeStillKeysTheDailyCounters() throws Exception {
        startRadar();
        // The static facebookType is nulled by reflection so AdManager runs its first
        // initialisation again. It is nulled once more at the end so later tests in the same JVM
        // also start uninitialised.
        Field initDone = AdManager.class.getDeclaredField("facebookType");
        initDone.setAccessible(true);
        initDone.set(null, null);
        // A non-numeric "vitamin" value leaves that initialisation without a numeric request code.
        prefs().edit().putString("vitamin", "none").apply();

        aside moreApps = Robolectric.buildActivity(aside.class).setup().get();
        AdManager.showLoadedAd(moreApps, 0, "tag");

        // The daily counter under "tag" must still be keyed and counted when the show comes from
        // aside.
        assertEquals(1, AdManager.getDailyCount(moreApps, "tag"));
        initDone.set(null, null);
    }
}
