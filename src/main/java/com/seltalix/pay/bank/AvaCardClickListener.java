/*
 * Calls openAvaCard on the held activity for every click, and never consults the clicked view.
 */
package com.seltalix.pay.bank;

import android.view.View;

/**
 * Opens the list of supported banks.
 */
final class AvaCardClickListener implements View.OnClickListener {

    final BankNumActivity_ activity;

    AvaCardClickListener(BankNumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openAvaCard();
    }
}
