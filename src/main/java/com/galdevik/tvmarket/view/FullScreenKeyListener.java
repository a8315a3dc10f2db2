/*
 * Key handling for FullScreenDialog: button A is re-sent as ENTER to the focused view and button B
 * dismisses the dialog on key up. Other action keys are consumed, and the rest pass through.
 */
package com.galdevik.tvmarket.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.galdevik.tvmarket.util.KeyCodes;

final class FullScreenKeyListener implements DialogInterface.OnKeyListener {

    final FullScreenDialog owner;
    
    FullScreenKeyListener(FullScreenDialog dog) {
        owner = dog;
    }
    
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
		View view = ((Dialog)dialog).getCurrentFocus();
		// Without a focused view nothing is consumed, so the dialog's default key handling
		// applies.
		if(view == null)
			return false;
		else {
			if(KeyCodes.isButtonA(keyCode)) {				
				view.dispatchKeyEvent(new KeyEvent(event.getAction(), 
						KeyEvent.KEYCODE_ENTER));
				handled = true;
			} else if(KeyCodes.isButtonB(keyCode)) {
				Dialog d = (Dialog) dialog;
				if (event.getAction() == KeyEvent.ACTION_UP && d != null) {
					if (d.isShowing()) {
						d.dismiss();
					}
				}
				handled =  true;
			} else {
			    handled = KeyCodes.isActionKey(keyCode);
			}
		}
		return handled;
	}

}
