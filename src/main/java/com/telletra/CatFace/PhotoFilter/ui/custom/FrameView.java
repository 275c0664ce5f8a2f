package com.telletra.CatFace.PhotoFilter.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the chosen frame over the photo in the editor's frame mode.
 */
public class FrameView extends ImageView {
    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
