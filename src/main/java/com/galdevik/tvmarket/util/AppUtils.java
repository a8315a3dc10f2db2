/*
 * Static helpers that use the application-wide context and main-thread handler held by
 * BaseApplication to format dates, read string resources, label an online count, and schedule work
 * or toasts on the UI thread.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;
import android.os.Process;
import android.text.format.DateFormat;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.view.CloseAcceTextView;

public final class AppUtils
{
  public static String formatDate(long time)
  {
    // The time is in milliseconds since the epoch and is formatted in the device's default time
    // zone.
    return (String)DateFormat.format("yyyy-MM-dd", time);
  }

  public static String getString(int resId)
  {
    return BaseApplication.getContext().getResources().getString(resId);
  }

  public static void postDelayedOnUi(Runnable runnable, long delay)
  {
    BaseApplication.getMainHandler().postDelayed(runnable, delay);
  }

  public static void setOnlineCount(CloseAcceTextView view, Integer count)
  {
    view.setText(count + "人同时在线");
  }

  /** IntegralGoodsHolder's name for showToastOnMainThread. */
  public static void showToast(Context context, String message)
  {
    showToastOnMainThread(context, message);
  }

  public static void showToastOnMainThread(Context context, String message)
  {
    ToastRunnable toastRunnable = new ToastRunnable(context, message);
    // If the caller is already on the main thread, the toast is shown at once. Any other thread
    // queues it on the main handler.
    if (Process.myTid() == BaseApplication.getMainThreadId())
      toastRunnable.run();
    else
      BaseApplication.getMainHandler().post(toastRunnable);
  }
}
