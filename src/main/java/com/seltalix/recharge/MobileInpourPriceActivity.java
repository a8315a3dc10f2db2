package com.seltalix.recharge;

import android.content.Intent;
import android.os.Bundle;

/**
 * Recharge prices on the phone: the chosen recharge is paid in the phone cashier.
 */
public class MobileInpourPriceActivity extends InpourPriceActivity {

	@Override
	void startRecharge() {
		buildPayRequest();
		Intent intent = new Intent(this, MobileRechargeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("object_pay", requestBuilder);
		intent.putExtras(bundle);
		startActivityForResult(intent, 9);
	}
}
