/*
 * Image-loading listener that only carries an extra ImageView for subclasses and overrides none of
 * SimpleImageLoadingListener's callbacks.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class FakeImageSimpleImageLoadingListener extends SimpleImageLoadingListener {
    protected ImageView fakeImageView;

    public FakeImageSimpleImageLoadingListener(ImageView fakeImageView) {
        this.fakeImageView = fakeImageView;
    }
}
