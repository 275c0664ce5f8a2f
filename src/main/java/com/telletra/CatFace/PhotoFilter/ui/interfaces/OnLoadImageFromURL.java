/*
 * Callbacks for loading an image from a URL: start, download progress, the bitmap result, or
 * failure.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

import android.graphics.Bitmap;

public interface OnLoadImageFromURL {
    void onStart(String url);
    void onCompleted(Bitmap bitmap);
    void onDownloadProgress(int progress);
    void onFail();
}
