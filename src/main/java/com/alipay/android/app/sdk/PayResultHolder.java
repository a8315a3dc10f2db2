/*
 * Keeps one process-wide payment result string in a static field; callers build it with
 * formatResult and publish it with setResult.
 */
package com.alipay.android.app.sdk;

public final class PayResultHolder {
  private static String result;

  public static String getResult() {
    return result;
  }

  /**
   * Example: formatResult(6001, "m", "") returns resultStatus={6001};memo={m};result={}.
   */
  public static String formatResult(int status, String memo, String result) {
    StringBuilder builder = new StringBuilder("resultStatus={");
    builder.append(status);
    builder.append("};memo={");
    builder.append(memo);
    builder.append("};result={");
    builder.append(result);
    builder.append("}");
    return builder.toString();
  }

  public static void setResult(String content) {
    result = content;
  }
}
