/*
 * Dialog button listener that finishes the given CaptureActivity whichever button is pressed,
 * closing the scanner after a camera error.
 */
package com.seltalix.scan;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
   final CaptureActivity activity;

   FinishClickListener(CaptureActivity activity) {
       this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int i) {
       activity.finish();
   }
}
