/*
 * Maps each pay prompt to a string resource id of the host app, so the SDK's dialogs and pages
 * read their texts from these constants.
 */
package com.alipay.android.app.sdk;

import com.galdevik.tvmarket.R;

/**
 * String resources of the pay prompts.
 */
public final class MsgRes
{
  public static final int msgTitle = R.string.alipay_msg_title;
  public static final int msgInstall = R.string.alipay_msg_install;
  public static final int msgRetry = R.string.alipay_msg_retry;
  public static final int msgSafePay = R.string.alipay_msg_safepay;
  public static final int msgAlipay = R.string.alipay_msg_alipay;
  /**
   * Text of the cancelable progress shown while the SDK waits for the installed package.
   */
  public static final int msgInstalling = R.string.alipay_msg_installing;
  /**
   * Shown by PayDialogController once the install wait has lasted WapPayController.timeout.
   */
  public static final int msgInstallTimeout = R.string.alipay_msg_install_timeout;
  public static final int positiveBtn = R.string.alipay_positive;
  public static final int negativeBtn = R.string.alipay_negative;
  public static final int progressMessage = R.string.alipay_progress;
}
