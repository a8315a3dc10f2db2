/*
 * Keeps one shared helper that shows a progress dialog or a toast, and closes what it showed
 * before each new one.
 */
package com.galdevik.api.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.galdevik.tvmarket.view.CustomToast;

public final class ProgressDialogHelper {
    private static ProgressDialogHelper instance;
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    private Toast toast;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ProgressDialogHelper getInstance() {
        if (instance == null) {
            instance = new ProgressDialogHelper();
        }
        return instance;
    }

    public final void showProgress(
            Context context,
            String title,
            String message,
            boolean cancelable,
            DialogInterface.OnCancelListener listener) {

        dismissAll();
        // The dialog is built non-cancelable, with a cancel listener that only dismisses it, since
        // no delegate listener is passed.
        progressDialog = new ProgressDialog(context, AlertDialog.THEME_HOLO_DARK);
        if (0 != 0) {
            progressDialog.setTitle(null);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogCancelListener(this, null));
        progressDialog.show();
    }

    public final void showToast(Context context, String message, boolean isLongClick) {
        dismissAll();
        // Always shows for the short duration through CustomToast.
        toast = CustomToast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public final void dismissAll() {
        try {
            // A field is cleared only after a showing dialog is dismissed; a dialog that is no
            // longer showing keeps its reference, and the toast is cancelled but its field is
            // never cleared.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ignore) {
        }
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        } catch (Exception ignore) {
        }
        if (toast != null) {
            toast.cancel();
        }
    }
}
