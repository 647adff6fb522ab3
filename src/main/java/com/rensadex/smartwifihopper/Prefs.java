/*
 * Static store for the threshold and scan-frequency settings in the private "prefs"
 * SharedPreferences file, with defaults 25 and 5. initPrefs must run before any getter or setter,
 * because both static fields stay null until it does. Each setter commits its value right away.
 */
package com.rensadex.smartwifihopper;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    private static SharedPreferences.Editor prefsEditor;

    private static SharedPreferences prefs;

    private static final int THRESHOLD = 25;

    private static final int FREQUENCY = 5;

    public static void initPrefs(Context context) {

        prefs = context.getSharedPreferences("prefs", 0);
        prefsEditor = prefs.edit();
    }

    public static void setThreshold(int thresh) {
        prefsEditor.putInt("threshold", thresh);
        prefsEditor.commit();
    }

    public static int getThreshold() {
        return prefs.getInt("threshold", THRESHOLD);
    }

    public static void setFrequency(int freq) {
        prefsEditor.putInt("freq", freq);
        prefsEditor.commit();
    }

    public static int getFrequency() {
        return prefs.getInt("freq", FREQUENCY);
    }
}
