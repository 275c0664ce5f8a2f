/*
 * Listener receiving the position of a clicked filter item.
 */
package com.telletra.CatFace.PhotoFilter.ui.interfaces;

public interface OnListFilter {
    void OnItemFilterClick(int pos);
}
