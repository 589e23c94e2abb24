/*
 * Shows a black screen of eight tiles whose captions and link targets all come from the "mountain"
 * preferences, plus a back button, a share menu action and an ad that loads only when daily limits
 * allow. onCreate reads the stored strings into fields, and the tile listeners, openAppPage and
 * the share action use those fields later. Each tile click goes through openAppPage, which tries
 * to open a link inside the package stored under "appealed" and otherwise opens a link built from
 * "vinegar". Ad decisions pass through AdLimits, built from stored JSON, and AdManager, keyed by
 * the "hiranmay" string.
 */
package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * All screen state lives in package-private fields set in onCreate; nothing comes from
 * savedInstanceState, so a recreated activity reads the preferences again.
 */
public class aside extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        setContentView(R.layout.bangalore);

        // The back button finishes the activity, the same as exits.
        final Button backButton = findViewById(R.id.para);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // prefs is kept as a field because the tile listeners read their keys from it at click
        // time, not at creation time.
        prefs = getSharedPreferences("mountain", MODE_PRIVATE);
        //From Preference
        empty =  "";
        // With empty as the default, a missing key yields an empty string instead of null, so
        // setText and the string joins below get no null from these reads.
        hiranmay = prefs.getString("hiranmay" ,empty);
        bookshop = prefs.getString("bookshop",empty);
        appUrl = prefs.getString("doctor",empty);
        webUrl = prefs.getString("vinegar",empty);
        oceanic = prefs.getString("oceanic",empty);
        piercing = prefs.getString("piercing",empty);
        targetPackage = prefs.getString("appealed",empty);
        shareType = prefs.getString("nithilan",empty);
        processing =  prefs.getString("processing",empty);
        // Copies the value read from "bookshop" into "licensee" on every create; apply changes the
        // in-memory value at once and writes to disk in the background.
        getSharedPreferences("mountain", MODE_PRIVATE).edit().putString("licensee",bookshop).apply();



        // Each of the eight tiles follows one pattern: a caption from its own key, a second text
        // from "hvac" that every tile shares, and an image click that opens the package name under
        // a per-tile key. For example, the first tile shows "micronesia" and opens "krishnakumar".
        TextView cp1 = (TextView) findViewById(R.id.cessation);
        String cv1Text2 = prefs.getString("micronesia",empty);
        cp1.setText(cv1Text2);
        TextView cp2 = (TextView) findViewById(R.id.montgomery);
        String cv2Text2 = prefs.getString("evolve",empty);
        cp2.setText(cv2Text2);
        ImageView iv1 = (ImageView) findViewById(R.id.dislike);
        TextView cv1 = (TextView) findViewById(R.id.saxon);
        String cv1Text = prefs.getString("hvac",empty);
        cv1.setText(cv1Text);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is read when tapped, so a value stored after onCreate is still used.
                openAppPage(aside.this,prefs.getString("krishnakumar",empty));
            }
        });
        TextView cp3 = (TextView) findViewById(R.id.aryaman);
        String cv3Text2 = prefs.getString("molded",empty);
        cp3.setText(cv3Text2);
        ImageView iv2 = (ImageView) findViewById(R.id.policing);
        TextView cv2 = (TextView) findViewById(R.id.vishwanath);
        String cv2Text = prefs.getString("hvac",empty);
        cv2.setText(cv2Text);
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage(aside.this,prefs.getString("hears",empty));
            }
        });
        TextView cp4 = (TextView) findViewById(R.id.baskets);
        String cv4Text2 = prefs.getString("unnamed",empty);
        cp4.setText(cv4Text2);
        ImageView iv3 = (ImageView) findViewById(R.id.barker);
        TextView cv3 = (TextView) findViewById(R.id.pumpkin);
        String cv3Text = prefs.getString("hvac",empty);
        cv3.setText(cv3Text);
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage(aside.this,prefs.getString("blossom",empty));
            }
        });
        TextView cp5 = (TextView) findViewById(R.id.arcadia);
        String cv5Text2 = prefs.getString("linux",empty);
        cp5.setText(cv5Text2);
        ImageView iv4 = (ImageView) findViewById(R.id.website);
        TextView cv4 = (TextView) findViewById(R.id.parties);
        String cv4Text = prefs.getString("hvac",empty);
        cv4.setText(cv4Text);
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage(aside.this,prefs.getString("aijaz",empty));
            }
        });
        TextView cp6 = (TextView) findViewById(R.id.ekansh);
        String cv6Text2 = prefs.getString("baldev",empty);
        cp6.setText(cv6Text2);
        ImageView iv5 = (ImageView) findViewById(R.id.sullivan);
        TextView cv5 = (TextView) findViewById(R.id.stamps);
        String cv5Text = prefs.getString("hvac",empty);
        cv5.setText(cv5Text);
        iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage(aside.this,prefs.getString("upset",empty));
            }
        });
        TextView cp7 = (TextView) findViewById(R.id.longest);
        String cv7Text2 = prefs.getString("piece",empty);
        cp7.setText(cv7Text2);
        ImageView iv6 = (ImageView) findViewById(R.id.ladies);
        TextView cv6 = (TextView) findViewById(R.id.scroll);
        String cv6Text = prefs.getString("hvac",empty);
        cv6.setText(cv6Text);
        iv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage(aside.this,prefs.getString("strict",empty));
            }
        });
        TextView cp8 = (TextView) findViewById(R.id.richer);
        String cv8Text2 = prefs.getString("datta",empty);
        cp8.setText(cv8Text2);
        ImageView iv7 = (ImageView) findViewById(R.id.granny);
        TextView cv7 = (TextView) findViewById(R.id.recursive);
        String cv7Text = prefs.getString("hvac",empty);
        cv7.setText(cv7Text);
        iv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage(aside.this,prefs.getString("samir",empty));
            }
        });
        TextView cp9 = (TextView) findViewById(R.id.ramswaroop);
        String cv9Text2 = prefs.getString("shatrujit",empty);
        cp9.setText(cv9Text2);
        ImageView iv8 = (ImageView) findViewById(R.id.zipper);
        TextView cv8 = (TextView) findViewById(R.id.twilight);
        String cv8Text = prefs.getString("hvac",empty);
        cv8.setText(cv8Text);
        iv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage(aside.this,prefs.getString("hugo",empty));
            }
        });

        // Color.rgb(0,0,0) gives opaque black, since rgb sets alpha to 255.
        int mycolor = Color.rgb(0,0,0);
        RelativeLayout ll = (RelativeLayout) findViewById(R.id.mainLL);
        ll.setBackgroundColor(mycolor);


        // config is dereferenced right after parsing, so the stored JSON is expected to hold an
        // object.
        String configString = prefs.getString("francaise", empty);
        // The JSON read from "francaise" is parsed into AppConfig on every create, so later changes
        // to the stored JSON take effect on the next launch.
        AppConfig config = new Gson().fromJson(configString, AppConfig.class);
        // Defaults telstra41 to "" so AdLimits always receives a non-null string.
        if (config.telstra41 == null) config.telstra41 = empty;
        // init runs before the shown counts are read through getDailyCount and getDailyClickCount.
        AdManager.init(this);

        // Every ad setting used below (show and click caps, skip, step, rollLimit, network, ad
        // unit and wait time) comes from this one string.
        AdLimits limits = new AdLimits(config.telstra41);
        // Both tallies are looked up under hiranmay. With a dailyShowLimit of 3 and showsToday of
        // 3, 3 < 3 is false and no ad loads; at showsToday 2 the remaining checks decide.
        long showsToday = AdManager.getDailyCount(this, hiranmay);
        long clicksToday = AdManager.getDailyClickCount(this, hiranmay);


        // All five checks must pass. "supreme" counts as unset at its default of 0, while a
        // missing "filtered" defaults to false and blocks the branch. Because of short-circuiting,
        // shouldShowAd runs only when the first four checks hold.
        if (showsToday < limits.dailyShowLimit &&
                clicksToday < limits.dailyClickLimit &&
                prefs.getLong("supreme", 0) < 1 &&
                prefs.getBoolean("filtered", false) &&
                AdManager.shouldShowAd(this, hiranmay, limits.skip, limits.step, limits.rollLimit)) {

            // setAdType runs before loadAd, and only inside this branch.
            AdManager.setAdType(limits.network);
            // Receives the same hiranmay key as the counts, so loads are tied to the tallies read
            // above.
            AdManager.loadAd(limits.adUnitId, this, limits.waitMillis, hiranmay);


        }
    }

    /**
     * Returning super's result keeps the default handling that lets the inflated menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.surprising, menu);
        return super.onCreateOptionsMenu(menu);
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shared text is webUrl followed by this app's own package name, so a webUrl of "X"
        // and a package "p" give "Xp"; the MIME type comes from "nithilan". The intent goes
        // straight to startActivity without a chooser.
        if (item.getItemId() == R.id.action_share) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    webUrl + getPackageName()
                    );
            sharingIntent.setType(shareType);
            startActivity(sharingIntent);
            return true;
        }


        // Any other item, such as the home or up action, gets the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * onPause and onResume only call through to super; they hold no state of their own.
     */
    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }


    // Opens the link in the target package if it can handle it, otherwise via the web URL.
    public void openAppPage(Context context, String packageName) {
        // The first link tried is appUrl (from "doctor") followed by the package name passed in.
        String url = appUrl;

        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url + packageName));

        PackageManager pm = context.getPackageManager();

        boolean appInstalledOrNot = false;
        // Flags of 0 ask for every activity that can view this URI, so the loop can look for one
        // that belongs to targetPackage.
        List<ResolveInfo> appsList = pm.queryIntentActivities(webIntent, 0);

        for (ResolveInfo resolveInfo : appsList) {
            // The first activity from targetPackage wins, and the loop stops there. An empty
            // targetPackage matches no real package name, so the web fallback is used.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(
                        activityInfo.applicationInfo.packageName,
                        activityInfo.name);
                // NEW_TASK starts the target in its own task, RESET_TASK_IF_NEEDED brings that
                // task to a clean state, and CLEAR_TOP removes activities above an existing
                // instance.
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                webIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component sends the intent to that exact activity, so no app picker
                // appears.
                webIntent.setComponent(name);
                context.startActivity(webIntent);
                appInstalledOrNot = true;
                break;
            }
        }

        // The fallback builds a new intent with webUrl instead of appUrl and no flags or
        // component, so any handler for that URI, such as a browser, can open it.
        if (!appInstalledOrNot) {
            webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webUrl + packageName));
            context.startActivity(webIntent);
        }
    }

    /**
     * Filled in onCreate: appUrl from "doctor", webUrl from "vinegar", targetPackage from
     * "appealed", shareType from "nithilan", and the others from keys of the same name.
     */
    String processing;
    String oceanic;
    String bookshop;
    String piercing;
    String appUrl;
    String webUrl;
    String targetPackage;
    String shareType;

    /**
     * Public, with a single View parameter, which is the signature an XML onClick handler needs;
     * it finishes the activity just as the back button does.
     */
    public void exits (View v){
        finish();
    }

    /**
     * hiranmay is the key for every AdManager count and load, and empty is the default for every
     * preference read.
     */
    String hiranmay;SharedPreferences prefs;String empty;
    			SharedPreferences.Editor editor;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // Results are passed on to AdManager without calling super.
        AdManager.onAdResult(requestCode, resultCode, intent);
    }


}
