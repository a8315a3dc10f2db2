/*
 * Holds the settings a builder gathers and a CustomAlertDialog reads when it lays itself out; the
 * fields are package-level so both classes share one instance, and dialogs start non-cancelable.
 */
package com.alipay.android.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

final class AlertParams {
    boolean canceledOnTouchOutside = false;
    boolean cancelable = false;
    Context context;
    View view;
    CharSequence title;
    Drawable icon;
    CharSequence message;
    CharSequence positiveButtonText;
    CharSequence negativeButtonText;
    DialogInterface.OnClickListener negativeButtonListener;
    DialogInterface.OnClickListener positiveButtonListener;
    DialogInterface.OnCancelListener onCancelListener;
    DialogInterface.OnKeyListener onKeyListener;
    Message positiveMessage;
    Message negativeMessage;
    public int themeResId = -1;

    private AlertParams() {
    }

    /**
     * Package-level entry point to the private constructor; the byte argument is ignored.
     */
    AlertParams(byte unused) {
        this();
    }
}
