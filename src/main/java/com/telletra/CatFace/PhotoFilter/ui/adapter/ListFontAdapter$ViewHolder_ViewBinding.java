/*
 * Fills the two text fields of a ListFontAdapter.ViewHolder from a font row and clears them on
 * unbind; a missing id or wrong view class throws an IllegalStateException naming the field.
 */
package com.telletra.CatFace.PhotoFilter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.CatFace.PhotoFilter.R;

public class ListFontAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListFontAdapter.ViewHolder target;

    @UiThread
    public ListFontAdapter$ViewHolder_ViewBinding(ListFontAdapter.ViewHolder target, View source) {
        this.target = target;

        // The row number goes into txtStt and the font sample into txt_name, so the field names
        // differ from the ids.
        target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txtStt, "field 'txtIndex'", TextView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListFontAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtIndex = null;
        target.txtContent = null;
    }
}
