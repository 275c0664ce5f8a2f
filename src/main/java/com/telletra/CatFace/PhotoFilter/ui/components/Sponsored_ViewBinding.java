/*
 * Performs the lookups for Sponsored's three @BindView fields, assigning each view from the source
 * by id and expected type, and clears them again in unbind. A missing view or one of another type
 * makes the lookup throw. unbind works once; a second call throws because the target is already
 * cleared.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.CatFace.PhotoFilter.R;

public class Sponsored_ViewBinding implements Unbinder {
  private Sponsored target;

  @UiThread
  public Sponsored_ViewBinding(Sponsored target, View source) {
    this.target = target;

    target.layoutPhotoSponsored = Utils.findRequiredViewAsType(source, R.id.layoutPhotoSponsored, "field 'layoutPhotoSponsored'", FrameLayout.class);
    target.layoutAdsNativeSponsored = Utils.findRequiredViewAsType(source, R.id.layoutAdsNativeSponsored, "field 'layoutAdsNativeSponsored'", LinearLayout.class);
    target.txtSponsored = Utils.findRequiredViewAsType(source, R.id.txtSponsored, "field 'txtSponsored'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sponsored target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call hits the check above.
    this.target = null;

    // Dropping the field references lets the Sponsored instance stop holding the views.
    target.layoutPhotoSponsored = null;
    target.layoutAdsNativeSponsored = null;
    target.txtSponsored = null;
  }
}
