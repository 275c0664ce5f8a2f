/*
 * Listener receiving the position of a clicked layout item.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface OnListLayout {
    void OnItemLayoutClick(int pos);
}
