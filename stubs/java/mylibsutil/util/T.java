// Stand-in for the mylibsutil library (not served by any registry).
package mylibsutil.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere, once init has been given the application context.
 */
public class T {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void show(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
