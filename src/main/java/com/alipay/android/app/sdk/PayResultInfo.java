/*
 * Maps a pay status code to a fixed pair of status and memo, which callers use to build result
 * strings. Instances can only be obtained through fromStatus.
 */
package com.alipay.android.app.sdk;

/**
 * A pay result status with its memo: 9000 paid, 4000 system error, 4001 bad order parameters,
 * 6001 cancelled by the user, 6002 network error.
 */
public final class PayResultInfo {
  private final int status;
  private final String memo;

  private PayResultInfo(int status, String memo) {
    this.status = status;
    this.memo = memo;
  }

  public static PayResultInfo fromStatus(int status) {
    switch (status) {
      case 9000:
        return new PayResultInfo(status, "支付成功");
      case 4001:
        return new PayResultInfo(status, "订单参数错误");
      case 6001:
        return new PayResultInfo(status, "用户取消支付");
      case 6002:
        return new PayResultInfo(status, "网络连接异常");
      // Any code not listed, including 4000 itself, falls back to status 4000, so fromStatus(1234)
      // yields 4000, not 1234.
      default:
        return new PayResultInfo(4000, "系统异常");
    }
  }

  public int getStatus() {
    return status;
  }

  public String getMemo() {
    return memo;
  }
}
