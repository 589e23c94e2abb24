/*
 * Shows a full-screen page with the "fuels" text centred in white, waits "sample" milliseconds,
 * then finishes with RESULT_OK. AdManager.onAdResult needs that result to show the pending ad, so
 * this screen is the delay before the interstitial.
 */
package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ResultActivity extends Activity {
    /**
     * Stays 0 when the intent has no extras or no "sample" long, and then no timer is started.
     */
    long duration;
    String message,resultKey;
    Bundle extras;
    SharedPreferences prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras=getIntent().getExtras();
        if(extras==null){
            duration=0;
            message="";
        }
        else{
            duration=extras.getLong("sample");
            message=extras.getString("fuels");
        }
        prefs=getSharedPreferences("mountain",MODE_PRIVATE);
        // The preference value under "helsinki" becomes the name of the extra put into the result
        // intent.
        resultKey=prefs.getString("helsinki","");
        prefs.edit().putString("licensee",prefs.getString("moderators","")).apply();
        // Must come before setContentView, because a window feature cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
        TextView text = new TextView(this);
        RelativeLayout.LayoutParams layoutParam;
        layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParam);
        text.setText(message);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        text.setTextColor(Color.WHITE);

        layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(text, layoutParam);
        setContentView(layout);
        // Interval and total are both duration, so the timer simply fires onFinish once after
        // duration ms. Without it the screen stays until closed, giving the default
        // RESULT_CANCELED, which onAdResult ignores.
        if(duration>0)
        new CountDownTimer(duration, duration) {

            @Override
            public void onTick(long p1) {
            }

            @Override
            public void onFinish() {
                Intent i=new Intent();
                i.putExtra(resultKey,"");
                // The result is set before finish() so the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK,i);
                finish();

            }
        }.start();
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
    @Override
    protected void onResume(){
        super.onResume();
    }
}
