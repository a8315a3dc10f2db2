package com.alipay.android.app.sdk;

/**
 * Literal style ids that must match the packaged resources.
 */
public final class StyleIds
{
  public static final int styleDialog;
  public static final int styleTheme;

  static
  {
    styleDialog = 2130903089;
    styleTheme = 2130903155;
  }
}
