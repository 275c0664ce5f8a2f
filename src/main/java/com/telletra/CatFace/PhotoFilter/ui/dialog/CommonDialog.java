/*
 * Static helpers that build a cancelable AlertDialog with a message and one or two buttons, then
 * show it at once. No dialog reference is returned or kept. A dialog can only be closed by the
 * user or from inside the listeners, through the DialogInterface they receive.
 */
package com.telletra.CatFace.PhotoFilter.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.telletra.CatFace.PhotoFilter.R;

public class CommonDialog {

    /**
     * Here mess is a string resource id. The other showDialogConfirm overload takes a String
     * message and any Context, so the argument types decide which one runs.
     */
    public static void showDialogConfirm(Activity mContext, int mess, String btPositive, String btnNegative, DialogInterface.OnClickListener listenerPositive, DialogInterface.OnClickListener listenerNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setMessage(mess);
        builder.setPositiveButton(btPositive, listenerPositive);
        builder.setNegativeButton(btnNegative, listenerNegative);
        builder.create().show();
    }

    public static void netWorkNotConnect(Activity mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setMessage(R.string.message_not_connect_network);
        // With a null listener the button still closes the dialog, because AlertDialog buttons
        // dismiss on click by default.
        builder.setPositiveButton(R.string.text_button_yes, null);
        builder.create().show();
    }

    public static void showInfoDialog(Activity mContext, int mess, String btPositive, DialogInterface.OnClickListener listenerPositive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setMessage(mess);
        builder.setPositiveButton(btPositive, listenerPositive);
        builder.create().show();
    }

    /**
     * Same layout as the Activity version, but it takes literal message text and accepts any
     * Context.
     */
    public static void showDialogConfirm(Context mContext, String msg, String btPositive, String btnNegative, DialogInterface.OnClickListener listenerPositive, DialogInterface.OnClickListener listenerNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setMessage(msg);
        builder.setPositiveButton(btPositive, listenerPositive);
        builder.setNegativeButton(btnNegative, listenerNegative);
        builder.create().show();
    }
}
