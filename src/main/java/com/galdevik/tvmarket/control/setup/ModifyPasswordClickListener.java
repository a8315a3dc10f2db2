/*
 * Drives the change-code screen from its confirm and clear buttons. The first confirm checks the
 * old code and shows a toast whether it matches or not. A match switches to state 1 and reveals
 * the next button. A later confirm with a four-character code stores only the new code, not the
 * age, then shows a success toast and closes the activity.
 */
package com.galdevik.tvmarket.control.setup;

import android.view.View;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.util.ChildLockPrefs;
import com.galdevik.tvmarket.util.ToastUtils;

final class ModifyPasswordClickListener implements android.view.View.OnClickListener {

    final SetupChildlockModifyPasswordActivity activity;

    ModifyPasswordClickListener(SetupChildlockModifyPasswordActivity setupchildlockmodifypasswordactivity) {
        activity = setupchildlockmodifypasswordactivity;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if(id == ViewIds.modifyConfirmButton){
            // state 0: checking the current password, state 1: entering the new one
            if( !ChildLockPrefs.checkPassword(activity.password, activity) && activity.state == 0 ){
            	ToastUtils.showToast(activity, activity
    					.getString(Layouts.passwordMismatch),
    					activity.toast);
            	activity.resetInput( activity );
            	activity.password = "";;
            }
            // On a match the password is emptied, so the save check below cannot pass on this same
            // click. The next button becomes the field's right-hand focus target so the D-pad can
            // reach it.
            if( ChildLockPrefs.checkPassword(activity.password, activity) && activity.state == 0 ){
                ToastUtils.showToast(activity,activity.getString(Layouts.oldPasswordVerified),activity.toast);
                activity.state = 1;
                activity.resetInput( activity );
                activity.hintText.setText( Layouts.passwordSetHint );
                activity.password = "";
                activity.nextButton.setVisibility( View.VISIBLE );
                activity.passwordField.setNextFocusRightId( activity.nextButton.getId() );
            }
            if( activity.state == 1 && activity.password.length() == 4){
            	activity.editor.putString("password", activity.password);
                activity.editor.apply();
            	ToastUtils.showToast(activity, activity
            			.getString(Layouts.passwordChangeSuccess),
            			activity.toast);
            	activity.finish();
            }
        }
        else if(id == ViewIds.modifyClearButton){
        	// Clearing keeps the current state, so in state 1 it only restarts entry of the new
        	// code.
        	activity.password = "";
        	activity.resetInput( activity );
        }
    }
}
