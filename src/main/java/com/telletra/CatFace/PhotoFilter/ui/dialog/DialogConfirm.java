/*
 * Builds one save/cancel/discard dialog for PhotoEditorActivity in the constructor, and show()
 * reuses that same instance. Save calls the activity's OnSaveClick, discard calls gotoMenuScreen,
 * and cancel only closes the dialog. Each handler dismisses the dialog before calling back into
 * the activity, so the activity acts with the dialog already gone.
 */
package com.telletra.CatFace.PhotoFilter.ui.dialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Window;

import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.PhotoEditorActivity;

public class DialogConfirm {
    private AlertDialog mDialog;
    private PhotoEditorActivity editorActivity;
    /**
     * -1 means no custom theme; setUpDialog then uses the builder without a theme argument.
     */
    private int styleDialog = -1;

    public DialogConfirm(PhotoEditorActivity editorActivity) {
        this.editorActivity = editorActivity;
        styleDialog = -1;
        setUpDialog();
    }

    public DialogConfirm(PhotoEditorActivity editorActivity, int styleDialog) {
        this.editorActivity = editorActivity;
        this.styleDialog = styleDialog;
        setUpDialog();
    }

    private void setUpDialog() {
        AlertDialog.Builder builder;
        // Any value other than -1 is passed to the builder as a theme resource id.
        if (styleDialog != -1) {
            builder = new AlertDialog.Builder(editorActivity, styleDialog);
        } else {
            builder = new AlertDialog.Builder(editorActivity);
        }
        builder.setCancelable(true);
        builder.setMessage(R.string.message_confirm_save);
        builder.setPositiveButton(R.string.text_button_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (editorActivity != null) {
                    editorActivity.OnSaveClick();
                }
            }
        });
        builder.setNeutralButton(R.string.text_button_cancel_dialog, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.text_button_discard_photo, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (editorActivity != null) {
                    editorActivity.gotoMenuScreen();
                }
            }
        });
        mDialog = builder.create();
        // The dialog is built here without being shown, and the title feature is dropped on its
        // window before show() is first called.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public AlertDialog getDialog() {
        return mDialog;
    }
}
