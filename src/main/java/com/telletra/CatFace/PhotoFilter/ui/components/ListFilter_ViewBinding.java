/*
 * A ButterKnife view binder for ListFilter, found by name when ButterKnife.bind runs in findID.
 * The constructor looks up each of the ten bound ids in the source view and assigns the typed
 * field on the target. unbind nulls those same fields and can succeed only once.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.CatFace.PhotoFilter.R;

public class ListFilter_ViewBinding implements Unbinder {
  private ListFilter target;

  @UiThread
  public ListFilter_ViewBinding(ListFilter target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different type.
    target.layoutListFilter = Utils.findRequiredViewAsType(source, R.id.layoutListFilter, "field 'layoutListFilter'", RelativeLayout.class);
    target.txtAlphaFilter = Utils.findRequiredViewAsType(source, R.id.txtAlphaFilter, "field 'txtAlphaFilter'", TextView.class);
    target.txtTitleAlphaFilter = Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaFilter, "field 'txtTitleAlphaFilter'", TextView.class);
    target.filterOriginal = Utils.findRequiredViewAsType(source, R.id.filterOriginal, "field 'filterOriginal'", RelativeLayout.class);
    target.bgOriginFilter = Utils.findRequiredViewAsType(source, R.id.bgOriginFilter, "field 'bgOriginFilter'", ImageView.class);
    target.seekBarAlphaFilter = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaFilter, "field 'seekBarAlphaFilter'", SeekBar.class);
    target.filterCancel = Utils.findRequiredViewAsType(source, R.id.filterCancel, "field 'filterCancel'", ImageView.class);
    target.filterApply = Utils.findRequiredViewAsType(source, R.id.filterApply, "field 'filterApply'", ImageView.class);
    target.loadingListFilter = Utils.findRequiredViewAsType(source, R.id.loadingListFilter, "field 'loadingListFilter'", ProgressBar.class);
    target.listFilter = Utils.findRequiredViewAsType(source, R.id.listFilter, "field 'listFilter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFilter target = this.target;
    // A second call to unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the ListFilter's references to the views.
    target.layoutListFilter = null;
    target.txtAlphaFilter = null;
    target.txtTitleAlphaFilter = null;
    target.filterOriginal = null;
    target.bgOriginFilter = null;
    target.seekBarAlphaFilter = null;
    target.filterCancel = null;
    target.filterApply = null;
    target.loadingListFilter = null;
    target.listFilter = null;
  }
}
