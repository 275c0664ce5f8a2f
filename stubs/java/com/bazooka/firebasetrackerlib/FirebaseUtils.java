// Stand-in for FirebaseUtils of the firebasetrackerlib library (Firebase setup and Remote Config access).
package com.bazooka.firebasetrackerlib;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

public class FirebaseUtils {
    private static FirebaseUtils instance;

    public static FirebaseUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseUtils();
        }
        return instance;
    }

    /**
     * There is no crash reporter behind this stand-in.
     */
    public static void setLogCrashEnable(boolean enable) {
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
