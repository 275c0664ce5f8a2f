// Stand-in for the mylibsutil library (not served by any registry).
package mylibsutil.util;

import android.util.Log;

/**
 * Logging through android.util.Log. Debug lines are written only when DEBUG is set; error lines
 * always are.
 */
public class L {
    private static final String TAG = "L";
    private static boolean DEBUG = false;

    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    public static boolean isDEBUG() {
        return DEBUG;
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
