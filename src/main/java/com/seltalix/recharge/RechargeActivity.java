package com.seltalix.recharge;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.seltalix.PayOrder;
import com.seltalix.common.activity.BasActivity;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.R;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.channel.order.OrderCallback;
import com.seltalix.pay.channel.order.OrderRequest;
import com.seltalix.pay.image.PayViewUtils;
import com.seltalix.pay.paytype.PayTypeCallback;
import com.seltalix.pay.paytype.PayTypeFetcher;
import com.seltalix.recharge.payfragment.RechargeFragment;

/**
 * TV cashier for an account recharge order: fetches the pay types, places the recharge order and
 * shows the QR and phone-bill choices. A paid order ends with 10000, a failure with 10001.
 */
public class RechargeActivity extends BasActivity {

	PayOrder payOrder;
	String payMethod = "";
	HoldOnProgress progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.seltalix_activity_recharge);
		payOrder = PayViewUtils.getPayOrder(getIntent().getExtras());
		progress = new HoldOnProgress(this, ViewIds2.viewId00, null, false);
		progress.show();
		new PayTypeFetcher(getApplicationContext(), payOrder.getDeviceId()).requestPayType(new PayTypeCallback() {
			@Override
			public void onPayTypeResult(int resultCode, String payTypes) {
				if (resultCode == ViewIds2.viewId46 && !TextUtils.isEmpty(payTypes)) {
					payMethod = payTypes;
					placeOrder();
				} else {
					finishWithFailure(resultCode);
				}
			}
		});
	}

	final void placeOrder() {
		new OrderRequest(getApplicationContext(), payOrder, payOrder.getAppKey(), 1, 0).requestOrder(new OrderCallback() {
			@Override
			public void onResult(int resultCode, String desc, String orderNo) {
				if (resultCode == ViewIds2.viewId46) {
					progress.dismiss();
					showChoices(orderNo);
				} else if (resultCode == ViewIds2.viewId106) {
					ToastUtils.show(RechargeActivity.this, desc);
					finishWithFailure(resultCode);
				} else {
					finishWithFailure(resultCode);
				}
			}
		});
	}

	final void showChoices(String orderNo) {
		Fragment fragment = RechargeFragment.getInstance();
		Bundle bundle = new Bundle();
		bundle.putSerializable("object_pay", payOrder);
		bundle.putString("orderNo", orderNo);
		bundle.putString("seltalix_method", payMethod);
		fragment.setArguments(bundle);
		getFragmentManager().beginTransaction().add(R.id.pay_recharge_menu_container, fragment).commitAllowingStateLoss();
	}

	final void finishWithFailure(int resultCode) {
		progress.dismiss();
		ToastUtils.show(this, resultCode);
		setResult(10001);
		finish();
	}
}
