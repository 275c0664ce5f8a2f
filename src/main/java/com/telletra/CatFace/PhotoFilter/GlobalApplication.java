/*
 * Sets up app-wide services once per process, in order: logging follows the build's debug flag,
 * toast and preference helpers get the application context, the network library gets the server
 * endpoint, then analytics and Firebase crash logging start.
 */
package com.telletra.CatFace.PhotoFilter;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.networklibs.NetworkConfig;

import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;

public class GlobalApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the first log call so the line below already obeys it.
        L.setDEBUG(BuildConfig.DEBUG);
        L.e("RUN", GlobalApplication.class.getSimpleName());
        T.init(getApplicationContext());
        SharePrefUtils.init(getApplicationContext());
        NetworkConfig.init(BuildConfig.SERVER_ENDPOINT, BuildConfig.DEV_MODE);
        AppUtils.getDefaultTracker(this);
        FirebaseUtils.getInstance(getApplicationContext());
        FirebaseUtils.setLogCrashEnable(true);
        // The builder gets no detect or penalty options, so the VM policy installed here has none.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can load once onCreate needs
        // them.
        MultiDex.install(this);

    }
}
