/*
 * Binds FrameCategoryFragment's ad container and category list from its inflated view, and clears
 * them again on unbind. The constructor fills both fields at once; unbind nulls them and may only
 * run once per binding.
 */
package com.telletra.CatFace.PhotoFilter.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.CatFace.PhotoFilter.R;

public class FrameCategoryFragment_ViewBinding implements Unbinder {
  private FrameCategoryFragment target;

  @UiThread
  public FrameCategoryFragment_ViewBinding(FrameCategoryFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view id is missing from the layout or the view has another type.
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads_category_empty, "field 'layoutAds'", LinearLayout.class);
    target.mListCate = Utils.findRequiredViewAsType(source, R.id.list_frame_category, "field 'mListCate'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameCategoryFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAds = null;
    target.mListCate = null;
  }
}
