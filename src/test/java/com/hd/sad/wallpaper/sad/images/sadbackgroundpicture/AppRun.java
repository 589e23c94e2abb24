package com.hd.sad.wallpaper.sad.images.sadbackgroundpicture;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Starts the app as its launcher does, and holds what the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    ActivityController<radar> radarController;

    @Before
    public void captureOutput() {
        // The image decode runs on the main thread, and its result is posted there.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void clearRemoteSettings() {
        System.setOut(stdout);
        if (!setting("duane").isEmpty()) {
            FirebaseDatabase.getInstance().getReference(remotePath()).setValue(null);
        }
    }

    radar startRadar() {
        radarController = Robolectric.buildActivity(radar.class).setup();
        idle();
        return radarController.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mountain", Context.MODE_PRIVATE);
    }

    static String setting(String key) {
        return prefs().getString(key, "");
    }

    static String remotePath() {
        return setting("duane") + setting("dunes");
    }

    String printed() {
        return printed.toString();
    }

    /** The stored config, as the app keeps it under "francaise". */
    static AppConfig storedConfig() {
        return new Gson().fromJson(setting("francaise"), AppConfig.class);
    }

    /** Puts a record with this config and lock under the app's remote path. */
    static void publishRemote(AppConfig config, long lock) {
        ConfigRecord record = new ConfigRecord();
        record.cheats = config;
        record.falcons = lock;
        FirebaseDatabase.getInstance().getReference(remotePath()).setValue(record);
    }

    /** What the remote database holds under the app's path. */
    static ConfigRecord remoteRecord() {
        ConfigRecord[] record = new ConfigRecord[1];
        FirebaseDatabase.getInstance().getReference(remotePath()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                record[0] = snapshot.getValue(ConfigRecord.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return record[0];
    }

    /** Closes the running app, then starts it again after the remote config changed to this one. */
    radar restartWithRemote(AppConfig config) {
        radarController.pause().stop().destroy();
        publishRemote(config, prefs().getLong("lock", 0) + 1);
        return startRadar();
    }

    /** A limits field that lets an ad through on the given network, after waitMs. */
    static String adLimits(long waitMs, String networkKey, String unit) {
        return "5," + waitMs + ",5,0,1,100," + setting(networkKey) + "," + unit;
    }
}
