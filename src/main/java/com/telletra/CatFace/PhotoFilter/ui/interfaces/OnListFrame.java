package com.telletra.CatFace.PhotoFilter.ui.interfaces;

/**
 * Frame list click listener that receives both the frame URL and its position.
 */
public interface OnListFrame {
    void OnItemFrameClick(String urlFrame, int pos);
}
