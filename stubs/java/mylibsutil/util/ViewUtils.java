// Stand-in for the mylibsutil library (not served by any registry).
package mylibsutil.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lets go of a screen's views when it is destroyed: drawable callbacks are cleared so the
 * drawables no longer hold on to the views.
 */
public class ViewUtils {
    public static void clearActivity(Activity activity) {
        clearRootView(activity.getWindow().peekDecorView());
    }

    public static void clearRootView(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                clearRootView(viewGroup.getChildAt(i));
            }
        }
    }
}
