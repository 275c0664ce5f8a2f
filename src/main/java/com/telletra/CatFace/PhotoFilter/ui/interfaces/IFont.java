/*
 * Callback that receives a Typeface through its single method.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

import android.graphics.Typeface;

public interface IFont {
    void OnFont(Typeface typeface);
}
