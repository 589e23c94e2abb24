/*
 * Starts the activity the manifest marks as launcher, using the launch intent the package manager
 * returns for this package. It then prints the screen's title, the gallery's size and selected
 * wallpaper, the preview's size and corner colour, and the three button labels. AsyncTask work
 * runs inline, and the main looper is idled before anything is read, so the preview has already
 * been decoded and posted.
 */
package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start (README): Robolectric, as the Android host, starts the manifest's launcher
 * activity and prints what its screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the activity with the launcher category, so the start
        // does not name a screen class itself.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name from the intent's component and narrowed to Activity before
        // it is built.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Gallery gallery = screen.findViewById(R.id.cracking);
        // The selected position indexes R.array.weighted to name the wallpaper on show.
        int selected = gallery.getSelectedItemPosition();
        Bitmap preview = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.reflective)).getDrawable()).getBitmap();
        System.out.println("Started " + launcher.getSimpleName() + ": " + screen.getTitle());
        System.out.println("Gallery: " + gallery.getCount() + " wallpapers, selected "
                + screen.getResources().getStringArray(R.array.weighted)[selected]);
        System.out.println("Preview: " + preview.getWidth() + "x" + preview.getHeight()
                + " #" + Integer.toHexString(preview.getPixel(0, 0)));
        System.out.println("Buttons: " + ((Button) screen.findViewById(R.id.radical)).getText()
                + " | " + ((Button) screen.findViewById(R.id.pathetic)).getText()
                + " | " + ((Button) screen.findViewById(R.id.monastery)).getText());
    }
}
