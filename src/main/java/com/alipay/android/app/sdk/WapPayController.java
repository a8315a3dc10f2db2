/*
 * Holds the state that one pay shares across its runnables, listeners and receiver: the activity,
 * a handler for UI work, the install receiver, the timeout task, and the current dialog and
 * progress. pay() clears the shared result, calls retryPay and then waits on lock. Every path ends
 * by writing PayResultHolder under lock and notifying. retryPay either pays through the installed
 * app at once or posts an install or retry prompt. watchPackageInstall opens the installer and
 * starts the timeout that PayDialogController handles.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Looper;

import com.alipay.android.app.AlipayApp;
import com.alipay.android.app.util.PayUtils;
import com.alipay.android.app.widget.ProgressController;

import java.io.File;

/**
 * Runs one pay: through the secure pay app when it is installed; otherwise the user is asked to
 * install it (from apkPath) or, where a WAP page url is given, to pay there. pay() waits on lock
 * until one of the dialogs' listeners sets the result and notifies.
 */
final class WapPayController {
  /** Every writer of the result takes this lock and notifies the waiting pay(). */
  static final Object lock = new Object();

  /** Package of the secure pay app. */
  static final String SAFEPAY_PACKAGE = "com.alipay.android.app";

  final Activity activity;
  /**
   * Bound to the main looper, so posted prompts and the timeout run on the UI thread while pay()
   * blocks its own thread.
   */
  final Handler handler;
  final ProgressController progressController;
  /** The pay app's installer package, shipped by the merchant app. */
  final String apkPath;
  /** Which app the install notice names: "safepay" or "alipay". */
  final String payMethod;
  /** WAP pay page; null when there is none, so only the app can pay. */
  String url;
  /**
   * How long, in milliseconds, the install wait lasts before the timeout prompt; WapPayActivity
   * also receives it as its page-load timeout.
   */
  int timeout = 60000;
  /** The order being paid. */
  String payUrl;
  /**
   * retryPay posts the install prompt while this is null and the retry prompt once it is set.
   */
  Dialog alertDialog;
  boolean dialogDismissed;
  final BroadcastReceiver packageReceiver;
  final Runnable timeoutTask;
  /**
   * Set by watchPackageInstall; the receiver and the timeout task each dismiss it when it is
   * non-null.
   */
  ProgressController waitingProgress;

  WapPayController(Activity activity) {
    this.activity = activity;
    this.handler = new Handler(Looper.getMainLooper());
    this.progressController = new ProgressController(activity);
    this.apkPath = activity.getFilesDir() + File.separator + "alipay_plugin.apk";
    this.payMethod = "safepay";
    this.packageReceiver = new PayFlowController(this);
    this.timeoutTask = new PayDialogController(this);
  }

  String pay(String orderInfo) {
    this.payUrl = orderInfo;
    synchronized (lock) {
      // Clears any result left by an earlier pay, because the loop below treats any non-null
      // result as the end of this pay.
      PayResultHolder.setResult(null);
      // Called while holding lock, which retryPay's own synchronized block re-enters. When the app
      // is installed, the result is already set here and the loop never waits.
      retryPay(this);
      // The loop guards against wakeups that bring no result: after wait() returns, the result is
      // checked again, and only a non-null result ends the loop.
      while (PayResultHolder.getResult() == null) {
        try {
          lock.wait();
        } catch (InterruptedException e) {
          // An interrupt ends the pay as a user cancel (6001), which also ends the loop.
          PayResultInfo info = PayResultInfo.fromStatus(6001);
          PayResultHolder.setResult(PayResultHolder.formatResult(info.getStatus(), info.getMemo(), ""));
        }
      }
    }
    // Closes the controller's own progress, whichever path produced the result.
    this.progressController.dismissProgress();
    return PayResultHolder.getResult();
  }

  /**
   * Pays through the app when it is installed; otherwise asks again to install it.
   */
  static void retryPay(WapPayController controller) {
    // Checked on every call, so a call made after a finished install goes straight to the app.
    if (PayUtils.isInstalled(controller.activity, SAFEPAY_PACKAGE)) {
      String result = AlipayApp.pay(controller.activity, controller.payUrl);
      synchronized (lock) {
        // The string returned by AlipayApp.pay becomes the result as it is, and the notify wakes
        // pay().
        PayResultHolder.setResult(result);
        lock.notify();
      }
    } else if (controller.alertDialog == null) {
      // The boolean tells the prompt whether a WAP page url exists.
      controller.handler.post(new PayLaunchRunnable(controller,
          controller.activity.getString(MsgRes.msgInstall), controller.url != null));
    } else {
      controller.handler.post(new PayRetryRunnable(controller,
          controller.activity.getString(MsgRes.msgRetry), controller.url != null));
    }
  }

  /**
   * Opens the installer; while it runs a cancelable progress waits for the package (see
   * PayFlowController), for at most timeout.
   */
  static void watchPackageInstall(WapPayController controller) {
    // Runs on the calling thread rather than being posted, so alertDialog can be checked right
    // after it.
    new ApkInstallRunnable(controller).run();
    if (controller.alertDialog == null) {
      // no installer package: the result is set already
      controller.activity.unregisterReceiver(controller.packageReceiver);
      return;
    }
    ProgressController waiting = new ProgressController(controller.activity);
    // true makes the progress cancelable, and PayCancelListener receives this progress so that it
    // can close it.
    waiting.showProgress(controller.activity.getText(MsgRes.msgInstalling), true,
        new PayCancelListener(controller, waiting));
    controller.waitingProgress = waiting;
    // Started last, after waitingProgress is set, so the timeout task finds the progress of this
    // wait.
    controller.handler.postDelayed(controller.timeoutTask, controller.timeout);
  }
}
