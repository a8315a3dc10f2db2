/*
 * Shows a short custom toast with the given message when run, so the toast can be queued on a
 * handler or another thread.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;
import android.widget.Toast;

import com.galdevik.tvmarket.view.CustomToast;

final class ToastRunnable implements Runnable {
  final Context context;
  final String message;
  
  ToastRunnable(Context context, String message) {
    this.context = context;
    this.message = message;
  }
  
  @Override
  public final void run() {
    CustomToast.makeText(context, message,
        Toast.LENGTH_SHORT).show();
  }
}
