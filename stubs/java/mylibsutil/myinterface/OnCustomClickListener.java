// Stand-in for the mylibsutil library (not served by any registry).
package mylibsutil.myinterface;

import android.view.MotionEvent;
import android.view.View;

public interface OnCustomClickListener {
    /**
     * Called when the finger is lifted from the view, with the ACTION_UP event.
     */
    void OnCustomClick(View view, MotionEvent event);
}
