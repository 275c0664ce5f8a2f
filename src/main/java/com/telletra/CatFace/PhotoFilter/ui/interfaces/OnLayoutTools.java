package com.telletra.CatFace.PhotoFilter.ui.interfaces;

/**
 * Listener for photo tool actions: flips, zoom and rotation steps that carry an int amount, bottom
 * toolbar visibility, and a photo change.
 */
public interface OnLayoutTools {

    void OnFlipH();

    void OnFlipV();

    void OnZoomIn(int x);

    void OnZoomOut(int x);

    void OnRotateL(int x);

    void OnRotateR(int x);

    void OnRotate360(int x);

    void OnShowHideLayoutToolsBottom(int visibility);

    void OnChangePhoto();
}
