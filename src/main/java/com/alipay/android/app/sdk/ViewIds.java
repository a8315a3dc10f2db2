/*
 * Holds integer view ids as static constants. Ten are literal values set in the static block and
 * five come from the app's generated R.id. The last three copy fields set earlier in the block.
 */
package com.alipay.android.app.sdk;

import com.galdevik.tvmarket.R;

public final class ViewIds
{
  public static final int backButton;
  public static final int cancelButton;
  public static final int closeButton;
  public static final int contentView;
  public static final int negativeButton;
  public static final int positiveButton;
  public static final int progressBar;
  public static final int reloadButton;
  public static final int titleText;
  public static final int webView;
  public static final int message = R.id.alipay_message;
  public static final int titleIcon = R.id.alipay_title_icon;
  public static final int customPanel = R.id.alipay_custom_panel;
  public static final int buttonPanel = R.id.alipay_button_panel;
  public static final int buttonDivider = R.id.alipay_button_divider;
  /** The alert dialog's left and right buttons and its title. */
  public static final int leftButton;
  public static final int rightButton;
  public static final int title;

  static
  {
    backButton = 2131362067;
    titleText = 2131362069;
    contentView = 2131362333;
    webView = 2131362332;
    progressBar = 2131362334;
    cancelButton = 2131362335;
    reloadButton = 2131362336;
    negativeButton = 2131362337;
    positiveButton = 2131362338;
    closeButton = 2131362339;
    // These lines read fields assigned above them; Java will not compile a read of a blank final
    // before its assignment, so they must stay last.
    leftButton = negativeButton;
    rightButton = positiveButton;
    title = titleText;
  }
}
