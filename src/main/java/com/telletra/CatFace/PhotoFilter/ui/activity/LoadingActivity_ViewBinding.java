/*
 * Binds LoadingActivity's avi and imageLogo fields to the views with matching ids under a root
 * view, which defaults to the window's decor view. unbind nulls those fields again.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.CatFace.PhotoFilter.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    // Each lookup passes the field's description for use in the error if the view is missing or of
    // another type.
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo_best, "field 'imageLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avi = null;
    target.imageLogo = null;
  }
}
