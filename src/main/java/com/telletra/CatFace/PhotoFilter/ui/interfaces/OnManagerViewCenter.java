/*
 * Single callback asking the listener to hide a center view.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface OnManagerViewCenter {
    void onHideViewCenter();
}
