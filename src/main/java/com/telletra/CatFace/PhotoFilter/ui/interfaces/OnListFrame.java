package com.telletra.CatFace.PhotoFilter.ui.interfaces;

/**
 * Frame list click listener that receives both the item title and its position.
 */
public interface OnListFrame {
    void OnItemFrameClick(String title, int pos);
}
