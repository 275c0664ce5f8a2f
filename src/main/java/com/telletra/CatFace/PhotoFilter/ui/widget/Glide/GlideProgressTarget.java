/*
 * Turns ProgressTarget download events into four simpler abstract hooks. Byte counts become a
 * whole percentage and delivery becomes completion. Glide's ready and failed results are passed on
 * after the superclass handles them. Connecting and downloaded events are ignored.
 */
package com.telletra.CatFace.PhotoFilter.ui.widget.Glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;

public abstract class GlideProgressTarget<T, Z> extends ProgressTarget<T, Z> {
    public GlideProgressTarget(T model, Target<Z> target) {
        super(model, target);
    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void onDownloaded() {
    }

    @Override
    public void onDownloading(long bytesRead, long expectedLength) {
        // Multiplying before dividing keeps integer division from truncating small fractions to
        // zero. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
        onProgress((int) (100L * bytesRead / expectedLength));
    }

    @Override
    public void onDelivered() {
        onCompleted();
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        // The superclass handles the resource first, then the subclass hook receives the same
        // resource and animation.
        super.onResourceReady(resource, animation);
        onBitmap(resource, animation);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        onFailed(e, errorDrawable);
    }

    public abstract void onProgress(int progress);

    public abstract void onCompleted();

    public abstract void onBitmap(Z resource, GlideAnimation<? super Z> animation);

    public abstract void onFailed(Exception e, Drawable errorDrawable);
}
