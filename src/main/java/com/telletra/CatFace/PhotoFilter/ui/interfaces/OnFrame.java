/*
 * Listener receiving the position of a clicked frame item.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface OnFrame {
    void onItemFrameClick(int position);
}
