package com.telletra.CatFace.PhotoFilter.ui.widget.Glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class GlideUtils {

    /**
     * Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so the image loads at full size.
     */
    public static SimpleTarget<Bitmap> generateSimpleTarget() {
        return new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            // The loaded bitmap is ignored here; callers that need it must use another target.
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);

            }
        };
    }
}
