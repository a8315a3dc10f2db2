package com.alipay.android.app.sdk;

/**
 * Literal layout id that must match the packaged resources.
 */
public final class LayoutIds
{
  public static final int layoutMain;

  static
  {
    layoutMain = 2131493101;
  }
}
