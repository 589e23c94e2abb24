/*
 * Shows a screen of texts and buttons whose strings all come from the "mountain"
 * SharedPreferences, and paces interstitial ads through AdManager using limits that AdLimits
 * builds from the JSON stored under "francaise". onCreate caches the stored strings and counters,
 * picks the "needs" or the "sheets" text, may load an ad tagged with stratfordValue and may
 * preload one tagged with appleUrl. The first button opens this app's page through openAppPage,
 * opens a browser URL or starts the aside activity; the second button shows a ready ad or
 * finishes. The "licensee" preference is a marker shared by the click handlers and onResume: it is
 * reset to savedLicensee after each check, and on every resume after the first, a value that
 * matches none of the expected markers finishes the activity.
 */
package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class omitted extends Activity{

    Button beigeButton;
    Button wizardsButton;
	/**
	 * Marker written back to "licensee" in onCreate, onResume and onDestroy; onResume compares the
	 * current "licensee" against it.
	 */
	String savedLicensee;
    String stratfordValue;
    String appleUrl;
    String vinegarUrl;
    String mailPrefix;
    String oceanicPrefix;

    /**
     * Set to 0 in onCreate and incremented in onResume, so the first resume after creation is 1
     * and skips the marker check.
     */
    long resumeCount;
    long rosesCount;
    long mailtoCount;
    long kickingCount;
    long ganjanCount;
    long rangersCount;
    long supremeCount;
    long pillsCount;
    /**
     * Flags added to the browser intent in StartListener.onClick.
     */
    int intentFlags;

    String moderatorsValue;
    String inclValue;
    String appealedPackage;

    String piercingValue;
    AppConfig configHolder;
	
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

    String raveValue;
    String receiverValue;
    String cocaValue;
    String ranjivValue;

    String fallback;

    String boreValue;
    String clothesValue;
    String junkValue;
    String glideValue;
    String sensorsUrl;
    String dorsetValue;

    private InterstitialAd interstitialAd;

    String reptilesValue;
    String considersValue;
    String victoriesValue;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        resumeCount = 0;

        configHolder = new AppConfig();
		
		prefs = getSharedPreferences("mountain", MODE_PRIVATE);
		
		savedLicensee = prefs.getString("nassau","");


        stratfordValue = prefs.getString("stratford","");
        appleUrl = prefs.getString("appleton","");

        moderatorsValue = prefs.getString("moderators","");
        inclValue  = prefs.getString("incl","");
        receiverValue = prefs.getString("receiver","");
        clothesValue = prefs.getString("clothes","");
        ranjivValue = prefs.getString("ranjiv","");
        junkValue = prefs.getString("junk","");
        appealedPackage = prefs.getString("appealed","");
        fallback = "";
        glideValue = prefs.getString("glide","");
        dorsetValue =  prefs.getString("dorset","");
        sensorsUrl =  prefs.getString("sensors","");
        victoriesValue =  prefs.getString("victories","");
        considersValue =  prefs.getString("considers","");
        reptilesValue =  prefs.getString("reptiles","");

        boreValue =  prefs.getString("bore","");
        mailPrefix =  prefs.getString("doctor","");
        vinegarUrl =  prefs.getString("vinegar","");
        oceanicPrefix =  prefs.getString("oceanic","");
        piercingValue =  prefs.getString("piercing","");
        raveValue =  prefs.getString("rave","");
        cocaValue =  prefs.getString("coca","");

        // Integer.parseInt throws NumberFormatException when the stored text is not a decimal int;
        // when "made" is absent, the "rave" string is parsed instead.
        intentFlags = Integer.parseInt(prefs.getString("made",raveValue));

        // Resets the marker before any button can change it, so onResume starts from
        // savedLicensee.
        SharedPreferences.Editor ed = getSharedPreferences("mountain", 0).edit();
        ed.putString("licensee", savedLicensee).apply();


        String json = prefs.getString("francaise","");

        Gson gson = new Gson();

        AppConfig rc = gson.fromJson(json, AppConfig.class);

        // Persistent counters read once here; only "pills" and "supreme" are written back by this
        // class, and their fields are kept in step with the stored values.
        rosesCount = prefs.getLong("roses",0);
        mailtoCount = prefs.getLong("mailto",0);
        kickingCount = prefs.getLong("kicking",0);
        ganjanCount = prefs.getLong("ganjan",0);
        rangersCount = prefs.getLong("rangers",0);
        supremeCount = prefs.getLong("supreme",0);
        pillsCount = prefs.getLong("pills",0);

		
		setContentView(R.layout.angular);


        beigeButton = (Button) findViewById(R.id.beige);
        beigeButton.setText(prefs.getString("schwartz",""));
        wizardsButton = (Button) findViewById(R.id.wizards);
        wizardsButton.setText(prefs.getString("bhutan",""));
        beigeButton.setOnClickListener(new StartListener(this));
        wizardsButton.setOnClickListener(new ContinueListener(this));
        Button accepting = (Button) findViewById(R.id.accepting);

        RatingBar ratingBar = (RatingBar) findViewById(R.id.cumbria);
        ratingBar.setVisibility(View.GONE);

        accepting.setOnClickListener(new CloseListener(this));

        // Decides before the layout branch whether an ad tagged with stratfordValue is loaded at
        // the end of onCreate.
        boolean loadAdNow = false;
        // AdLimits splits its argument, so a null field becomes "", which AdLimits turns into all-zero
        // limits.
        if(rc.telstra31 == null)
        {
            rc.telstra31 = "";
        }
        AdManager.init(this);
        AdLimits limits = new AdLimits(rc.telstra31);
        // The && chain short-circuits, so AdManager.getDailyClickCount and AdManager.shouldShowAd only run when the
        // earlier checks pass.
        if(AdManager.getDailyCount(this,stratfordValue)< limits.dailyShowLimit && AdManager.getDailyClickCount(this,stratfordValue)<limits.dailyClickLimit && prefs.getLong("supreme",0) < 1 && prefs.getBoolean("filtered",false) && AdManager.shouldShowAd(this,stratfordValue,limits.skip,limits.step,limits.rollLimit))
        {
            loadAdNow = true;
        }
        // The "sheets" layout with the rating bar is used only when getDailyCount for clothesValue
        // is 0, loadAdNow is false, "supreme" is below 1 and "pills" is below 5.
        if(!(AdManager.getDailyCount(this,clothesValue)==0 && !loadAdNow && supremeCount < 1 && pillsCount < 5))
        {
            ((TextView) findViewById(R.id.climate)).setText(prefs.getString("needs",""));
        }
        else
        {

            ((TextView) findViewById(R.id.climate)).setText(prefs.getString("sheets",""));
            ratingBar.setVisibility(View.VISIBLE);


            // Parses the JSON again, so the rc used after this branch comes from this parse.
            json = prefs.getString("francaise", "");
            gson = new Gson();
            rc = gson.fromJson(json, AppConfig.class);
            if(rc.telstra32 == null)
            {
                rc.telstra32 = "";
            }
            new AdLimits(rc.telstra32);
            // True when the first group holds, or when the second holds. First group: "filtered"
            // is false or the clothesValue count is 0, roses+mailto exceeds bisexual, and miner
            // equals cocaValue. Second group: for example kicking 10 + ganjan 6 = 16 > 15 and
            // roses 1 + mailto 1 = 2 > 1.
            if(((!prefs.getBoolean("filtered",false) || AdManager.getDailyCount(this,clothesValue)==0) && (rosesCount+mailtoCount)>rc.bisexual && rc.miner.equals(cocaValue)) || ((kickingCount+ganjanCount) > 15 && (rosesCount+mailtoCount) > 1))
            {

                // Hides the second button and centres the first: addRule with 0 drops
                // ALIGN_PARENT_RIGHT.
                findViewById(R.id.wizards).setVisibility(View.GONE);
                Button firstButton = (Button) findViewById(R.id.beige);

                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) firstButton.getLayoutParams();
                rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                firstButton.setLayoutParams(rl);
                // Bumps "pills" in storage and in pillsCount; once it reaches 5, the condition
                // above stops choosing the rating layout.
                editor = prefs.edit();
                editor.putLong("pills", prefs.getLong("pills", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("mountain", 0);
                pillsCount = pillsCount + 1;

            }
        }
        ((TextView) findViewById(R.id.keller)).setText(prefs.getString("mosquito",""));
        ((TextView) findViewById(R.id.cattle)).setText(prefs.getString("eligible",""));
        // loadAdNow uses the limits built from telstra31, which are replaced just below.
        if (loadAdNow) {
            AdManager.setAdType(limits.network);
            AdManager.loadAd(limits.adUnitId,this, limits.waitMillis,stratfordValue);

        }
        // rc is either the first parse or the re-parse from the branch above; telstra32 is
        // normalised either way before building AdLimits.
        if(rc.telstra32 == null)
        {
            rc.telstra32 = "";
        }
        // From here on, the limits come from telstra32.
        limits = new AdLimits(rc.telstra32);
        // Same checks as for loadAdNow, but against appleUrl and without AdManager.shouldShowAd.
        if(AdManager.getDailyCount(this,appleUrl)<limits.dailyShowLimit && AdManager.getDailyClickCount(this,appleUrl)<limits.dailyClickLimit && prefs.getLong("supreme",0) < 1 && prefs.getBoolean("filtered",false))
        {
            // Preloading happens independently of loadAdNow, so both an ad load and a preload can
            // start in one onCreate.
            AdManager.setAdType(limits.network);
            AdManager.preloadAd(limits.adUnitId,this, appleUrl);

        }
    }

	
	@Override
	protected void onDestroy() {
		// Leaves the marker at savedLicensee for the next instance.
		SharedPreferences.Editor ed = getSharedPreferences("mountain", 0).edit();
		ed.putString("licensee", savedLicensee).apply();

        super.onDestroy();
	}
	@Override
	protected void onResume() {

		super.onResume();

        resumeCount++;
        // Skips the check on the first resume that follows onCreate, so only a return from another
        // screen is checked.
        if(resumeCount>1)
        {
            boolean continueVal=false;

            if(resumeCount>1)
            {
                // "licensee" equal to moderatorsValue or to savedLicensee lets the activity
                // continue; equal to inclValue continues only when AdManager.eventTag matches
                // stratfordValue. Any other value, such as receiverValue when it matches none of
                // these, leads to finish.
                if(getSharedPreferences("mountain", 0).getString("licensee", "").equals(moderatorsValue))
                {
                    continueVal = true;
                }
                else if(getSharedPreferences("mountain", 0).getString("licensee", "").equals(inclValue))
                {
                    if(AdManager.eventTag.equals(stratfordValue))
                    {
                        continueVal = true;
                    }
                    else
                    {
                        AdManager.eventTag.equals(appleUrl);
                    }
                }
                else if(getSharedPreferences("mountain", 0).getString("licensee", "").equals(savedLicensee))
                {
                    continueVal=true;
                }

            }
            if(continueVal)
            {

                // Re-parses on each checked resume, so JSON written since onCreate is used.
                String json = prefs.getString("francaise", "");

                Gson gson = new Gson();
                AppConfig rc = gson.fromJson(json, AppConfig.class);

                if(rc.telstra32 == null)
                {
                    rc.telstra32 = "";
                }
                AdLimits limits = new AdLimits(rc.telstra32);
                if( AdManager.getDailyCount(this,appleUrl)<limits.dailyShowLimit && AdManager.getDailyClickCount(this,appleUrl)<limits.dailyClickLimit && prefs.getLong("supreme",0)<1 && prefs.getBoolean("filtered",false))
                {
                    // When AdManager.isAdReady is true, the calls run only if AdManager.campaignName differs
                    // from appleUrl, and AdManager.destroyAd runs first.
                    if( !AdManager.isAdReady(this))
                    {
                        AdManager.setAdType(limits.network);
                        AdManager.preloadAd(limits.adUnitId,this, appleUrl);
                    }
                    else if(!AdManager.campaignName.equals(appleUrl))
                    {
                        AdManager.destroyAd(this);
                        AdManager.setAdType(limits.network);
                        AdManager.preloadAd(limits.adUnitId,this, appleUrl);
                    }

                }
            }

            // Both branches reset the marker, so the next resume is judged only by what happens
            // after this one.
            if(!continueVal)
            {
                SharedPreferences.Editor ed = getSharedPreferences("mountain", 0).edit();
                ed.putString("licensee", savedLicensee).apply();
                finish();
            }
            else
            {
                SharedPreferences.Editor ed = getSharedPreferences("mountain", 0).edit();
                ed.putString("licensee", savedLicensee).apply();
            }

        }

	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to AdManager.onAdResult; super is not called.
        AdManager.onAdResult(requestCode,resultCode,data);

    }

	
	class StartListener implements View.OnClickListener {

        /**
         * Parsed once, when onCreate builds the listener; later changes to "francaise" are not
         * seen by this listener.
         */
        AppConfig rc;
        final omitted activity;

        StartListener(omitted activity) {
            this.activity = activity;

            String json = prefs.getString("francaise", "");

            Gson gson = new Gson();

            rc = gson.fromJson(json, AppConfig.class);

        }

        @Override
        public void onClick(View v) {

            // Same test that selects the rating layout in onCreate, using the cached supremeCount
            // and pillsCount.
            if (AdManager.getDailyCount(activity,clothesValue) == 0 && supremeCount< 1 && pillsCount < 5)
            {
                try {

                    // A failing launch in openAppPage's fallback throws ActivityNotFoundException,
                    // caught below, so the counters are not bumped and the activity finishes.
                    openAppPage(activity, activity.getPackageName());

                    editor = activity.prefs.edit();
                    // After this increment supremeCount is 1, so later clicks take the else
                    // branch, and the "supreme" < 1 checks for ads in this class fail.
                    editor.putLong("supreme", activity.prefs.getLong("supreme", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("mountain", 0);
                    supremeCount = supremeCount + 1;
                }
                catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            }
            else {
                // Example: roses 2 + mailto 4 = 6 is even, so a jeff that lowercases to
                // ranjivValue opens the browser; jeff matching junkValue opens it regardless of
                // parity. Any other case starts aside.
                if (((rosesCount + mailtoCount) % 2 == 0 && rc.jeff.toLowerCase().equals(ranjivValue)) || rc.jeff.toLowerCase().equals(junkValue)) {
                    Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(oceanicPrefix+ activity.prefs.getString("jews", "")));
                    browser.addFlags(intentFlags);
                    try {
                        // The marker is set to receiverValue before leaving, so the next onResume
                        // continues only if receiverValue equals one of the values it accepts.
                        SharedPreferences.Editor ed = getSharedPreferences("mountain", 0).edit();
                        ed.putString("licensee", receiverValue).apply();
                        activity.startActivity(browser);
                    } catch (ActivityNotFoundException anfe) {
                        activity.finish();
                    }
                } else {
                    activity.startActivity(new Intent(activity, aside.class));
                }

            }
        }
    }
	
	class ContinueListener implements View.OnClickListener {
		final omitted activity;
		
		ContinueListener(omitted activity) {
			this.activity = activity;
		}

        @Override
        public void onClick(View v) {

            // Parsed on every click, unlike StartListener, so the latest stored JSON and counters
            // apply.
            String json = prefs.getString("francaise", "");

            Gson gson = new Gson();
            AppConfig rc = gson.fromJson(json, AppConfig.class);

            if(rc.telstra32 == null)
            {
                rc.telstra32 = "";
            }
            AdLimits limits = new AdLimits(rc.telstra32);
            // Same conditions as loadAdNow in onCreate but against appleUrl; any failing check
            // finishes the activity.
            if (AdManager.getDailyCount(activity, appleUrl) < limits.dailyShowLimit && AdManager.getDailyClickCount(activity, appleUrl) < limits.dailyClickLimit && prefs.getLong("supreme", 0) < 1 && prefs.getBoolean("filtered", false) && AdManager.shouldShowAd(activity, appleUrl, limits.skip, limits.step, limits.rollLimit)) {

                // An ad is shown only when AdManager reports one ready; every other outcome
                // finishes the activity.
                if (AdManager.isAdReady(activity)) {
                    AdManager.showAd(activity, limits.waitMillis, appleUrl);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
            return;
        }

    }

    class CloseListener implements View.OnClickListener {
        final omitted activity;

        CloseListener(omitted activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }

    }


    // Opens the page for the given package, using the configured app if it can handle it.
    public void openAppPage(Context ctx, String packageToOpen) {
        // The URI is mailPrefix followed by the package name, for example mailPrefix +
        // getPackageName() when called from StartListener.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(mailPrefix + packageToOpen));
        PackageManager pm = ctx.getPackageManager();
        boolean found = false;
        // Only the activity whose application package equals appealedPackage is launched, and only
        // the first such match because of the break.
        List<?> apps = pm.queryIntentActivities(intent, 0);
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo ri = (ResolveInfo) apps.get(i);
            if (ri.activityInfo.applicationInfo.packageName.equals(appealedPackage)) {
                String packageName = ri.activityInfo.applicationInfo.packageName;
                String className = ri.activityInfo.name;
                ComponentName cn = new ComponentName(packageName, className);
                found = true;
                // NEW_TASK, RESET_TASK_IF_NEEDED and CLEAR_TOP are set together with an explicit
                // component.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(cn);
                ctx.startActivity(intent);
                break;
            }
        }
        // With no matching activity, a second URI built from vinegarUrl is opened with no explicit
        // component, leaving the choice to the system.
        if (!found) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(vinegarUrl + packageToOpen)));
        }
    }
}
