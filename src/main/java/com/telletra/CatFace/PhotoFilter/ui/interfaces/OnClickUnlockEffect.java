/*
 * Listener for an unlock click carrying the current LayoutEffects view, and for closing ads.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

import com.telletra.CatFace.PhotoFilter.ui.components.effect.LayoutEffects;

public interface OnClickUnlockEffect {
    void onUnlockClick(LayoutEffects mCurrentLayoutBottom);
    void onCloseAds();
}
