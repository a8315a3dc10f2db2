/*
 * Forwards each click on the view it is attached to into the owning TV fragment's
 * refreshFirstButtonFocus call.
 */
package com.seltalix.pay.qrcode;

import android.view.View;

final class QrCodeClickListener implements View.OnClickListener {

    final TvQrCodeFragment owner;

    QrCodeClickListener(TvQrCodeFragment qrcodefragment2) {
        owner = qrcodefragment2;
    }

    @Override
    public final void onClick(View v) {
        owner.refreshFirstButtonFocus();
    }
}
