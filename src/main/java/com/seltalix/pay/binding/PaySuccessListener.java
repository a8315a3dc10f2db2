/*
 * On a successful payment it saves the fragment's cardNo as the user's bound phone. It then
 * returns the order number to the calling activity with result code 10000 and finishes that
 * activity. Any other status only shows a toast.
 */
package com.seltalix.pay.binding;

import android.content.Intent;
import android.content.SharedPreferences;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.StringIds;
import com.seltalix.pay.phone.request.PhoneOLPayCallback;

/**
 * 支付结果回调
 */
final class PaySuccessListener implements PhoneOLPayCallback {

	final PayFragment fragment;

	PaySuccessListener(PayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(int status, String msg, String orderNo) {
		if (status == StringIds.success) {
			// 保存用户绑定卡数据，
			SharedPreferences.Editor editor = fragment.activity
					.getSharedPreferences("seltalix_sp", 0).edit();
			// The bound phone is kept per user, e.g. user 42 gives key "seltalix_bind_phone_42", in
			// the "seltalix_sp" preferences.
			editor.putString(
					"seltalix_bind_phone_" + fragment.userId,
					fragment.cardNo);
			// commit writes synchronously, so the value is stored before finish runs.
			// BasePayFragment.readArguments looks up the same key prefix.
			editor.commit();
			// 返回订单号
			Intent intent = new Intent();
			intent.putExtra("orderNo", orderNo);
			fragment.activity.setResult(10000, intent);
			fragment.activity.finish();
		} else if (status == StringIds.customMessage) {
			ToastUtils.show(fragment.activity, msg);
		} else {
			ToastUtils.show(fragment.activity, status);
		}
	}
}
