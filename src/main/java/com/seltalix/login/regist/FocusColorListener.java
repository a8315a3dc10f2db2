/*
 * Recolors the agreement check box text of a PhoneRegisterFragment as focus moves:
 * ViewCompat.MEASURED_STATE_MASK is the color while the box has focus, and -12303292 after it
 * loses focus.
 */
package com.seltalix.login.regist;

import android.support.v4.view.ViewCompat;
import android.view.View;

final class FocusColorListener implements View.OnFocusChangeListener {
    final PhoneRegisterFragment owner;

    FocusColorListener(PhoneRegisterFragment owner) {
        this.owner = owner;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.owner.agreeCheckBox.setTextColor(ViewCompat.MEASURED_STATE_MASK);
        } else {
            this.owner.agreeCheckBox.setTextColor(-12303292);
        }
    }
}
