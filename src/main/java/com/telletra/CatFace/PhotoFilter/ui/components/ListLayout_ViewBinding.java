/*
 * ButterKnife binding that ListLayout.findID triggers through ButterKnife.bind. It fills each of
 * ListLayout's @BindView fields from the inflated panel by id and type, and nulls them on unbind,
 * which may happen only once.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.CatFace.PhotoFilter.R;

public class ListLayout_ViewBinding implements Unbinder {
  private ListLayout target;

  @UiThread
  public ListLayout_ViewBinding(ListLayout target, View source) {
    this.target = target;

    // The binding fails when an id is missing from the panel layout or a view has another class;
    // the quoted field name appears in that error message.
    target.layoutListLayout = Utils.findRequiredViewAsType(source, R.id.layoutListLayout, "field 'layoutListLayout'", RelativeLayout.class);
    target.layoutCancel = Utils.findRequiredViewAsType(source, R.id.layoutCancel, "field 'layoutCancel'", ImageView.class);
    target.layoutApply = Utils.findRequiredViewAsType(source, R.id.layoutApply, "field 'layoutApply'", ImageView.class);
    target.loadingListLayout = Utils.findRequiredViewAsType(source, R.id.loadingListLayout, "field 'loadingListLayout'", ProgressBar.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", LinearLayout.class);
    target.layoutBottomLayout = Utils.findRequiredViewAsType(source, R.id.layoutBottomLayout, "field 'layoutBottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListLayout target = this.target;
    // Guards against a second unbind, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, calls on ListLayout that touch these views fail with a NullPointerException, so
    // unbind only once the panel is no longer used.
    target.layoutListLayout = null;
    target.layoutCancel = null;
    target.layoutApply = null;
    target.loadingListLayout = null;
    target.listLayout = null;
    target.layoutBottomLayout = null;
  }
}
