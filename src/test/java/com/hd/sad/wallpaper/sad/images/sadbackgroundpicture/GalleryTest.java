/*
 * Checks the gallery screen radar: its thumbnail strip and preview, and its set, save and share
 * buttons. Images are compared by one centre pixel, with the expected pixel decoded straight from
 * the drawable named in R.array.weighted. The resource type, file names, folders and expected
 * texts are read from settings the app stored in its shared preferences, so the tests follow
 * whatever strings are stored there.
 */
package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

public class GalleryTest extends AppRun {

    /**
     * A single centre pixel is compared, so images of different sizes can still be matched.
     */
    static int pixelOf(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int wallpaperPixel(Activity activity, int position) {
        // The wallpaper is looked up by its name at this position in R.array.weighted, under the
        // resource type held in the "promise" setting.
        String name = activity.getResources().getStringArray(R.array.weighted)[position];
        int id = activity.getResources().getIdentifier(name, setting("promise"), activity.getPackageName());
        return pixelOf(BitmapFactory.decodeResource(activity.getResources(), id));
    }

    static Bitmap preview(radar activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.reflective)).getDrawable()).getBitmap();
    }

    @Test
    public void startShowsTheGalleryAndThePreviewOfTheSelectedWallpaper() {
        radar activity = startRadar();

        // The first start stores the lock from "fellowship" and a config that Gson can parse.
        assertEquals(Long.parseLong(setting("fellowship")), prefs().getLong("lock", 0));
        assertNotNull(storedConfig());
        Gallery gallery = activity.findViewById(R.id.cracking);
        // The gallery holds one item per entry in R.array.packages.
        assertEquals(activity.getResources().getStringArray(R.array.packages).length, gallery.getCount());
        assertEquals(wallpaperPixel(activity, gallery.getSelectedItemPosition()), pixelOf(preview(activity)));
    }

    @Test
    public void selectingAnotherThumbnailDecodesItIntoThePreview() {
        radar activity = startRadar();
        Bitmap old = preview(activity);
        Gallery gallery = activity.findViewById(R.id.cracking);

        gallery.setSelection(2);
        // AppRun runs the decode inline, and idling delivers its posted result to the preview; the
        // replaced preview bitmap must end up recycled.
        idle();

        assertEquals(wallpaperPixel(activity, 2), pixelOf(preview(activity)));
        assertTrue(old.isRecycled());
    }

    @Test
    public void setWallpaperMakesItTheDeviceWallpaperAndOpensTheExitScreen() {
        radar activity = startRadar();

        activity.findViewById(R.id.radical).performClick();

        // Robolectric's WallpaperManager shadow keeps the bitmap set for the system flag.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(wallpaperPixel(activity, 0), pixelOf(wallpaper));
        // Setting the wallpaper also returns RESULT_OK, starts the exit screen and leaves
        // "eligible" equal to "powered".
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(omitted.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(setting("powered"), setting("eligible"));
    }

    @Test
    public void saveAsksForStorageThenCopiesTheWallpaperIntoDownloads() throws Exception {
        radar activity = startRadar();
        String wallpaper = activity.getResources().getStringArray(R.array.weighted)[0];
        // The saved name is two prefix settings, the wallpaper's resource name, then two suffix
        // settings.
        String name = setting("inspectors") + setting("processing") + wallpaper + setting("sensors") + setting("bore");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);

        // The first click only asks for storage permission, so nothing is written yet.
        activity.findViewById(R.id.pathetic).performClick();
        assertFalse(saved.exists());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        shadowOf(activity.getApplication()).grantPermissions(asked);
        // A zero-filled result array means every permission is granted, since PERMISSION_GRANTED
        // is 0.
        int[] granted = new int[asked.length];
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, granted);

        byte[] original = readAll(activity.getResources().openRawResource(
                activity.getResources().getIdentifier(wallpaper, setting("promise"), activity.getPackageName())));
        // The copy matches the raw resource byte for byte, and the first MediaStore insert records
        // its absolute path under DATA.
        assertArrayEquals(original, Files.readAllBytes(saved.toPath()));
        ShadowContentResolver.InsertStatement record = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, record.getUri());
        assertEquals(saved.getAbsolutePath(), record.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals(setting("freight") + name, setting("eligible"));
        // A second click, now with permission, must leave the saved file with the same bytes.
        activity.findViewById(R.id.pathetic).performClick();
        assertArrayEquals(original, Files.readAllBytes(saved.toPath()));

        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(omitted.class.getName(), exit.getComponent().getClassName());
        omitted screen = Robolectric.buildActivity(omitted.class, exit).setup().get();
        // The exit screen opened after saving shows the "eligible" text.
        assertEquals(setting("eligible"), ((TextView) screen.findViewById(R.id.cattle)).getText().toString());
    }

    @Test
    public void shareWritesAPngAndOpensAChooserWithItsContentUri() {
        // Permission is granted before start, so the share click writes the file at once, without
        // a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        radar activity = startRadar();

        activity.findViewById(R.id.monastery).performClick();

        // The PNG is expected in a cache subfolder named by "tiff", under a name joined from three
        // settings.
        File written = new File(new File(activity.getCacheDir(), setting("tiff")), setting("dorset") + setting("sensors") + setting("reptiles"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's authority is the package name, and its last segment is the written
        // file's name.
        assertEquals(activity.getPackageName(), uri.getAuthority());
        assertEquals(written.getName(), uri.getLastPathSegment());
        assertEquals("image/png", send.getType());
        Bitmap png = BitmapFactory.decodeFile(written.getPath());
        assertEquals(wallpaperPixel(activity, 0), pixelOf(png));
    }

    /**
     * try-with-resources closes the stream once all of its bytes are read.
     */
    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
