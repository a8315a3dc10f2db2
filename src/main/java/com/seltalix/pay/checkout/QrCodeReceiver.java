/*
 * Receives QR code status broadcasts, stores the seltalix_qrcode extra on the owner (1 when
 * absent) and has QrCodeStatusFragment redraw the status image to match.
 */
package com.seltalix.pay.checkout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class QrCodeReceiver extends BroadcastReceiver {
    final QrCodeStatusFragment owner;

    QrCodeReceiver(QrCodeStatusFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        owner.status = extras.getInt("seltalix_qrcode", 1);
        QrCodeStatusFragment.updateStatusImage(owner, owner.status);
    }
}
