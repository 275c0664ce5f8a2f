// Stand-in for TimeoutUtils of the firebasetrackerlib library (a delayed timeout on the main thread).
package com.bazooka.firebasetrackerlib;

import android.os.Handler;
import android.os.Looper;

public class TimeoutUtils {
    /**
     * Delay before the runnable given to run() is called, in milliseconds.
     */
    public static final long TIMEOUT_DELAY = 5000L;
    private final Handler handler;

    private TimeoutUtils() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static TimeoutUtils newInstance() {
        return new TimeoutUtils();
    }

    /**
     * Calls the runnable on the main thread once TIMEOUT_DELAY has passed, unless removeDelay runs
     * first.
     */
    public void run(Runnable runnable) {
        handler.postDelayed(runnable, TIMEOUT_DELAY);
    }

    public void removeDelay() {
        handler.removeCallbacksAndMessages(null);
    }
}
