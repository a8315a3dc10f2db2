/*
 * Collects dialog text, buttons and listeners into one AlertParams, then builds and shows a
 * CustomAlertDialog from it in create. Setters that take resource ids resolve them at once through
 * the stored context, and every setter returns the builder for chaining.
 */
package com.alipay.android.app.widget;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertBuilder {

    /**
     * Shared with every dialog that create builds; the setters write here and the dialog reads
     * these values in onCreate.
     */
    private final AlertParams params = new AlertParams((byte) 0);


    public AlertBuilder(Context context) {
        params.context = context;
    }

    public final AlertBuilder setMessage(int message) {
        params.message = params.context.getText(message);
        return this;
    }

    public final AlertBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // Resolved with getString, so any styling in the resource is dropped, unlike the negative
        // text, which is read with getText.
        params.positiveButtonText = params.context.getString(textId);
        params.positiveButtonListener = listener;
        return this;
    }

    public final AlertBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public final AlertBuilder setTitle(int titleId) {
        params.title = params.context.getText(titleId);
        return this;
    }

    public final AlertBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = params.context.getText(textId);
        params.negativeButtonListener = listener;
        return this;
    }

    public final CustomAlertDialog create() {
        CustomAlertDialog dialog = new CustomAlertDialog(params);

        // A button is added only when its text was set; a null listener leaves the button with no
        // message, so a click on it just dismisses.
        if (params.positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener, null);
        }
        if (params.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener, null);
        }

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(params.cancelable);
        dialog.setOnCancelListener(params.onCancelListener);
        if (params.onKeyListener != null) {
            dialog.setOnKeyListener(params.onKeyListener);
        }
        dialog.show();
        return dialog;
    }


}
