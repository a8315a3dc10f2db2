package com.seltalix.pay.orderquery;

/** 订单查询回调 */
public interface OrderQueryCallback {

	/**
	 * code is a ViewIds2 result code; state is the order's pay state (0 = paid).
	 */
	void result(int code, String message, int state, String orderId);
}
