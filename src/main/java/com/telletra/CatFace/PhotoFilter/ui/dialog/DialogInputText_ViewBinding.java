/*
 * Binding code in ButterKnife's generated form. It finds three required views under a root view
 * and writes them into the DialogInputText fields edtInput, listFont and viewColor. unbind()
 * clears those fields and this binder's link to the target.
 */
package com.telletra.CatFace.PhotoFilter.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.CatFace.PhotoFilter.R;

public class DialogInputText_ViewBinding implements Unbinder {
  private DialogInputText target;

  @UiThread
  public DialogInputText_ViewBinding(DialogInputText target) {
    // Uses the dialog window's decor view as the search root, so the three ids must be in the
    // dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogInputText_ViewBinding(DialogInputText target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in the message.
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edit_txt_dialog_text, "field 'edtInput'", EditText.class);
    target.listFont = Utils.findRequiredViewAsType(source, R.id.list_font, "field 'listFont'", ListView.class);
    target.viewColor = Utils.findRequiredView(source, R.id.viewColor, "field 'viewColor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogInputText target = this.target;
    // A second unbind() fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtInput = null;
    target.listFont = null;
    target.viewColor = null;
  }
}
