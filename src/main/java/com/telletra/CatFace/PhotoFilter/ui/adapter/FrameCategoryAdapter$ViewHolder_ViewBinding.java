/*
 * Fills the four view fields of a FrameCategoryAdapter.ViewHolder from one inflated category row
 * and clears them again on unbind. Each id must exist in the row with the stated class, or the
 * constructor throws an IllegalStateException naming the field.
 */
package com.telletra.CatFace.PhotoFilter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.CatFace.PhotoFilter.R;

public class FrameCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FrameCategoryAdapter.ViewHolder target;

    @UiThread
    public FrameCategoryAdapter$ViewHolder_ViewBinding(FrameCategoryAdapter.ViewHolder target, View source) {
        this.target = target;

        // Cover and icon come from different ids in the same row, and the adapter loads a separate
        // URL into each.
        target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_frame_cover, "field 'imageCover'", ImageView.class);
        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_frame_icon, "field 'imageIcon'", ImageView.class);
        target.tvCateName = Utils.findRequiredViewAsType(source, R.id.text_category_name, "field 'tvCateName'", TextView.class);
        target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads_category, "field 'layoutAds'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrameCategoryAdapter.ViewHolder target = this.target;
        // A second unbind throws, since the first call has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageCover = null;
        target.imageIcon = null;
        target.tvCateName = null;
        target.layoutAds = null;
    }
}
