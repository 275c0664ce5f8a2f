// Stand-in for the mylibsutil library (not served by any registry).
package mylibsutil.myinterface;

import android.graphics.Bitmap;

public interface IOnResourceReady {
    /**
     * The image is loaded and already shown in the ImageView.
     */
    void OnResourceReady(Bitmap resource);

    void onLoadFailed();
}
