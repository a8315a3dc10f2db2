/*
 * When run, this checks through PayUtils whether a package file is ready at the controller's
 * apkPath. If it is, it logs an event, opens the system package installer on that file, and builds
 * a notice dialog whose message depends on the controller's payMethod. The dialog is stored in the
 * controller's alertDialog. Otherwise it records a status-4000 result in PayResultHolder and wakes
 * one thread waiting on WapPayController.lock.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import com.alipay.android.app.util.PayUtils;
import com.alipay.android.app.widget.AlertBuilder;

final class ApkInstallRunnable implements Runnable {
  final WapPayController owner;

  ApkInstallRunnable(WapPayController controller) {
    this.owner = controller;
  }

  @Override
  public final void run() {
    if (PayUtils.isApkReady(this.owner.activity, this.owner.apkPath)) {
      Activity activity = this.owner.activity;
      String path = this.owner.apkPath;
      PayUtils.logEvent("777", path);
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.addFlags(268435456);
      intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
      activity.startActivity(intent);
      AlertBuilder builder = new AlertBuilder(this.owner.activity);
      builder.setTitle(MsgRes.msgTitle);
      // If payMethod matches neither "safepay" nor "alipay", no message is set and the dialog
      // carries only its title and button.
      if (TextUtils.equals(this.owner.payMethod, "safepay")) {
        builder.setMessage(MsgRes.msgSafePay);
      } else if (TextUtils.equals(this.owner.payMethod, "alipay")) {
        builder.setMessage(MsgRes.msgAlipay);
      }
      builder.setPositiveButton(MsgRes.positiveBtn, new ScrollSettings(this));
      this.owner.alertDialog = builder.create();
    } else {
      // notify() must be called while holding the lock's monitor, so the result is stored and the
      // waiter woken inside the same block.
      synchronized (WapPayController.lock) {
        PayResultInfo info = PayResultInfo.fromStatus(4000);
        PayResultHolder.setResult(PayResultHolder.formatResult(info.getStatus(), info.getMemo(), ""));
        try {
          WapPayController.lock.notify();
        } catch (Exception e) {
        }
      }
    }
  }
}
