/*
 * Shows a gallery of bundled wallpapers with a large preview, and lets the user set, share or save
 * the selected one, while interstitial ads are gated by a config kept in the "mountain" shared
 * preferences. onCreate first loads quoted key/value pairs from a scrambled raw resource into
 * those preferences and copies them into fields. It then reuses or builds a local config and, when
 * online with Play services, compares its lock number with the one stored in Firebase to decide
 * whether to upload, fetch or just use it. showAds, skipInterstitial and onResume read the config
 * JSON under "francaise" and check daily counts, "supreme" and "filtered" before calling
 * AdManager, and each gallery selection starts an ImageLoadTask that decodes the full image in the
 * background.
 */
package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own gallery selection listener and its own click listener for the three
 * buttons.
 */
public class radar extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    AppConfig localConfig;
    /**
     * Config built by uploadConfig or saveLocalConfig from the current preference values; each
     * call replaces it.
     */
    AppConfig pendingConfig;
    /**
     * Local config and lock, filled in onCreate from the stored JSON when there is one.
     */
    ConfigRecord localState;
    /**
     * Record read from Firebase by fetchRemoteState; stays null when nothing is stored at the
     * path.
     */
    ConfigRecord remoteState;

    /**
     * Title of the share chooser, read from the "democrat" setting.
     */
    String chooserTitle;

    /**
     * It also picks the page threshold in getView: thats while it is zero, trout after that.
     */
    long skipCount; // number of skipInterstitial calls made from the gallery adapter
    /**
     * Zeroed in onCreate and raised by each onResume.
     */
    long resumeCount;
    /**
     * Random number from 1 to quality drawn in onCreate; showAds compares it with the config's
     * joints value.
     */
    long executionRoll;



    /**
     * Lock number read from the Firebase falcons child; null means nothing is stored there yet.
     */
    Long remoteLock;
    /**
     * Lock number of the local config, or zero when no config JSON was stored.
     */
    Long lockCount;
    FirebaseDatabase database;
    DatabaseReference dbReference;
    /**
     * Set true once the Firebase lock read returns or is cancelled.
     */
    boolean remoteLoaded;
    /**
     * When true, onItemSelected does not start a preview load.
     */
    boolean loadingDisabled;

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private Gallery gallery;
    private ImageView previewView;  //   THIS SHOWS THE IMAGE
    /**
     * Bitmap currently in the preview, kept so that the next loaded image can recycle it.
     */
    private Bitmap previewBitmap;
    /**
     * Counts getView calls since the last interstitial attempt from the adapter and is reset to
     * zero after each attempt.
     */
    int pageCount = 0;

    /**
     * Resource ids of the gallery thumbnails, in the order of the thumbnail name array.
     */
    private ArrayList<Integer> thumbIds;
    /**
     * Resource ids of the full wallpapers, indexed by gallery position; it must be as long as
     * thumbIds, because the gallery size comes from thumbIds and get would throw for a missing
     * index.
     */
    private ArrayList<Integer> wallpaperIds;
    /**
     * Preview decode that is running, or null once its result has been applied.
     */
    private ImageLoadTask loadTask;

    /**
     * Every piece of state lives in the private "mountain" preferences; after each apply the field
     * is reloaded through getSharedPreferences.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    long newspaperValue;
    /**
     * Lock number parsed from the "fellowship" setting; it is written with each new config, and in
     * the offline and failure paths showAds runs only when lockCount has reached it.
     */
    long lockValue;

    /**
     * String settings copied from preferences in onCreate; several serve as AdManager campaign
     * names and as suffixes of the "tried" keys.
     */
    String glideValue;
    String victoriesValue;
    String appletonValue;
    String hiranmayValue;
    String bookshopValue;
    String walksValue;
    String grenadaValue;
    String raveValue;
    String addendumValue;
    String ansiValue;
    /**
     * excusesValue and grenadaValue name the two ad slots: the first is loaded at once by showAds,
     * the second is preloaded and shown later by skipInterstitial.
     */
    String excusesValue;
    String inclValue;
    String licenseeValue;
    String stratfordValue;
    String industriesValue;
    String cocaValue;
    /**
     * Read from the "moderators" and "guns" settings and compared with the "licensee" value in
     * onResume.
     */
    String licenseeMarker;
    String licenseeCompare;


    /**
     * Resource type name passed to getIdentifier when names are resolved to ids.
     */
    String resourceType;
    /**
     * Array entry name of the wallpaper last saved; saveWallpaperToDownloads sets it before
     * onWallpaperSaved reads it.
     */
    String selectedName;
    String nassauValue;
    /**
     * Database path prefix; the full record path is this plus the "dunes" setting.
     */
    String pathPrefix;

    /**
     * Pieces of file names and paths, and MediaStore column names, all read from settings in
     * onCreate.
     */
    String dateKey;
    String extensionValue;
    String separator;
    String mimeKey;
    String fileBaseName;
    String fileSuffix;
    String extensionSuffix;
    String rootKey;
    String cacheDirName;
    String targetToken;
    String dataKey;
    /**
     * Fallback string for the numeric "fellowship" and "newspaper" settings.
     */
    String defaultFellowship;
    /**
     * Default for the preference reads; it is assigned in onCreate only after
     * loadPreferencesFromFile has run.
     */
    String empty;
    /**
     * Parsed from "fellowship"; used as the compress quality and as the upper bound of the random
     * rolls in onCreate, so it must be positive or nextInt throws IllegalArgumentException.
     */
    int quality;
    /**
     * Action to run again once storage permission is granted: 1 saves, 2 shares.
     */
    int pendingAction;
    /**
     * Request code sent with the permission request; onRequestPermissionsResult does not check it.
     */
    int permissionCode;
    /**
     * The answer arrives in onRequestPermissionsResult, which acts on pendingAction.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionCode);
    }

    /**
     * This writes the same fields as saveLocalConfig, wrapped in a ConfigRecord whose lock is
     * lockValue. Keep the two builders in step, or the local and remote configs drift apart.
     */
    private void uploadConfig(){
        pendingConfig = new AppConfig();
        // The default is the empty string, so Long.parseLong throws NumberFormatException when any
        // of these numeric settings is missing or not a number.
        pendingConfig.joints=(Long.parseLong(prefs.getString("merck", empty)));
        pendingConfig.rigorous=(0L);
        pendingConfig.thats=Long.parseLong(prefs.getString("necessity",  empty));
        pendingConfig.trout=Long.parseLong(prefs.getString("acoustics", empty));
        pendingConfig.bisexual=(Long.parseLong(prefs.getString("heap",  empty)));
        pendingConfig.miner=(prefs.getString("liable", empty));
        pendingConfig.jeff=(prefs.getString("placebo", empty));
        pendingConfig.ajay=(prefs.getString("jews",  empty));
        pendingConfig.ashok=(ansiValue);
        pendingConfig.telstra11=(empty);
        pendingConfig.telstra12=(empty);
        pendingConfig.telstra21=(empty);
        pendingConfig.telstra22=(empty);
        pendingConfig.telstra31=(empty);
        pendingConfig.telstra32=(empty);
        pendingConfig.telstra41=(empty);
        pendingConfig.telstra42=(empty);
        // The lock goes into the record's falcons field, the same child that onCreate reads to
        // compare locks.
        ConfigRecord d = new ConfigRecord();
        d.falcons=(lockValue);
        d.cheats=(pendingConfig);
        // setValue replaces whatever is stored at this path, and the call does not wait for the
        // write to finish.
        database.getReference(pathPrefix + prefs.getString("dunes", empty)).setValue(d);
    }
    /**
     * Builds the same config as uploadConfig but stores it locally, as JSON under "francaise" with
     * lockValue under "lock", where onCreate finds it on the next start.
     */
    private void saveLocalConfig(){
        pendingConfig = new AppConfig();
        pendingConfig.joints=(Long.parseLong(prefs.getString("merck",  empty)));
        pendingConfig.rigorous=(0L);
        pendingConfig.thats=Long.parseLong(prefs.getString("necessity", empty));
        pendingConfig.trout=Long.parseLong(prefs.getString("acoustics", empty));
        pendingConfig.bisexual=(Long.parseLong(prefs.getString("heap",  empty)));
        pendingConfig.miner=(prefs.getString("liable", empty));
        pendingConfig.jeff=(prefs.getString("placebo",  empty));
        pendingConfig.ajay=(prefs.getString("jews", empty));
        pendingConfig.ashok=(ansiValue);
        pendingConfig.telstra11=(empty);
        pendingConfig.telstra12=(empty);
        pendingConfig.telstra21=(empty);
        pendingConfig.telstra22=(empty);
        pendingConfig.telstra31=(empty);
        pendingConfig.telstra32=(empty);
        pendingConfig.telstra41=(empty);
        pendingConfig.telstra42=(empty);
        Gson gson = new Gson();
        String json = gson.toJson(pendingConfig);
        // apply writes to disk in the background, but the in-memory preferences hold the new
        // values at once, so showAds can read them right away.
        editor.putLong("lock", lockValue);
        editor.putString("francaise", json);
        editor.apply();
        prefs = getSharedPreferences("mountain", Context.MODE_PRIVATE);
    }
    /**
     * Reads the whole record once; when it exists, its config and lock replace the local ones and
     * showAds runs with the fresh config, and when it does not, local state stays as it was and no
     * ads are loaded.
     */
    private void fetchRemoteState(){
        ValueEventListener syncListener = new ValueEventListener(){
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared first so that a null snapshot value is not mixed up with the result of
                // an earlier fetch.
                remoteState =null;
                remoteState = dataSnapshot.getValue(ConfigRecord.class);
                if (remoteState!=null){
                    editor = prefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(remoteState.cheats);
                    editor.putString("francaise", json );
                    // Storing the remote lock makes lockCount equal it on the next start, so the
                    // record is fetched again only once the remote lock changes.
                    editor.putLong("lock", remoteState.falcons);
                    editor.apply();
                    prefs = getSharedPreferences("mountain", Context.MODE_PRIVATE);
                    showAds();
                }
            }
            @Override
            public void onCancelled(DatabaseError error) {
                // On cancel only a toast appears and no ads are loaded on this path.
                Toast.makeText(radar.this, "willis", Toast.LENGTH_LONG).show();
            }
        };
        DatabaseReference ref = database.getReference( pathPrefix + prefs.getString("dunes", empty));
        ref.addListenerForSingleValueEvent(syncListener);
    }
    /**
     * Reads the stored config and sets the ad flags, then, unless the config's ashok value matches
     * targetToken, loads the first slot and preloads the second, each gated by daily show and
     * click counts below their limits, "supreme" below 1 and "filtered" true.
     */
    private void showAds(){
        Gson gson;
        String json;
        json = prefs.getString("francaise", empty);
        gson = new Gson();
        currentConfig = gson.fromJson(json, AppConfig.class);
        // Example: with quality 10 the roll is between 1 and 10; with joints 4, a roll of 7 clears
        // "filtered", which blocks both slots below and every later ad check until the next
        // onCreate sets it true again.
        if (executionRoll > currentConfig.joints){
            editor.putBoolean("filtered", false);
            editor.apply();
            prefs = getSharedPreferences("mountain", Context.MODE_PRIVATE);
        }
        // A match sets "prize" and skips all ad loading below.
        if (currentConfig.ashok.equals(targetToken)){
            editor.putBoolean("prize", true);
            editor.apply();
            prefs = getSharedPreferences("mountain", Context.MODE_PRIVATE);
        }
        else{
            // AdLimits is given the raw field, so a missing JSON field is turned into an empty
            // string before parsing.
            if (currentConfig.telstra21 ==null){
                currentConfig.telstra21 = empty;
            }
            // AdLimits supplies the limits, the skip, step and roll values, the network, the unit
            // id and the wait time that the checks below use.
            AdLimits c = new AdLimits(currentConfig.telstra21);
            if (AdManager.getDailyCount(this, excusesValue) < c.dailyShowLimit){
                if (AdManager.getDailyClickCount(this, excusesValue) < c.dailyClickLimit){
                    if (prefs.getLong("supreme", 0) < 1){
                        if (prefs.getBoolean("filtered", false)){
                            if (AdManager.shouldShowAd(this, excusesValue, c.skip, c.step, c.rollLimit)){
                                AdManager.setAdType(c.network);
                                // This slot is loaded with a wait time; the second slot is only
                                // preloaded here and is shown later from skipInterstitial.
                                AdManager.loadAd(c.adUnitId, this, c.waitMillis, excusesValue);
                            }
                        }
                    }
                }
            }
            // The second slot has the same gates but no shouldShowAd check, because it is only
            // preloaded here.
            if (currentConfig.telstra22 ==null){
                currentConfig.telstra22 = empty;
            }
            AdLimits c2 = new AdLimits(currentConfig.telstra22);
            if (AdManager.getDailyCount(this, grenadaValue) < c2.dailyShowLimit){
                if (AdManager.getDailyClickCount(this, grenadaValue) < c2.dailyClickLimit){
                    if (prefs.getLong("supreme", 0) < 1){
                        if (prefs.getBoolean("filtered", false)){
                            AdManager.setAdType(c2.network);
                            AdManager.preloadAd(c2.adUnitId, this, grenadaValue);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only write access is checked; share and save call this on Android M and later before they
     * touch files.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * These static setters let ImageLoadTask update the activity's private fields through the
     * instance it holds.
     */
    static
    void setPreviewBitmap(radar instance, Bitmap bitmap) {
        instance.previewBitmap = bitmap;
    }
//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    static void setLoadTask(radar instance, ImageLoadTask task) {
        instance.loadTask = task;
    }
//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void applyWallpaper(int position) {
        try {
            // On success, the result is set to OK and onWallpaperSet records the use and moves on.
            // An IOException only logs, with no result and no navigation.
            InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(position));
            // setWallpaper is the Context method that takes a stream; it needs the SET_WALLPAPER
            // permission.
            setWallpaper(wallpaper);
            wallpaper.close();
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("gravel", e.getMessage());
        }
    }

    /**
     * This has the same gates as the second showAds branch. It also requires shouldShowAd and
     * isAdReady, and it calls showAd instead of preloadAd.
     */
    private void skipInterstitial() {
        Gson gson = new Gson();
        String json = prefs.getString("francaise", empty);
        // The config is read fresh from preferences, so a remote fetch that finished after
        // onCreate is seen here.
        currentConfig = gson.fromJson(json, AppConfig.class);
        if (currentConfig.telstra22 ==null){
            currentConfig.telstra22 = empty;
        }
        AdLimits c = new AdLimits(currentConfig.telstra22);
        if (AdManager.getDailyCount(this, grenadaValue) < c.dailyShowLimit){
            if (AdManager.getDailyClickCount(this, grenadaValue) < c.dailyClickLimit){
                if (prefs.getLong("supreme", 0) < 1){
                    if (prefs.getBoolean("filtered", false)){
                        if (AdManager.shouldShowAd(this, grenadaValue, c.skip, c.step, c.rollLimit)){
                            // Nothing is shown when the preloaded ad is not ready yet; this call
                            // does not load one.
                            if (AdManager.isAdReady(this)){
                                AdManager.showAd(this, c.waitMillis, grenadaValue);
                            }
                        }
                    }
                }
            }
        }
    }
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void collectIds(Resources resources, String appPackage, int wallArrayId, int thumbArrayId) {
        String[] cellArray = resources.getStringArray(wallArrayId);
        for (String singleCell : cellArray) {
            int cellId = resources.getIdentifier(singleCell, resourceType, appPackage);
            if (cellId != 0) {
                wallpaperIds.add(cellId);}
        }
        String[] cellArray2 = resources.getStringArray(thumbArrayId);
        for (String singleCell : cellArray2) {
            int cellId = resources.getIdentifier(singleCell, resourceType, appPackage);
            if (cellId != 0) {
                thumbIds.add(cellId);
            }
        }
    }
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void loadIds() {
        // Both lists are created fresh, so a second call replaces rather than appends; 24 is only
        // the starting capacity.
        thumbIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);

        Resources resources = getResources();
        String appPackage = getApplication().getPackageName();
        collectIds(resources, appPackage, R.array.weighted, R.array.packages);


    }
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void onWallpaperSet() {
        editor = prefs.edit();
        editor.putString("eligible", prefs.getString( "powered", empty));
        // "roses" is reset to 0 in each onCreate, so it counts sets in this launch, while
        // "kicking" is not reset here and counts across launches.
        editor.putLong("roses",  1 + prefs.getLong("roses", 0));
        editor.putLong("kicking", 1 +prefs.getLong("kicking", 0));
        editor.apply();
        prefs = getSharedPreferences("mountain", Context.MODE_PRIVATE);
        startActivity(new Intent(this, omitted.class));
    }


    /**
     * Records a save: "eligible" takes the same name tail as the download path, with the "freight"
     * setting in place of the downloads folder and separator; "mailto" restarts each launch, while
     * "ganjan" keeps adding up.
     */
    public void onWallpaperSaved() {
        editor = prefs.edit();
        editor.putString("eligible", prefs.getString("freight", empty) + prefs.getString("inspectors", empty)+rootKey+ selectedName+ fileSuffix + extensionSuffix);
        editor.putLong("mailto", 1 + prefs.getLong("mailto", 0));
        editor.putLong("ganjan",  1 +prefs.getLong("ganjan", 0));
        editor.apply();
        prefs = getSharedPreferences("mountain", Context.MODE_PRIVATE);
        startActivity(new Intent(this, omitted.class));
    }



    /**
     * Dispatches the three buttons by view id; each acts on the gallery's selected position.
     */
    public
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.radical:
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.monastery:
                // From Android M on, share and save need storage permission at run time; without
                // it the action is kept in pendingAction and runs after the user grants access.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());}
                    else { pendingAction=2;
                        requestStoragePermission();}
                } else { shareWallpaper(gallery.getSelectedItemPosition());}
                break;
            case R.id.pathetic:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        // onWallpaperSaved runs only when the copy succeeded.
                        if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                            onWallpaperSaved();}
                    else { pendingAction=1;
                        requestStoragePermission();
                    }
                } else {if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                        onWallpaperSaved(); }
                break;

        }
    }


    /**
     * Decodes the selected wallpaper, writes it as PNG into a folder under the cache dir and
     * shares it through FileProvider with a chooser; an IOException while writing stops before
     * anything is shared.
     */
    private void shareWallpaper(int position) {
        Resources resources = getResources();
        Bitmap btm;
        InputStream image_stream;
        image_stream = resources.openRawResource(wallpaperIds.get(position));
        btm = BitmapFactory.decodeStream(image_stream);
        try {
            File root = new File(getCacheDir() , cacheDirName);
            root.mkdirs();
            // The same name pieces are joined again below for the File passed to FileProvider, so
            // both places must stay in step.
            String file_name = root + separator  +fileBaseName  + fileSuffix + extensionValue;
            FileOutputStream out = new FileOutputStream(file_name);
            // PNG is lossless, so the quality argument does not change the output.
            btm.compress(Bitmap.CompressFormat.PNG, quality, out);
            out.close();
            image_stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File newFile = new File(getCacheDir() , cacheDirName);
        // The authority must match a FileProvider declared for this package, and the cache folder
        // must be one of its shared paths, or getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this, "com.hd.sad.wallpaper.sad.images.sadbackgroundpicture", new File(newFile , fileBaseName+   fileSuffix + extensionValue));
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            // The MIME type comes from the provider, which derives it from the file extension.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }
    }
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected
    void onDestroy() {
        // The ad is released first; an unfinished preview decode is cancelled, so its
        // onPostExecute never runs against the destroyed views.
        AdManager.destroyAd(this);
        super.onDestroy();
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Each selection cancels an unfinished decode, both the bitmap decode and the task, then
     * starts a new one, so fast scrolling leaves only the latest load to reach the preview.
     */
    public
    void onItemSelected(AdapterView adapterView, View view, int position, long id) {

        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }
        if (!loadingDisabled) {
            loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        radar activity;
        BitmapFactory.Options ops;

        ImageLoadTask(radar activity) {
            this.activity = activity;
            // Each task has its own Options, so cancelling one decode does not affect the next;
            // ARGB_8888 without dithering keeps full colour.
            ops = new BitmapFactory.Options();
            ops.inDither = false;
            ops.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode stops a decode in progress, and cancel(true) makes AsyncTask call
         * onCancelled instead of onPostExecute.
         */
        void cancelDecode() {
            ops.requestCancelDecode();
            super.cancel(true);
        }

        protected
        Bitmap doInBackground(Integer... args) {
            // A task cancelled before it starts skips the decode.
            if (isCancelled())
                return null;
            try {
                return
                        BitmapFactory.decodeResource(activity.getResources(), activity.wallpaperIds.get(args[0]), ops);
            } catch (OutOfMemoryError outOfMemoryError) {
                return null;
            }
        }
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        protected
        void onPostExecute(Bitmap bitmap) {
            if (bitmap == null)
                return;
            // Checked again because mCancel can be set after decoding has already finished; a
            // stale bitmap is then recycled instead of shown.
            if (!isCancelled() && !ops.mCancel) {


                // Recycling before setImageBitmap does no harm, since both steps run on the main
                // thread before the next redraw.
                if (activity.previewBitmap != null) {
                    activity.previewBitmap.recycle();
                }

                ImageView imageView = activity.previewView;
                        imageView.setImageBitmap(bitmap);

                setPreviewBitmap(activity, bitmap);


                // Filtering and dithering smooth the scaled image, and postInvalidate then asks
                // for a redraw.
                Drawable drawable = imageView.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                imageView.postInvalidate();
                // Clearing loadTask marks that no decode is pending.
                setLoadTask(activity, null);

            } else {
                bitmap.recycle();
            }
        }
    }
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private class ImageAdapter extends BaseAdapter {
        radar activity;
        private LayoutInflater inflater;
        ImageAdapter(radar activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public
        int getCount() {
            // The count comes from thumbIds while selection indexes wallpaperIds, so the two lists
            // must match in length.
            return thumbIds.size();
        }

        public
        Object getItem(int position) {
            // Item and id are both just the position.
            return position;
        }

        public
        long getItemId(int position) {
            return position;
        }

        public
        View getView(int position, View convertView, ViewGroup parent) {

            // The adapter is an inner class, so this pageCount and activity.pageCount below are
            // the same field of the activity.
            pageCount++;
            Gson gson = new Gson();
            String json = prefs.getString("francaise", empty);
            currentConfig = gson.fromJson(json, AppConfig.class);
            // A null config skips the ad counting but a view is still returned.
            if (currentConfig != null){
                // The first interstitial waits for more than thats + 5 views, later ones for more
                // than trout views; with thats 10 the first call comes on the 16th view, since 16
                // - 5 = 11 > 10, and with trout 8 each later call comes on the 9th view after a
                // reset.
                if (skipCount ==0){
                    if ((activity.pageCount-5) > currentConfig.thats){
                        activity.skipInterstitial();
                        activity.pageCount = 0;
                        skipCount++;
                    }
                }
                else{
                    if ( activity.pageCount >  currentConfig.trout){
                        activity.skipInterstitial();
                        activity.pageCount = 0;
                        skipCount++;
                    }
                }
            }
            ImageView picturesView;
            // A convertView handed back by the gallery is reused instead of inflating a new
            // ImageView.
            if (convertView == null) {
                picturesView = (ImageView) inflater.inflate(R.layout.psalm, parent, false);
            } else {
                picturesView = (ImageView) convertView;
            }
            int picId = activity.thumbIds.get(position);
            picturesView.setImageResource(picId);

            Drawable thumbnail = picturesView.getDrawable();
            // A null drawable means the thumbnail did not load; it is only logged.
            if (thumbnail != null) {
                thumbnail.setDither(true);
            } else {
                Log.e("yang", String.format("indulgence", picId, position));
            }
            return picturesView;
        }
    }
    /**
     * Reloads preferences and, from the second resume on, refreshes the second ad slot: a ready ad
     * that belongs to another campaign is destroyed and the slot is preloaded again, and when no
     * ad is ready the slot is preloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();


        prefs = getSharedPreferences("mountain", Context.MODE_PRIVATE);


        resumeCount++;
        boolean keepOpen;
        prefs.getString("licensee", empty).equals(licenseeCompare);
        // The first resume follows onCreate and is skipped. From the second resume on, keepOpen
        // ends up true and the ad checks below run.
        if (resumeCount>1){
            if (resumeCount == 2){
                if (!prefs.getString("licensee", empty).equals(licenseeMarker)){
                    prefs.getString("licensee", empty).equals(licenseeMarker);
                }
                keepOpen = true;
            }
            else{
                keepOpen = false;
            }
            if (resumeCount>2)
            {
                keepOpen = true;
            }
            if (keepOpen){
                // The same four gates as in skipInterstitial guard the second slot here.
                if (currentConfig.telstra22 ==null){
                    currentConfig.telstra22 = empty;
                }
                AdLimits c = new AdLimits(currentConfig.telstra22);
                if (AdManager.getDailyCount(this, grenadaValue) < c.dailyShowLimit){
                    if (AdManager.getDailyClickCount(this, grenadaValue) < c.dailyClickLimit){
                        if (prefs.getLong("supreme", 0) < 1){
                            if (prefs.getBoolean("filtered", false)){
                                if (AdManager.isAdReady(this)){
                                    // campaignName tells which slot the loaded ad belongs to; an
                                    // ad loaded for the other slot is replaced by one for this
                                    // slot.
                                    if (!AdManager.campaignName.equals(grenadaValue)){
                                        AdManager.destroyAd(this);
                                        AdManager.setAdType(c.network);
                                        AdManager.preloadAd(c.adUnitId, this, grenadaValue);
                                    }
                                }
                                else{
                                    AdManager.setAdType(c.network);
                                    AdManager.preloadAd(c.adUnitId, this, grenadaValue);
                                }
                            }
                        }
                    }
                }
            }
            if (!keepOpen){
                finish();
            }
        }
    }


    /**
     * Only the first result is checked, which is write access, the first permission requested; on
     * denial nothing runs and pendingAction keeps its value.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // permission was granted
            if (pendingAction==1){
                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                    onWallpaperSaved();
            }
            if (pendingAction==2){
                shareWallpaper(gallery.getSelectedItemPosition());
            }

        }
    }
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to AdManager; the activity itself starts nothing for a result.
        AdManager.onAdResult(requestCode, resultCode, data);
    }

    /**
     * Copies the raw wallpaper at the position into the public Downloads folder under a name built
     * from settings and the wallpaper's array entry, then adds it to MediaStore; it returns false
     * only when the copy throws IOException.
     */
    private boolean saveWallpaperToDownloads( int position ) {
        InputStream image_stream;
        Resources resources = getResources();

        image_stream = resources.openRawResource(wallpaperIds.get(position));
        BitmapFactory.decodeStream(image_stream);

        // The name comes from the wallpaper array at the same position, which lines up with
        // wallpaperIds only when every name resolved in collectIds.
        String unescapedName = resources.getStringArray(R.array.weighted)[position];

        selectedName = unescapedName;



        String downloadPath;
        // This folder is outside app storage, so on Android M and later it needs the permission
        // checked in onClick.
        String downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        downloadPath = downloadsDir
                + separator
                + prefs.getString("inspectors", empty)
                + rootKey
                +selectedName
                + fileSuffix
                + extensionSuffix;

        File downloadFile = new File(downloadPath);
        // The id is resolved again from the name, and the raw bytes are copied as they are, not
        // encoded again.
        int resId = getResources().getIdentifier(unescapedName, resourceType, getPackageName());
        InputStream is = getResources().openRawResource(resId);
        try {
            copyToFile(is, downloadFile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;


    }

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void copyToFile(InputStream input, File output) throws IOException {
        output.getParentFile().mkdirs();
        output.createNewFile();
        // The file is overwritten, so saving the same wallpaper again leaves one copy. The data is
        // copied in 1024-byte chunks until read returns no more bytes.
        FileOutputStream out = new FileOutputStream(output);
        byte[] buffer = new byte[1024];
        int bytesRead = 0;
        while ((bytesRead = input.read(buffer)) > 0) {
            out.write(buffer, 0, bytesRead);
        }
        input.close();
        out.close();
        // The file is registered only after it has been fully written and closed.
        insertMediaRecord(output);
    }
    private void insertMediaRecord(File f ) {
        ContentValues values = new ContentValues();
        values.put(rootKey + dataKey, f.getAbsolutePath());
        values.put( mimeKey, fileBaseName + "/*");
        values.put( dateKey, System.currentTimeMillis());
        ContentResolver contentResolver = getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    /**
     * Returns true when the folder exists or was created, and false after logging when creating it
     * fails.
     */
    public static boolean makeDirs(String dirPath) {
        File dir = new File(dirPath);
        if ( ! (dir.exists()  || dir.mkdirs())) {
            Log.e("swimwear :: ", "yield");
            return false;
        }
        return true;
    }
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public boolean isPlayServicesAvailable(Context context)
    {
        // Any result other than SUCCESS, including a version that needs an update, counts as
        // unavailable.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if(result != ConnectionResult.SUCCESS)
        {
            return false;
        }

        return true;
    }

    /**
     * Reads the raw resource, turns its hex text back into characters with unscramble and a key
     * made by scramble, and stores each quoted key/value pair in preferences; it returns the empty
     * string whether reading succeeds or not.
     */
    private
    String loadPreferencesFromFile() {
        String settings = "";
        BufferedReader reader = null;
        try {
            InputStream checkStream = getResources().openRawResource(R.raw.printer);
            reader = new BufferedReader(new InputStreamReader(checkStream));

            // The buffer is sized from available() and filled by a single read.
            char[] bits = new char[checkStream.available()];
            reader.read(bits);
            String extracted = new String(bits);

            reader.close();

            // The key is the hex output of scramble on two fixed strings, so the resource must
            // have been produced with the same key.
            settings = unscramble(extracted, scramble ("com.hd.sad.wallpaper.sad.images.sadbackgroundpicturegoogle", "erutcipdnuorgkcabdas.segami.das.repapllaw.das.dh.moc"));

            editor = prefs.edit();
            // each line carries a quoted key and a quoted value
            String[] lines = settings.split("\n");
            for (int line = 0; line < lines.length; line++) {
                // Splitting on double quotes puts the key at index 1 and the value at index 3, as
                // in a line like "k" : "v"; lines with fewer than four parts are skipped.
                String[] params = lines[line].split("\"");
                if(params.length > 3){
                    String key = params[1];
                    String value = params[3];
                    editor.putString(key, value);
                }
            }
            // apply runs before onCreate reads the values back, and the in-memory preferences
            // already hold them by then.
            editor.apply();
            prefs = getSharedPreferences("mountain", Context.MODE_PRIVATE);
            return "";

        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());

        } finally {
            try {
                if (reader != null)reader.close();
            } catch (IOException e) {
                Log.e("ContentValues", e.getMessage());
            }
        }
        return "";
    }


////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private
    void initViews() {
        // Sets up the layout, the gallery adapter and the listeners; loadIds runs before the
        // adapter is attached because getCount reads thumbIds.
        pageCount = 0;
        setContentView(R.layout.kaviraj);
        loadIds();
        setContentView(R.layout.kaviraj);
        gallery = (Gallery) findViewById(R.id.cracking);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With callbacks off during a fling, onItemSelected fires once the gallery settles, not
        // for each item it passes.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.radical).setOnClickListener(this);
        findViewById(R.id.pathetic).setOnClickListener(this);
        findViewById(R.id.monastery).setOnClickListener(this);
        previewView = (ImageView) findViewById(R.id.reflective);
    }

    /**
     * Nothing happens when the selection clears; the preview keeps its last image.
     */
    public void onNothingSelected(AdapterView adapterView) {
    }


    /**
     * Turns each pair of hex digits into a character and XORs it with the key character at the
     * same index, after doubling the key until it covers half the input; with 4 hex digits and a
     * 1-character key the key doubles once to 2 characters, and pairs 0-1 and 2-3 use key
     * characters 0 and 1. The input needs an even length, or the last substring throws.
     */
    private static String unscramble(
            String scrambleCode,
            String key)
    {
        StringBuilder output = new StringBuilder();
        int ECLength = scrambleCode.length();
        for (; key.length() < ECLength / 2; key = key + key) ;
        for (int i = 0; i < ECLength; i += 2) {
            String hex = scrambleCode.substring(i, (i + 2));
            int decimal = Integer.parseInt(hex, 16);
            char encryptedChar = (char)decimal;
            char keyChar = key.charAt(i / 2);
            char decryptedChar = (char) (encryptedChar ^ keyChar);
            output.append(Character.toString(decryptedChar));
        }
        return output.toString();
    }

    /**
     * XORs each character with the key, doubled until it is long enough, and writes each result in
     * lower-case hex, padded to two digits; for a character code 0x41 and a key code 0x40 the
     * result is 0x01, written "01".
     */
    private static String scramble (String nassauString, String targetKey) {
        String scramble = "";
        String key = targetKey;
        for (; key.length() < nassauString.length(); key = key + key)
            continue;
        for (int i = 0; i < nassauString.length(); ++i) {
            char nassauChar = nassauString.charAt(i);
            char keyChar = key.charAt(i);
            int nassauInt = (int) nassauChar;
            int keyInt = (int) keyChar;
            int encryptedInt = (nassauInt ^ keyInt);

            String hexVal = Integer.toHexString(encryptedInt);
            // pad to two hex digits
            String twoCharVal = hexVal.length() < 2 ? "0" + hexVal : hexVal;
            if (i == 0)
                scramble = twoCharVal;
            else
                scramble = scramble + twoCharVal;
        }
        return scramble;
    }

    /**
     * True only when there is an active network that reports itself connected; no active network
     * gives null and so false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



    /**
     * Config last parsed from the "francaise" JSON; showAds, skipInterstitial, getView and
     * onResume all share it.
     */
    AppConfig currentConfig;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        resumeCount = 0L;
        skipCount = 0L;
        // Preferences are opened first because loadPreferencesFromFile writes into them.
        prefs = getSharedPreferences("mountain", Context.MODE_PRIVATE);
        editor = prefs.edit();





        // This must run before the reads below, which take their values from the pairs it stores.
        loadPreferencesFromFile();
        empty = "";

        defaultFellowship = prefs.getString("wherein", empty);
        raveValue=prefs.getString("rave", empty);
        licenseeCompare=prefs.getString("guns", empty);
        walksValue=prefs.getString("walks", empty);
        addendumValue=prefs.getString("addendum", empty);
        licenseeValue=prefs.getString("zamir", empty);
        excusesValue=prefs.getString("excuses", empty);
        grenadaValue=prefs.getString("grenada", empty);
        nassauValue=prefs.getString("nassau", empty);
        stratfordValue=prefs.getString("stratford", empty);
        appletonValue=prefs.getString("appleton", empty);
        bookshopValue=prefs.getString("bookshop", empty);
        hiranmayValue=prefs.getString("hiranmay", empty);
        industriesValue=prefs.getString("industries", empty);
        pathPrefix = prefs.getString("duane", empty);
        inclValue=prefs.getString("incl", empty);
        licenseeMarker=prefs.getString("moderators", empty);
        targetToken=prefs.getString("roland", empty);
        ansiValue=prefs.getString("ansi", empty);
        glideValue=prefs.getString("glide", empty);
        fileBaseName=prefs.getString("dorset", empty);
        cacheDirName =prefs.getString("tiff", empty);
        fileSuffix =prefs.getString("sensors", empty);
        rootKey  =prefs.getString("processing", empty);
        victoriesValue=prefs.getString("victories", empty);
        separator=prefs.getString("considers", empty);
        extensionValue=prefs.getString("reptiles", empty);
        extensionSuffix =prefs.getString("bore", empty);
        dataKey=prefs.getString("nirbhay", empty);
        dateKey  =prefs.getString("dharmendu", empty);
        mimeKey   =prefs.getString("energetic", empty);
        raveValue = prefs.getString("rave", empty);
        cocaValue=prefs.getString("coca", empty);
        resourceType = prefs.getString("promise", empty);
        chooserTitle = prefs.getString("democrat", empty);
        // The numeric settings are stored as strings; parseLong or parseInt throws
        // NumberFormatException when the setting is missing and the fallback is not a number
        // either.
        lockValue  = Long.parseLong( prefs.getString("fellowship", defaultFellowship));  // VALUE ARRIVES FROM STRING FORM
        newspaperValue  = Long.parseLong( prefs.getString("newspaper", defaultFellowship));  // VALUE ARRIVES FROM STRING FORM
        quality = Integer.parseInt( prefs.getString("fellowship",  defaultFellowship));
        quality= Integer.parseInt( prefs.getString("fellowship",  defaultFellowship));
        PackageInfo pInfo = null;
        try {

            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        pageCount = 0;
        AdManager.init(this);
        Random rand = new Random();
        // nextInt(quality) gives 0 to quality - 1, so the +1 moves each roll into 1 to quality.
        executionRoll = rand.nextInt(quality) + 1;





        // Per-launch reset: "rangers" counts launches, while "roses", "mailto" and "pills" start
        // again at zero.
        editor = prefs.edit();
        editor.putString("licensee", licenseeValue);
        editor.putLong("rangers", 1 + prefs.getLong("rangers", 0L));
        editor.putLong("roses", 0);
        editor.putLong("mailto", 0);
        editor.putLong("pills", 0);

        // Each ad slot name gets its own roll from 1 to quality, stored under "tried" plus that
        // name.
        Random r1 = new Random();
        int random1 = r1.nextInt(quality) + 1;
        editor.putLong("tried" + walksValue, random1);

        Random r2 = new Random();
        int random2 = r2.nextInt(quality) + 1;
        editor.putLong("tried" + addendumValue, random2);

        Random r3 = new Random();
        int random3 = r3.nextInt(quality) + 1;
        editor.putLong("tried" + excusesValue, random3);

        Random r4 = new Random();
        int random4 = r4.nextInt(quality) + 1;
        editor.putLong("tried" + grenadaValue, random4);

        Random r5 = new Random();
        int random5 = r5.nextInt(quality) + 1;
        editor.putLong("tried" + stratfordValue, random5);

        Random r6 = new Random();
        int random6 = r6.nextInt(quality) + 1;
        editor.putLong("tried" + appletonValue, random6);

        Random r7 = new Random();
        int random7 = r7.nextInt(quality) + 1;
        editor.putLong("tried" + hiranmayValue, random7);

        Random r8 = new Random();
        int random8 = r8.nextInt(quality) + 1;
        editor.putLong("tried" + industriesValue, random8);



        // Each launch turns "filtered" back on and clears "prize"; showAds may change both
        // afterwards.
        editor.putBoolean("filtered", true);
        editor.putBoolean("prize", false);
        editor.putString("fuels", prefs.getString("saravanan", empty));
        editor.apply();

        prefs = getSharedPreferences("mountain", Context.MODE_PRIVATE);
        // Views are built before the config sync, so the gallery can appear while Firebase is
        // still answering.
        initViews();

        Gson gson = new Gson();
        String json = prefs.getString("francaise", empty);
        localState = new ConfigRecord();
        lockCount=0L;
        // Without stored JSON, lockCount stays 0, which makes the block below create a local
        // config.
        if (!json.equals(empty)){
            localState.cheats = gson.fromJson(json, AppConfig.class);
            lockCount = prefs.getLong("lock", 0);
            localState.falcons = lockCount;
        }

        // if a current config doesnt exist locally, create one
        if (lockCount==0){
            saveLocalConfig();
            // lockCount then equals lockValue, so the later lockCount >= lockValue checks pass on
            // a first start.
            lockCount = lockValue;
        }

        // Online with Play services, the remote lock is read once and compared; in every other
        // path showAds runs only when the local lock has reached lockValue.
        if (isNetworkAvailable())
        {
            try
            {
                if(isPlayServicesAvailable(radar.this))
                {
                    remoteLock=null;
                    database = FirebaseDatabase.getInstance();
                    dbReference = database.getReference(pathPrefix + prefs.getString("dunes", empty)).child("falcons");
                    remoteLoaded = false;
                    ValueEventListener syncListener = new ValueEventListener() {
                        @Override
                        public
                        void onDataChange (DataSnapshot dataSnapshot){
                            remoteLoaded = true;
                            remoteLock = dataSnapshot.getValue(Long.class);


                            if (remoteLock == null){ // doesnt exist in FB yet
                                // Nothing is stored remotely yet, so the local settings are
                                // uploaded and their lock is taken as the remote one.
                                uploadConfig();
                                remoteLock = lockValue;
                            }

                            // Equal locks mean the local config is current, and a remote 999 with
                            // a local lock at or above lockValue also keeps it; any other mismatch
                            // fetches the remote record, which then calls showAds itself, so
                            // remote 5 against local 3 fetches.
                            if (remoteLock.equals(lockCount)){
                                showAds();
                            }
                            else{
                                if ((remoteLock==999) && (lockCount>=lockValue)){
                                    showAds();
                                }
                                else{
                                    fetchRemoteState();
                                }
                            }
                        }
                        @Override
                        public
                        void onCancelled (DatabaseError databaseError){
                            remoteLoaded = true;
                            // Error toasts appear only while "prize" is set.
                            if (getSharedPreferences("mountain", Context.MODE_PRIVATE).getBoolean("prize", false)){
                                Toast.makeText(radar.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            if (lockCount>=lockValue){
                                showAds();
                            }
                        }
                    };
                    DatabaseReference ref = database.getReference(pathPrefix + prefs.getString("dunes", empty)).child("falcons");
                    ref.addListenerForSingleValueEvent(syncListener);
                }
                else{
                    if (getSharedPreferences("mountain", Context.MODE_PRIVATE).getBoolean("prize", false)){
                        Toast.makeText(radar.this, "baron", Toast.LENGTH_LONG).show();
                    }
                    if (lockCount>=lockValue){
                        showAds();
                    }
                }
            } catch (Exception e) {
                if (getSharedPreferences("mountain", Context.MODE_PRIVATE).getBoolean("prize", false)){
                    Toast.makeText(radar.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (lockCount>=lockValue){
                    showAds();
                }
            }
        }
        else{
            if (lockCount>=lockValue){
                showAds();
            }
        }
    }

}
