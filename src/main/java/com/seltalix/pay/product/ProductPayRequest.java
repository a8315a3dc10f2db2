package com.seltalix.pay.product;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;

/**
 * 调起设备上的商品支付客户端；结果以请求码99返回，附带"payResult"。
 */
public final class ProductPayRequest {

	private final Activity activity;
	private final String orderNo;
	private final String price;
	private final String waresName;

	public ProductPayRequest(Activity activity, String orderNo, String price, String waresName) {
		this.activity = activity;
		this.orderNo = orderNo;
		this.price = price;
		this.waresName = waresName;
	}

	public final void pay() {
		Intent intent = new Intent("com.seltalix.pay.action.PRODUCT_PAY");
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("price", price);
		intent.putExtra("waresName", waresName);
		try {
			activity.startActivityForResult(intent, 99);
		} catch (ActivityNotFoundException e) {
			// no pay client on this device
			ToastUtils.show(activity, ViewIds2.viewId145);
		}
	}
}
