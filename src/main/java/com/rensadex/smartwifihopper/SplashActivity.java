/*
 * Entry screen that gates the app on Config.permissions. If Config.hasPermissions reports them
 * granted, a Timer task finishes this activity and starts MainActivity after 3000 ms. Otherwise
 * Config.givePermissions asks for them with request code 101. onRequestPermissionsResult handles
 * that code: it runs the same delayed hand-off only when every permission was granted, and
 * otherwise leaves the user on this screen with a toast.
 */
package com.rensadex.smartwifihopper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

    private static final String TAG = "SplashActivity";

    @Override
    public void onCreate(Bundle SavedInstanceState) {

        super.onCreate(SavedInstanceState);
        setContentView(R.layout.splash_activity);

        checkPermissions();
    }

    private void checkPermissions() {
        Log.d(TAG, " ------- checkPermissions() -------");

        if (Config.hasPermissions(SplashActivity.this, Config.permissions)) {

            Log.d(TAG, "permission already granted.");
            TimerTask task = new TimerTask() {
                @Override
                public void run() {

                    finish();
                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                }
            };
            // Timer runs the task on its own background thread after the delay, so the splash
            // layout stays visible for three seconds.
            new Timer().schedule(task, 3000);

        } else {
            Log.d(TAG, "permission not granted, giving now!");
            Config.givePermissions(SplashActivity.this, Config.permissions, 101);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allPermissionGiven;
        switch (requestCode) {
            case 101:
                Log.d(TAG, " MainActivity -------- grantResults length " + grantResults.length);
                // Starts false for an empty result array, which Android returns when the request
                // is cancelled, so that case counts as refused; one denied entry, as in {GRANTED,
                // DENIED}, also makes it false in the loop.
                allPermissionGiven = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allPermissionGiven = false;
                    }
                }
                if (allPermissionGiven) {
                    Log.d(TAG, "permission given.");
                    Toast.makeText(SplashActivity.this, "permissions given.", Toast.LENGTH_SHORT).show();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {

                            finish();
                            Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(mainIntent);
                        }
                    };
                    new Timer().schedule(task, 3000);
                } else {
                    // No new request is made here, so the app stays on the splash screen.
                    Log.d(TAG, "permission not given");
                    Toast.makeText(SplashActivity.this, "permissions not given!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
