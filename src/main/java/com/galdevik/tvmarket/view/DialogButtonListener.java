/*
 * Turns a press on one of the dialog's three button views into the matching DialogInterface
 * callback and then dismisses the dialog; touch releases are routed into the same click path.
 */
package com.galdevik.tvmarket.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.galdevik.tvmarket.ViewIds;

final class DialogButtonListener implements View.OnClickListener,
			View.OnTouchListener {

	private Dialog dialog;
	
	private DialogInterface.OnClickListener listener;

    public DialogButtonListener(Dialog dialog,
    				DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * Dismisses even without a listener, so every shown button closes the dialog.
     */
    private void notifyAndDismiss(int whichButton) {
    	if (listener != null) {
    		listener.onClick(dialog, whichButton);
    	}
    	dialog.dismiss();
    }

    @Override
    public final void onClick(View v) {

    	// Branches on the view id, so a view with any other id does nothing and the dialog stays
    	// open.
    	int buttonId = v.getId();
        if (ViewIds.positiveButton == buttonId) {
        	notifyAndDismiss(Dialog.BUTTON_POSITIVE);
        }else if (ViewIds.negativeButton == buttonId) {
        	notifyAndDismiss(Dialog.BUTTON_NEGATIVE);
        }else if (ViewIds.neutralButton == buttonId) {
        	notifyAndDismiss(Dialog.BUTTON_NEUTRAL);
        }
    }
    
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		boolean comsumed = false;
		// Returning true on ACTION_UP skips the view's own click handling, so performClick here
		// yields a single click; other actions return false and keep normal press handling.
		if (MotionEvent.ACTION_UP == event.getAction()) {
            v.requestFocusFromTouch();
            v.performClick();
            comsumed = true;
        }
		return comsumed;
	}
}
