/*
 * Handles the device id answer. On success it stores both ids on the device and on the pay
 * request, then either opens the login screen or asks for the supported pay types. A missing or
 * refused answer ends the payment with PAY_FAIL, and a network error ends it with
 * PAY_NETWORK_ERROR.
 */
package com.galdevik.api.pay.ui;

import android.content.Intent;

import com.galdevik.api.R;
import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.entity.GetDeviceIdResp;
import com.galdevik.api.pay.ui.tv.login.AccountLoginActivity;
import com.galdevik.api.utils.DeviceInfoUtil;
import com.galdevik.api.utils.ToastUtils;
import com.galdevik.api.utils.netroid.Exception.NetroidError;
import com.galdevik.api.utils.netroid.Listener;

/** Keeps the device's server id and atet id, then asks for login or goes on to the pay types. */
final class DeviceIdCallback extends Listener<GetDeviceIdResp> {

	final InitActivity activity;

	DeviceIdCallback(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(GetDeviceIdResp resp) {
		if (resp == null || resp.getCode() != StatusConstant.SUCCESS) {
			ToastUtils.show(activity, R.string.pay_request_init_fail);
			activity.notifyPayEnd(StatusConstant.PAY_FAIL);
			return;
		}
		// The ids are stored through DeviceInfoUtil and on the pay request; the server's device id
		// becomes serverId.
		DeviceInfoUtil.setDeviceId(activity, resp.getDeviceId());
		DeviceInfoUtil.saveAtetId(activity, resp.getAtetId());
		activity.getPayInfo().setServerId(resp.getDeviceId());
		activity.getPayInfo().setAtetId(resp.getAtetId());
		// Login is asked for only when the request wants it and no user id above zero is known,
		// e.g. userId 0 with isLogin true. The login screen's result comes back with request code
		// 1, and the pay types are not loaded on this path.
		if (activity.getPayInfo().getUserId() <= 0 && activity.getPayInfo().isLogin()) {
			activity.startActivityForResult(new Intent(activity, AccountLoginActivity.class), 1);
			return;
		}
		activity.loadSupportedPayTypes();
	}

	@Override
	public void onError(NetroidError error) {
		ToastUtils.show(activity, R.string.pay_request_init_fail);
		activity.notifyPayEnd(StatusConstant.PAY_NETWORK_ERROR);
	}
}
