/*
 * Shows a pinch-zoom tutorial overlay over the screen, with two images that move diagonally toward
 * and away from each other until the overlay is dismissed. show() reads the persisted flag
 * "TUT_ZOOM_DONE": when it is already true the overlay is hidden straight away, and otherwise it
 * becomes visible and the animation starts after 300 ms. A tap anywhere on the overlay calls
 * hideAndCache, which hides it and stores the flag so later show() calls stay hidden. hide() only
 * changes visibility, so the tutorial can appear again.
 */
package com.telletra.CatFace.PhotoFilter.ui.custom;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telletra.CatFace.PhotoFilter.R;

import mylibsutil.util.SharePrefUtils;

public class TutPinchZoomOverlay extends LinearLayout {

    private ImageView img1;
    private ImageView img2;

    public TutPinchZoomOverlay(Context context) {
        super(context);
        init();
    }

    public TutPinchZoomOverlay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TutPinchZoomOverlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TutPinchZoomOverlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this, so the layout is inflated into this view and both image fields
     * are set before show() can start an animation.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_tut_zoom, this);

        img1 = (ImageView) findViewById(R.id.image_pinch_one);
        img2 = (ImageView) findViewById(R.id.image_pinch_two);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAndCache();
            }
        });

    }

    private void startAnim() {
        // A Handler made with no arguments posts to the looper of the calling thread, so show()
        // must run on a thread that has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation(img1, true);
                startAnimation(img2, false);
            }
        }, 300);
    }

    public void show() {
        if (SharePrefUtils.getBoolean("TUT_ZOOM_DONE", false)) {
            hideAndCache();
        } else {
            setVisibility(VISIBLE);
            startAnim();
        }
    }

    public void hideAndCache() {
        setVisibility(GONE);
        SharePrefUtils.putBoolean("TUT_ZOOM_DONE", true);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void startAnimation(View target, boolean isFirst) {
        int widthScreen = getResources().getDisplayMetrics().widthPixels;
        Animation anim;
        if (isFirst) {
            // Offsets are whole fractions of the screen width: at 1080 px the first image moves
            // +108 x and -135 y, and the second moves -108 x and +135 y, the mirrored diagonal.
            anim = new TranslateAnimation(0, widthScreen / 10, 0, -widthScreen / 8);
        } else {
            anim = new TranslateAnimation(0, -widthScreen / 10, 0, widthScreen / 8);
        }
        // REVERSE with INFINITE makes each image travel out and back, 500 ms each way, without
        // end.
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(500);
        target.startAnimation(anim);
    }

}
