/*
 * ButterKnife binding that ListFrame.findID triggers through ButterKnife.bind. It fills each of
 * ListFrame's @BindView fields from the inflated panel by resource id, and nulls them again on
 * unbind. Unbinding is allowed only once.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.CatFace.PhotoFilter.R;

public class ListFrame_ViewBinding implements Unbinder {
  private ListFrame target;

  @UiThread
  public ListFrame_ViewBinding(ListFrame target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.layoutListFrame = Utils.findRequiredViewAsType(source, R.id.layoutListFrame, "field 'layoutListFrame'", RelativeLayout.class);
    target.layoutBottomListFrame = Utils.findRequiredViewAsType(source, R.id.layoutBottomListFrame, "field 'layoutBottomListFrame'", LinearLayout.class);
    target.frameCancel = Utils.findRequiredViewAsType(source, R.id.frameCancel, "field 'frameCancel'", ImageView.class);
    target.frameApply = Utils.findRequiredViewAsType(source, R.id.frameApply, "field 'frameApply'", ImageView.class);
    target.loadingListFrame = Utils.findRequiredViewAsType(source, R.id.loadingListFrame, "field 'loadingListFrame'", ProgressBar.class);
    // The field name differs from its id, horizontal_recycler_view, so both must be renamed
    // together.
    target.recyclerViewListFrame = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler_view, "field 'recyclerViewListFrame'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFrame target = this.target;
    // A second unbind throws, because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // ListFrame.
    this.target = null;

    target.layoutListFrame = null;
    target.layoutBottomListFrame = null;
    target.frameCancel = null;
    target.frameApply = null;
    target.loadingListFrame = null;
    target.recyclerViewListFrame = null;
  }
}
