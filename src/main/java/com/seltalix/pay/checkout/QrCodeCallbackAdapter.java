/*
 * Routes Alipay callback results for a checkout fragment: a QR status change passes the extra
 * value to CheckoutFragment.updateQrStatus, a show-message code toasts the response text, and any
 * other code goes to the toast helper as the code itself.
 */
package com.seltalix.pay.checkout;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.MessageCodes;
import com.seltalix.pay.alipay.AlipayCallback;

final class QrCodeCallbackAdapter implements AlipayCallback {
	final CheckoutFragment host;

	QrCodeCallbackAdapter(CheckoutFragment hostFragment) {
		host = hostFragment;
	}
	@Override
	public final void onResult(int code, String response, String extra) {
		if (code == MessageCodes.qrStatusChanged) {
			CheckoutFragment.updateQrStatus(host, extra);
		} else if (code == MessageCodes.showMessage) {
			ToastUtils.show(host.activity, response);
		} else {
			ToastUtils.show(host.activity, code);
		}
	}
}
