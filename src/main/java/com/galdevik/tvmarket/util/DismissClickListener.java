/*
 * Cancel-button handler that reports cancellation to the stored callback and then dismisses the
 * current dialog.
 */
package com.galdevik.tvmarket.util;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    ConfirmDialog.listener.onCancel();
    ConfirmDialog.dialog.dismiss();
  }
}
