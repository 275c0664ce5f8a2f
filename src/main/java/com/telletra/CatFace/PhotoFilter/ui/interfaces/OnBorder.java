/*
 * Listener reporting integer changes to border size, spacing and corner values.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface OnBorder {
    void OnSizeChange(int size);

    void OnSpaceChange(int space);

    void OnCornerChange(int corner);
}
