/*
 * Forwards each click to the parent PayOptionsFragment2's onTogglePanelClick and keeps no state of
 * its own.
 */
package com.seltalix.pay.checkout;

import android.view.View;

final class ShowPayFragmentListener implements View.OnClickListener {
    final PayOptionsFragment2 fragment;

    ShowPayFragmentListener(PayOptionsFragment2 parent) {
        this.fragment = parent;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.onTogglePanelClick();
    }
}
