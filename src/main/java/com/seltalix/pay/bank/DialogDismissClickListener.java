/*
 * Click listener that dismisses the MaterialDialog passed to its constructor each time its view is
 * clicked; the click does nothing else.
 */
package com.seltalix.pay.bank;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

final class DialogDismissClickListener
    implements android.view.View.OnClickListener
{
    private final MaterialDialog dialog;
    final CardInfoActivity activity;

    DialogDismissClickListener(CardInfoActivity cardinfoactivity, MaterialDialog materialdialog) {
        activity = cardinfoactivity;
        dialog = materialdialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
