/*
 * Static helpers that swap a caller-chosen container for the binding page or the TV QR code page,
 * passing the order and its number as arguments; neither adds to the back stack.
 */
package com.seltalix.pay.checkout;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.seltalix.PayOrder;
import com.seltalix.pay.binding.BindFragment;
import com.seltalix.pay.qrcode.TvQrCodeFragment;

/**
 * 订单流程节点导航
 */
public final class CheckoutNavigator {

	public static void showBindFragment(Activity activity,final String orderNo,final PayOrder payOrder,int container) {
		Fragment fragment = BindFragment.getInstance();
		Bundle bundle = new Bundle();
		bundle.putSerializable("object_pay", payOrder);
		// Flattens the order's fields into separate keys for BindFragment; payOrder must be
		// non-null, and putInt unboxes the user id, so a missing id throws NullPointerException.
		bundle.putString("atetId", payOrder.getAtetId());
		bundle.putString("appId", payOrder.getAppId());
		bundle.putInt("userId", payOrder.getUserId());
		bundle.putString("productId", payOrder.getProductId());
		bundle.putString("devicecode", payOrder.getDeviceCode());
		bundle.putString("orderNo", orderNo);
		bundle.putString("privatekey", payOrder.getAppKey());
		fragment.setArguments(bundle);
		FragmentTransaction transaction = activity.getFragmentManager()
				.beginTransaction();
		transaction.replace(container, fragment)
				.commit();
	}

	public static void showQrCodeFragment(Activity activity,String orderNo,PayOrder payOrder,int container) {
		// A new TvQrCodeFragment is created on each call, while BindFragment comes from
		// getInstance.
		Fragment fragment = new TvQrCodeFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("object_pay", payOrder);
		bundle.putString("orderNo", orderNo);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = activity.getFragmentManager()
				.beginTransaction();
		transaction.replace(container, fragment)
				.commit();
	}
}
