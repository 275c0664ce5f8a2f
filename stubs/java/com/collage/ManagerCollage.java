// Stand-in for ManagerCollage of the collage library (not served by any registry): the view the
// editor's collage mode lays the picked photos out in. For now only the view the editor's layout holds.
package com.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ManagerCollage extends RelativeLayout {
    public ManagerCollage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
