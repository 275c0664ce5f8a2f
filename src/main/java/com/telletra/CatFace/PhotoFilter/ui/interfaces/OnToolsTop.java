/*
 * Listener for the top bar's save and back actions.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface OnToolsTop {
    void OnSaveClick();

    void OnBackClick();
}
