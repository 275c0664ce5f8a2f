/*
 * Builds a new Glide bitmap target on each call. Its ready callback does nothing, and its failure
 * callback only defers to SimpleTarget.
 */
package com.telletra.CatFace.PhotoFilter.ui.widget.Glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

public class GlideUtils {

    /**
     * Target.SIZE_ORIGINAL loads the image at full size.
     */
    public static SimpleTarget<Bitmap> generateSimpleTarget() {
        // Each call creates a new anonymous subclass, so separate requests do not share a target.
        return new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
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
