/*
 * Checks the exit screen omitted, reached by setting a wallpaper, and the more-apps screen aside.
 * Clicking the exit screen's rating button counts into "supreme". Before that click, the screen
 * shows the rating bar and one centred button that opens the store. After it, the main button
 * opens aside, or a browser once the config's jeff is set. Store presence is faked by registering
 * a resolver entry for the store view intent, so the app picks the store app when one is found and
 * the web URL otherwise.
 */
package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ScreensTest extends AppRun {

    /** Sets the wallpaper on the gallery screen and opens the exit screen it starts. */
    ActivityController<omitted> exitAfterSetWallpaper(radar gallery) {
        // Clicking radical sets the wallpaper and starts the exit screen, whose intent is built
        // here as a new activity.
        gallery.findViewById(R.id.radical).performClick();
        return Robolectric.buildActivity(omitted.class, shadowOf(gallery).getNextStartedActivity()).setup();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Intent clickForIntent(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Robolectric returns the next started intent, or null when the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Lets the store app open links to its pages for this package. */
    static void installStoreApp(String packageToOpen) {
        // This entry ties the store-page view intent for the package to the "appealed" package, so
        // a resolve for that intent finds an app.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StorePage";
        store.activityInfo.packageName = setting("appealed");
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = setting("appealed");
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse(setting("doctor") + packageToOpen));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(page, store);
    }

    @Test
    public void ratingModeShowsTheRatingBarWithOneCentredButtonThatOpensTheStoreApp() {
        radar gallery = startRadar();
        installStoreApp(gallery.getPackageName());
        omitted exit = exitAfterSetWallpaper(gallery).get();

        assertEquals(setting("sheets"), text(exit, R.id.climate));
        assertEquals(setting("mosquito"), text(exit, R.id.keller));
        assertEquals(setting("powered"), text(exit, R.id.cattle));
        assertEquals(setting("schwartz"), text(exit, R.id.beige));
        assertEquals(View.VISIBLE, exit.findViewById(R.id.cumbria).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.wizards).getVisibility());
        // The rating button is centred in its parent and not aligned right; a rule value of 0
        // means the rule is unset.
        int[] rules = ((RelativeLayout.LayoutParams) exit.findViewById(R.id.beige).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);

        Intent page = clickForIntent(exit, R.id.beige);
        assertEquals(new ComponentName(setting("appealed"), "StorePage"), page.getComponent());
        assertEquals(Uri.parse(setting("doctor") + gallery.getPackageName()), page.getData());
        // The click counts one rating under "supreme".
        assertEquals(1, prefs().getLong("supreme", 0));
    }

    @Test
    public void withoutTheStoreAppTheRatingButtonOpensTheWebPage() {
        radar gallery = startRadar();
        omitted exit = exitAfterSetWallpaper(gallery).get();

        Intent page = clickForIntent(exit, R.id.beige);

        // Without a resolver entry, the web intent stays implicit and has no component.
        assertNull(page.getComponent());
        assertEquals(Uri.parse(setting("vinegar") + gallery.getPackageName()), page.getData());
    }

    @Test
    public void afterRatingTheExitScreenOpensMoreAppsAndItsOtherButtonsFinish() {
        radar gallery = startRadar();
        // This first rating click puts later exit screens into the more-apps mode.
        clickForIntent(exitAfterSetWallpaper(gallery).get(), R.id.beige);

        ActivityController<omitted> controller = exitAfterSetWallpaper(gallery);
        omitted exit = controller.get();
        assertEquals(setting("needs"), text(exit, R.id.climate));
        assertEquals(View.GONE, exit.findViewById(R.id.cumbria).getVisibility());
        assertEquals(aside.class.getName(), clickForIntent(exit, R.id.beige).getComponent().getClassName());

        // A pause and resume alone must not finish this screen, unlike the configured-link case.
        controller.pause().resume();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.wizards).performClick();
        assertTrue(exit.isFinishing());

        omitted other = exitAfterSetWallpaper(gallery).get();
        other.findViewById(R.id.accepting).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void theConfiguredLinkOpensInABrowserAndTheScreenFinishesOnReturn() {
        startRadar();
        AppConfig config = storedConfig();
        config.jeff = setting("junk");
        // With jeff set, the main button opens a browser at a URI joined from the "oceanic" and
        // "jews" settings instead of more apps.
        radar gallery = restartWithRemote(config);
        clickForIntent(exitAfterSetWallpaper(gallery).get(), R.id.beige);

        ActivityController<omitted> controller = exitAfterSetWallpaper(gallery);
        Intent browser = clickForIntent(controller.get(), R.id.beige);

        assertEquals(Uri.parse(setting("oceanic") + setting("jews")), browser.getData());
        // Every flag bit given by the "made" setting must be set on the intent.
        assertEquals(Integer.parseInt(setting("made")), browser.getFlags() & Integer.parseInt(setting("made")));
        // Coming back from the browser finishes the screen.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theSecondButtonShowsAPreloadedAd() {
        startRadar();
        AppConfig config = storedConfig();
        config.telstra32 = adLimits(0, "thick", "unit-exit");
        config.bisexual = 5;
        radar gallery = restartWithRemote(config);

        omitted exit = exitAfterSetWallpaper(gallery).get();
        // The exit ad is preloaded but not shown until the second button is clicked.
        assertFalse(printed().contains("unit-exit"));
        exit.findViewById(R.id.wizards).performClick();

        assertTrue(printed().contains("AdMob interstitial shown: unit-exit"));
        // The screen stays open while the ad shows.
        assertFalse(exit.isFinishing());
    }

    @Test
    public void moreAppsShowsEightTilesThatOpenTheirAppsAndShares() {
        radar gallery = startRadar();
        clickForIntent(exitAfterSetWallpaper(gallery).get(), R.id.beige);
        // The first rating click switches the mode, so the second exit screen's button returns the
        // aside intent.
        Intent moreApps = clickForIntent(exitAfterSetWallpaper(gallery).get(), R.id.beige);
        // Only the "krishnakumar" package gets a store entry, so one tile opens the store app and
        // another falls back to the web page.
        installStoreApp(setting("krishnakumar"));
        aside screen = Robolectric.buildActivity(aside.class, moreApps).setup().get();

        // The three arrays line up by index: title view, the setting its text must match, and
        // caption view.
        int[] titles = {R.id.montgomery, R.id.aryaman, R.id.baskets, R.id.arcadia, R.id.ekansh, R.id.longest, R.id.richer, R.id.ramswaroop};
        String[] titleKeys = {"evolve", "molded", "unnamed", "linux", "baldev", "piece", "datta", "shatrujit"};
        int[] captions = {R.id.saxon, R.id.vishwanath, R.id.pumpkin, R.id.parties, R.id.stamps, R.id.scroll, R.id.recursive, R.id.twilight};
        assertEquals(setting("micronesia"), text(screen, R.id.cessation));
        for (int i = 0; i < titles.length; i++) {
            assertEquals(setting(titleKeys[i]), text(screen, titles[i]));
            assertEquals(setting("hvac"), text(screen, captions[i]));
        }

        // The last tile lies below the screen's edge until the page is scrolled.
        ((ScrollView) screen.findViewById(R.id.mainLL).getParent()).fullScroll(View.FOCUS_DOWN);
        assertTrue(screen.findViewById(R.id.zipper).getGlobalVisibleRect(new Rect()));

        Intent inStore = clickForIntent(screen, R.id.dislike);
        assertEquals(new ComponentName(setting("appealed"), "StorePage"), inStore.getComponent());
        Intent onWeb = clickForIntent(screen, R.id.zipper);
        // zipper's app has no store entry, so its link opens the "vinegar" web page for "hugo".
        assertEquals(Uri.parse(setting("vinegar") + setting("hugo")), onWeb.getData());

        // Sharing sends this app's "vinegar" web link as text, with the MIME type from "nithilan".
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(setting("vinegar") + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(setting("nithilan"), share.getType());

        // Clicking para closes the more-apps screen.
        screen.findViewById(R.id.para).performClick();
        assertTrue(screen.isFinishing());
    }
}
