/*
 * Swaps the fragment's licenseText between two hint texts as the watched view gains or loses
 * focus, so the text always follows the current focus state.
 */
package com.seltalix.login.regist;

import android.view.View;

import com.seltalix.login.ViewIds2;

final class HintFocusListener implements View.OnFocusChangeListener {
    final PhoneRegisterFragment owner;

    HintFocusListener(PhoneRegisterFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            owner.licenseText.setText(ViewIds2.focusedHint);
        } else {
            owner.licenseText.setText(ViewIds2.unfocusedHint);
        }
    }
}
