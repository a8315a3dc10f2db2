/*
 * Saves a new age limit for the child lock once the typed code matches the stored one, logging an
 * analytics event for the ages 100, 18 and 12. On a mismatch it shows a toast and clears the
 * entry.
 */
package com.galdevik.tvmarket.control.setup;

import android.view.View;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.util.ChildLockPrefs;
import com.galdevik.tvmarket.util.ToastUtils;

final class NewAgeClickListener implements android.view.View.OnClickListener {

    final SetupChildlockSetNewAgePasswordActivity activity;

    NewAgeClickListener(SetupChildlockSetNewAgePasswordActivity setupchildlocksetnewagepasswordactivity) {
        activity = setupchildlocksetnewagepasswordactivity;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Only the confirm button is handled; a click from any other view does nothing.
        if(id == ViewIds.newAgeConfirmButton){
            if( ChildLockPrefs.checkPassword(activity.password, activity) ) {
                // The age is written before the event is logged and the activity finishes. Any age
                // other than the three below is still saved but logs no event.
                activity.editor.putInt("age", activity.age);
                activity.editor.apply();
                if( activity.age == 100 ){
                    StatisticsAgent.onEvent(activity, "5setup_childlock_all");
                }
                else if( activity.age == 18 ){
                    StatisticsAgent.onEvent(activity, "5setup_childlock_eight");
                }
                else if( activity.age == 12 ){
                    StatisticsAgent.onEvent(activity, "5setup_childlock_twelve");
                }
				ToastUtils.showToast(activity, activity
						.getString(Layouts.passwordSetSuccess),
						activity.toast);
				activity.finish();
			} else {
				ToastUtils.showToast(activity, activity.getString(Layouts.passwordMismatch),
						activity.toast);
				// The input and the stored password are both reset, so the next confirm starts
				// from an empty code.
				activity.clearInput(activity);
            	activity.password = "";
			}
        }

    }
}
