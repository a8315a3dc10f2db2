/*
 * Base of the pay screens. onCreate reads the game's pay request from the "PayInfo" intent extra,
 * and subclasses read payInfo after calling super.onCreate. notifyPayEnd reports the payment's end
 * once, as JSON, to SeltaLixService and then closes the screen.
 */
package com.galdevik.api.pay.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.entity.PayResult;
import com.galdevik.api.pay.ui.service.SeltaLixService;
import com.galdevik.api.utils.JsonUtils;
import com.galdevik.api.utils.LogUtils;

/**
 * A screen of one payment: holds the game's pay request and hands the end of the payment to the
 * pay service, which tells the game.
 */
public class BaseActivity extends FragmentActivity {

	protected Context context;
	protected PayInfo payInfo;
	/** The screen couldn't start or is going away; late answers are dropped. */
	protected boolean initFailed;
	/** The end of this payment was already handed on. */
	protected boolean payEnded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		// Filled before super.onCreate, so anything that call starts can already read it; a
		// payInfo that is already set is kept.
		if (payInfo == null && getIntent() != null) {
			payInfo = (PayInfo) getIntent().getSerializableExtra("PayInfo");
		}
		super.onCreate(savedInstanceState);
	}

	public PayInfo getPayInfo() {
		return payInfo;
	}

	/** Ends the payment with a StatusConstant code, tells the game through the pay service, closes. */
	public void notifyPayEnd(int resultCode) {
		// A second call does nothing, so a late answer can't report another code.
		if (payEnded) {
			return;
		}
		payEnded = true;
		PayResult result = new PayResult();
		result.setRetcode(resultCode);
		// The fallback pay id comes from the "PayId" extra, or 0 if it is absent; the pay
		// request's own id replaces it when a request is present.
		int payId = getIntent() != null ? getIntent().getIntExtra("PayId", 0) : 0;
		if (payInfo != null) {
			payId = payInfo.getPayId();
			result.setOrderNo(payInfo.getServerOrderno());
			result.setCpOrderNo(payInfo.getExorderno());
		}
		String resultInfo = JsonUtils.toJson(result);
		LogUtils.debug("BaseActivity", "[notifyPayEnd] resultInfo:" + resultInfo);
		Intent it = new Intent(this, SeltaLixService.class);
		it.putExtra("PayId", payId);
		it.putExtra("PayResult", resultInfo);
		// The service passes the result on; finish follows in every case.
		startService(it);
		finish();
	}
}
