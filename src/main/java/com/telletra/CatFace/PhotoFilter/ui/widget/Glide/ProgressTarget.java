/*
 * Sits between a Glide request and the target it wraps: on success or on failure it calls the
 * subclass's onDelivered, then passes the same arguments unchanged to that target. Of the four
 * abstract hooks, only onDelivered is called here.
 */
package com.telletra.CatFace.PhotoFilter.ui.widget.Glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Wraps a target: the load of model reaches the wrapped target, and the download's events reach
 * the subclass.
 */
public abstract class ProgressTarget<T, Z> extends SimpleTarget<Z> {
    private final Target<Z> target;

    public ProgressTarget(T model, Target<Z> target) {
        this.target = target;
    }

    public abstract void onConnecting();

    public abstract void onDownloading(long bytesRead, long expectedLength);

    public abstract void onDownloaded();

    public abstract void onDelivered();

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        // Runs before the wrapped target receives the resource, so the subclass learns of delivery
        // first.
        onDelivered();
        target.onResourceReady(resource, animation);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        onDelivered();
        target.onLoadFailed(e, errorDrawable);
    }
}
