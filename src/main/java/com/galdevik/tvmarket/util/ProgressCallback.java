/*
 * Hands an implementer a progress dialog together with the handler to use with it.
 */
package com.galdevik.tvmarket.util;

import android.app.ProgressDialog;
import android.os.Handler;

public interface ProgressCallback {
  public void onProgressReady(ProgressDialog progressDialog, Handler handler);
}
