/*
 * Handles the confirm and clear buttons of a two-step child-lock screen. The first confirm checks
 * the typed code against the stored one. A later confirm with a four-character code stores both
 * the age and the new code and closes the activity. The password, state, editor and input all live
 * on the activity, which this listener changes directly.
 */
package com.galdevik.tvmarket.control.setup;

import android.view.View;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.util.ChildLockPrefs;

final class ChildlockDetailClickListener implements View.OnClickListener {

    final SetupChildlockModifyPasswordDetailActivity activity;

    ChildlockDetailClickListener(SetupChildlockModifyPasswordDetailActivity childlockmodifypassworddetailactivity) {
        activity = childlockmodifypassworddetailactivity;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if(id == ViewIds.detailConfirmButton){
        	// state 0: checking the current password, state 1: entering the new one
        	if( !ChildLockPrefs.checkPassword(activity.password, activity) && activity.state == 0 ){
        		activity.resetInput( activity );
        		activity.password = "";
        	}
            // On a match the password is emptied, so the save check below cannot pass on this same
            // click. For example, a correct code moves to state 1, and the next four-character
            // entry saves.
            if( ChildLockPrefs.checkPassword(activity.password, activity) && activity.state == 0 ){
            	activity.state = 1;
            	activity.resetInput( activity );
                activity.hintText.setText( Layouts.passwordSetHint );
                activity.password = "";
            }
            if(activity.state == 1 && activity.password.length() == 4){
                activity.editor.putInt("age", activity.age);
                activity.editor.putString("password", activity.password);
                activity.editor.apply();
            	activity.finish();
            }
        }
        else if(id == ViewIds.detailClearButton){
        	// Clearing leaves the state as it is, so in state 1 it only restarts entry of the new
        	// code.
        	activity.password = "";
        	activity.resetInput( activity );
        }
    }
}
