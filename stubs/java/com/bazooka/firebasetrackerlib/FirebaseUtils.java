// Stand-in for FirebaseUtils of the firebasetrackerlib library (Firebase setup and Remote Config access).
package com.bazooka.firebasetrackerlib;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

public class FirebaseUtils {
    private static FirebaseUtils instance;
    private static boolean logCrashEnable = false;
    private final Context context;

    private FirebaseUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FirebaseUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseUtils(context);
        }
        return instance;
    }

    /**
     * Only remembers the flag: there is no crash reporter behind this stand-in.
     */
    public static void setLogCrashEnable(boolean enable) {
        logCrashEnable = enable;
    }

    /**
     * A Remote Config whose defaults are the given map. devMode is accepted for the callers' sake;
     * this stand-in always asks the content server on fetch.
     */
    public FirebaseRemoteConfig getRemoteConfig(boolean devMode, HashMap<String, Object> defaults) {
        FirebaseRemoteConfig remoteConfig = new FirebaseRemoteConfig();
        remoteConfig.setDefaults(defaults);
        return remoteConfig;
    }
}
