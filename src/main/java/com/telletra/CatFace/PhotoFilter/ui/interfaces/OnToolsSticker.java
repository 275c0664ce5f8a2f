/*
 * Callbacks to apply, cancel, hide or show the sticker tool controls.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface OnToolsSticker {
    void OnApplyToolsSticker();

    void OnCancelToolsSticker();

    void OnHideToolsSticker();

    void OnShowToolsSticker();
}
