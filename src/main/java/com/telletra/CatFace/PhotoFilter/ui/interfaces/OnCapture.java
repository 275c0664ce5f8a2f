/*
 * Result callback for a capture: the image path on success, or a failure signal.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface OnCapture {
    void onSuccess(String pathImage);

    void onFail();
}
