/*
 * Turns the server's list of pay method codes into the pay request's bank card and Unicom flags.
 * It then lets InitActivity check the Unicom price and start the payment. A missing or refused
 * answer ends the payment with PAY_FAIL, and a network error ends it with PAY_NETWORK_ERROR.
 */
package com.galdevik.api.pay.ui;

import com.galdevik.api.R;
import com.galdevik.api.app.Constant;
import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.entity.SupportedPayTypeResp;
import com.galdevik.api.utils.ToastUtils;
import com.galdevik.api.utils.netroid.Exception.NetroidError;
import com.galdevik.api.utils.netroid.Listener;

/** The pay types this device may use switch the tabs on; none ends the payment. */
final class SupportedPayTypeCallback extends Listener<SupportedPayTypeResp> {

	final InitActivity activity;

	SupportedPayTypeCallback(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(SupportedPayTypeResp resp) {
		if (resp == null || resp.getCode() != StatusConstant.SUCCESS || resp.getData() == null) {
			ToastUtils.show(activity, R.string.pay_request_init_fail);
			activity.notifyPayEnd(StatusConstant.PAY_FAIL);
			return;
		}
		// Both flags are cleared first, so only methods in this answer are offered. Unknown codes
		// are ignored, and an empty list leaves both flags off but still goes on.
		activity.getPayInfo().setBankcard(false);
		activity.getPayInfo().setUnicom(false);
		for (SupportedPayTypeResp.PayTypeName type : resp.getData()) {
			if (Constant.SupportPayType.QUICK_PAY.equals(type.getPaymethodCode())) {
				activity.getPayInfo().setBankcard(true);
			} else if (Constant.SupportPayType.UNICOM_PAY.equals(type.getPaymethodCode())) {
				activity.getPayInfo().setUnicom(true);
			}
		}
		// Called only after both flags have their final values.
		activity.checkUnicomPrice();
		activity.startPayment();
	}

	@Override
	public void onError(NetroidError error) {
		ToastUtils.show(activity, R.string.pay_request_init_fail);
		activity.notifyPayEnd(StatusConstant.PAY_NETWORK_ERROR);
	}
}
