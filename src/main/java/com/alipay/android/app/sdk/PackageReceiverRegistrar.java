/*
 * Positive-button handler of the dialog PayLaunchRunnable builds; it registers the controller's
 * packageReceiver for package-added broadcasts, then calls WapPayController.watchPackageInstall
 * with that controller.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.content.IntentFilter;

final class PackageReceiverRegistrar implements DialogInterface.OnClickListener {
  final PayLaunchRunnable owner;

  PackageReceiverRegistrar(PayLaunchRunnable launchRunnable) {
    this.owner = launchRunnable;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.PACKAGE_ADDED");
    // Package-added broadcasts carry a package: URI in their data, so a filter without this scheme
    // would match none of them.
    filter.addDataScheme("package");
    this.owner.owner.activity.registerReceiver(this.owner.owner.packageReceiver, filter);
    WapPayController.watchPackageInstall(this.owner.owner);
  }
}
