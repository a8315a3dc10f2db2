/*
 * Reads the telephony call state. It returns 0 when the service is unavailable or the read fails,
 * and the exception is only printed.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class PhoneStateUtils
{

  public static int getCallState(Context context) {
    int callState = 0;
    try {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      callState = tm.getCallState();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return callState;
  }
}
