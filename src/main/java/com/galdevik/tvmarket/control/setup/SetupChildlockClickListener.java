/*
 * Handles clicks on the child-lock age buttons of SetupChildlockActivity and routes each one to a
 * static helper of the activity. The helper is chosen by whether a password is stored and which
 * age is saved. ChildLockPrefs is read again on every click, so the choice follows whatever was
 * last stored. Focus is requested on the clicked view, including in touch mode, before any
 * branching.
 */
package com.galdevik.tvmarket.control.setup;

import android.view.View;

import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.util.ChildLockPrefs;

final class SetupChildlockClickListener implements View.OnClickListener {

    final SetupChildlockActivity setupActivity;

    SetupChildlockClickListener(SetupChildlockActivity activity) {
        super();
        this.setupActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.requestFocus();
        view.requestFocusFromTouch();
        int id = view.getId();
        SetupChildlockActivity activity;
        // The button for age 100 does nothing when no password is stored, while the 18 and 12
        // buttons start setting one. With a password stored, it reselects 100 directly if that age
        // is already saved, and otherwise asks for the password first.
        if(id == ViewIds.childlockAll) {
            if(ChildLockPrefs.hasPassword(this.setupActivity)) {
                if(ChildLockPrefs.getAge(this.setupActivity) == 100) {
                    activity = this.setupActivity;
                    SetupChildlockActivity.selectAge(activity, 100);
                } else {
                    activity = this.setupActivity;
                    SetupChildlockActivity.requestPasswordForAge(activity, 100);
                }
            }
        } else if(id == ViewIds.childlockEighteen) {
            // Example: with no stored password, a click on the 18 button calls
            // setPasswordForAge(activity, 18). With a password stored and saved age 12, the same
            // click calls requestPasswordForAge(activity, 18) instead.
            if(!ChildLockPrefs.hasPassword(this.setupActivity)) {
                activity = this.setupActivity;
                SetupChildlockActivity.setPasswordForAge(activity, 18);
            } else if(ChildLockPrefs.getAge(this.setupActivity) == 18) {
                activity = this.setupActivity;
                SetupChildlockActivity.selectAge(activity, 18);
            } else {
                activity = this.setupActivity;
                SetupChildlockActivity.requestPasswordForAge(activity, 18);
            }
        } else if(id == ViewIds.childlockTwelve) {
            if(!ChildLockPrefs.hasPassword(this.setupActivity)) {
                activity = this.setupActivity;
                SetupChildlockActivity.setPasswordForAge(activity, 12);
            } else if(ChildLockPrefs.getAge(this.setupActivity) == 12) {
                activity = this.setupActivity;
                SetupChildlockActivity.selectAge(activity, 12);
            } else {
                activity = this.setupActivity;
                SetupChildlockActivity.requestPasswordForAge(activity, 12);
            }
        } else if(id == ViewIds.childlockReset) {
            // Reset needs no password check here and is passed straight to the activity.
            activity = this.setupActivity;
            SetupChildlockActivity.resetAgeSelection(activity);
        }

    }
}
