// Stand-in for ScaleImageView of the photo library com.xiaopo.flying.photo (not served by any
// registry): an ImageView.
package com.xiaopo.flying.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
