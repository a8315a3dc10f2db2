/*
 * Click listener that forwards each click to PayOptionsFragment.showConfirmDialog, which builds
 * and shows a new confirm dialog every time.
 */
package com.seltalix.pay.checkout;

import android.view.View;

final class OpenCameraClickListener implements View.OnClickListener {
    final com.seltalix.pay.checkout.PayOptionsFragment onwer;

    OpenCameraClickListener(final com.seltalix.pay.checkout.PayOptionsFragment window) {
        onwer = window;
    }

    @Override
    public final void onClick(final View view) {
        onwer.showConfirmDialog();
    }
}
