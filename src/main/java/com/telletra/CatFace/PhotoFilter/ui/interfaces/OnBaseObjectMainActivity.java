/*
 * Callbacks for attaching an object and for loading its resources.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface OnBaseObjectMainActivity {
    void onAttach();
    void onLoadResource();
}
