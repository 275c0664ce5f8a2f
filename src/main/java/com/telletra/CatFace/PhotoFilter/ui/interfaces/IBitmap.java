/*
 * Callback that hands a finished Bitmap to its listener.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

import android.graphics.Bitmap;

public interface IBitmap {
    void onCompleted(Bitmap bitmap);
}
