/*
 * Listener for the bottom toolbar, with one no-argument callback per tool, from effects and
 * filters through share, layout, border and blur.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface OnToolsMasterBottom {
    void OnEffectClick();

    void OnFilterClick();

    void OnStickerClick();

    void OnFrameClick();

    void OnCropClick();

    void OnColorClick();

    void OnTextClick();

    void OnAddPhotoClick();

    void OnShareClick();

    void OnLayoutClick();

    void OnBorderClick();

    void OnBlurClick();
}
