/*
 * Click listener that calls openLicense on its RegistFragment to show the user agreement.
 */
package com.seltalix.login.regist;

import android.view.View;

final class LicenseClickListener implements View.OnClickListener {
    final RegistFragment owner;

    LicenseClickListener(RegistFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.openLicense();
    }
}
