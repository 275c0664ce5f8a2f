/*
 * Binds ListFrameFragment's frame grid and ad container from its inflated view, and clears them
 * again on unbind. The constructor fills both fields at once; unbind nulls them and may only run
 * once per binding.
 */
package com.telletra.CatFace.PhotoFilter.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.CatFace.PhotoFilter.R;

public class ListFrameFragment_ViewBinding implements Unbinder {
  private ListFrameFragment target;

  @UiThread
  public ListFrameFragment_ViewBinding(ListFrameFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view id is missing from the layout or the view has another type.
    target.mGridFrames = Utils.findRequiredViewAsType(source, R.id.grid_photo_Frames, "field 'mGridFrames'", GridView.class);
    target.mLayoutAdMob = Utils.findRequiredViewAsType(source, R.id.layout_ads_photo_frames, "field 'mLayoutAdMob'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFrameFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridFrames = null;
    target.mLayoutAdMob = null;
  }
}
