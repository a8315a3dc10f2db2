/*
 * Dialog cancel listener that finishes the given CaptureActivity, so dismissing the camera error
 * closes the scanner.
 */
package com.seltalix.scan;

import android.content.DialogInterface;

final class FinishCancelListener implements DialogInterface.OnCancelListener {
   final CaptureActivity activity;

   FinishCancelListener(CaptureActivity activity) {
       this.activity = activity;
   }

   public final void onCancel(DialogInterface dialog) {
       activity.finish();
   }
}
