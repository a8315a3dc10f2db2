/*
 * Shows, updates and dismisses one ProgressDialog for an activity. Each request goes through
 * runOnUiThread, so callers may be on any thread, and the tasks read and replace the shared
 * progressDialog field.
 */
package com.alipay.android.app.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.alipay.android.app.sdk.MsgRes;

public final class ProgressController {
    Activity activity;
    ProgressDialog progressDialog;

    public ProgressController(Activity activity) {
        this.activity = activity;
    }

    public final void showProgress(CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ShowProgressTask task = new ShowProgressTask(this, cancelable, cancelListener, message);
        activity.runOnUiThread(task);
    }

    public final boolean isShowing() {
        return (progressDialog != null && progressDialog.isShowing());
    }

    public final void showDefaultProgress() {
        // Shows the progress message resource as a non-cancelable dialog with no cancel listener.
        int messageId = MsgRes.progressMessage;
        showProgress(activity.getText(messageId), false, null);
    }

    public final void dismissProgress() {
        DismissTask dismissTask = new DismissTask(this);
        activity.runOnUiThread(dismissTask);
    }
}
