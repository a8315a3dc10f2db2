/*
 * Reports a failure for a TextViewProgressListener: it shows a toast for the stored message code,
 * replacing toastCodeA and toastCodeB with toastFallback, then clears the install marker and
 * broadcasts a failure carrying the listener's title.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import android.widget.Toast;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.view.CustomToast;

final class ToastRefreshTask implements Runnable {
    final TextViewProgressListener owner;
    final int messageCode;

    ToastRefreshTask(TextViewProgressListener owner, int i) {
        this.owner = owner;
        this.messageCode = i;
    }

    @Override
    public final void run() {
        int messageCode = this.messageCode;
        if (messageCode == Layouts.toastCodeA || messageCode == Layouts.toastCodeB) {
            messageCode = Layouts.toastFallback;
        }
        CustomToast.makeText(this.owner.owner.context, messageCode, Toast.LENGTH_SHORT).show();
        this.owner.owner.clearInstallState(this.owner.textView);
        this.owner.owner.broadcastInstallFailed(this.owner.title);
    }
}
