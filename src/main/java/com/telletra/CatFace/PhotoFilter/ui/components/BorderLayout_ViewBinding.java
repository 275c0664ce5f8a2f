/*
 * Fills BorderLayout's seven view fields from a source view by id and empties them on unbind.
 * ButterKnife.bind in BorderLayout.findID creates this class. Each id must therefore exist in the
 * container with the matching widget type, or binding fails with an exception that names the
 * field.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.CatFace.PhotoFilter.R;

public class BorderLayout_ViewBinding implements Unbinder {
  private BorderLayout target;

  @UiThread
  public BorderLayout_ViewBinding(BorderLayout target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is missing or has another type.
    target.layoutBorder = Utils.findRequiredViewAsType(source, R.id.layoutBorder, "field 'layoutBorder'", RelativeLayout.class);
    target.borderCancel = Utils.findRequiredViewAsType(source, R.id.borderCancel, "field 'borderCancel'", ImageView.class);
    target.borderApply = Utils.findRequiredViewAsType(source, R.id.borderApply, "field 'borderApply'", ImageView.class);
    target.seekBarSizeBorder = Utils.findRequiredViewAsType(source, R.id.seekBarSizeBorder, "field 'seekBarSizeBorder'", SeekBar.class);
    target.seekBarCornerBorder = Utils.findRequiredViewAsType(source, R.id.seekBarCornerBorder, "field 'seekBarCornerBorder'", SeekBar.class);
    target.seekBarSpaceBorder = Utils.findRequiredViewAsType(source, R.id.seekBarSpaceBorder, "field 'seekBarSpaceBorder'", SeekBar.class);
    target.layoutBorderCorner = Utils.findRequiredViewAsType(source, R.id.layoutBorderCorner, "field 'layoutBorderCorner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorderLayout target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops every view reference BorderLayout held, so the layout can be
    // released.
    target.layoutBorder = null;
    target.borderCancel = null;
    target.borderApply = null;
    target.seekBarSizeBorder = null;
    target.seekBarCornerBorder = null;
    target.seekBarSpaceBorder = null;
    target.layoutBorderCorner = null;
  }
}
