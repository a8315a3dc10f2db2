/*
 * Handles the confirm and clear buttons of the set-password screen, using the password and age
 * fields held by SetupChildlockSetPasswordActivity. Confirm stores both values through the
 * activity's preference editor, logs an analytics event for the chosen age, shows a saved message
 * and closes the screen.
 */
package com.galdevik.tvmarket.control.setup;

import android.view.View;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.util.ToastUtils;
import com.analytics.agent.StatisticsAgent;

final class SetupChildlockSetPasswordClickListener implements View.OnClickListener {

    final SetupChildlockSetPasswordActivity setupActivity;

    SetupChildlockSetPasswordClickListener(SetupChildlockSetPasswordActivity activity) {
        super();
        this.setupActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if(id == ViewIds.passwordConfirm) {
            // Confirm is ignored unless exactly four characters were entered, and nothing is saved
            // in that case.
            if(this.setupActivity.password.length() == 4) {
                this.setupActivity.prefsEditor.putInt("age", this.setupActivity.age);
                this.setupActivity.prefsEditor.putString("password", this.setupActivity.password);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so finish() is not held up by the write.
                this.setupActivity.prefsEditor.apply();
                if(this.setupActivity.age == 100) {
                    StatisticsAgent.onEvent(this.setupActivity, "5setup_childlock_all");
                } else if(this.setupActivity.age == 18) {
                    StatisticsAgent.onEvent(this.setupActivity, "5setup_childlock_eight");
                } else if(this.setupActivity.age == 12) {
                    StatisticsAgent.onEvent(this.setupActivity, "5setup_childlock_twelve");
                }

                ToastUtils.showToast(this.setupActivity, this.setupActivity.getString(Layouts.passwordSavedMessage), this.setupActivity.toast);
                this.setupActivity.finish();
            }
        } else if(id == ViewIds.passwordClear) {
            // The field is emptied together with the input display, so later digits start from an
            // empty string.
            this.setupActivity.password = "";
            SetupChildlockSetPasswordActivity activity = this.setupActivity;
            SetupChildlockSetPasswordActivity.resetPasswordInput(activity);
        }

    }
}
