/*
 * Pay-by-phone tab that shows the product name and total price and places a new order. Once the
 * order number comes back, it shows that number and has MainActivity start polling the order's
 * state. The order's pay results and errors go through the holder's listener to the activity. Left
 * on the remote moves focus to tab 1.
 */
package com.galdevik.api.pay.ui.tv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevik.api.R;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.pay.core.PayRequests;
import com.galdevik.api.pay.manager.listener.ChannelPayListener;
import com.galdevik.api.pay.ui.common.fragment.TabBaseFragment;
import com.galdevik.api.pay.ui.tv.activity.MainActivity;
import com.galdevik.api.utils.KeyUtils;
import com.galdevik.api.utils.ToastUtils;

/**
 * The pay-by-phone tab: the product and its price, a new order and how to pay it with the phone;
 * the screen then asks the pay server whether the order was paid.
 */
@SuppressLint("ValidFragment")
public class PhonePayFragment extends TabBaseFragment {

	/**
	 * Set only by the one-argument constructor. It stays null when the system recreates the
	 * fragment through the empty one.
	 */
	Context context;

	/**
	 * Fragments need a public empty constructor to be recreated by the framework.
	 */
	public PhonePayFragment() {
	}

	/**
	 * This extra constructor is why the ValidFragment lint check is suppressed.
	 */
	public PhonePayFragment(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.phone_pay_fragment, container, false);
		final MainActivity mainActivity = (MainActivity) getActivity();
		// The price shown is price times quantity divided by 100 in float. For example, 150 × 2
		// shows "3.0" and 199 × 1 shows "1.99".
		PayInfo payInfo = mainActivity.getPayInfo();
		((TextView) view.findViewById(R.id.phone_pay_fragment_tv_product_name)).setText(payInfo.getWaresname());
		((TextView) view.findViewById(R.id.phone_pay_fragment_tv_product_price))
				.setText(payInfo.getPrice() * payInfo.getQuantity() / 100.0f + "");
		final TextView tvOrderNo = (TextView) view.findViewById(R.id.phone_pay_fragment_tv_order_no);
		// 下单后显示订单号，开始查询订单是否已支付
		PayRequests.newOrder(new PayHolder(mainActivity, payInfo, new ChannelPayListener() {
			@Override
			public void onPayResult(int code) {
				mainActivity.handlePayResult(code);
			}

			@Override
			public void onError(String message) {
				ToastUtils.show(mainActivity, message);
			}
		}), new PayRequests.Answer<String>() {
			@Override
			public void onAnswer(String orderNo) {
				tvOrderNo.setText("订单号：" + orderNo);
				mainActivity.startQueryOrder();
			}
		});
		return view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only left is consumed. Every other key returns false so others can handle it.
		if (KeyUtils.isLeftKey(keyCode)) {
			((MainActivity) getActivity()).focusTab(1);
			return true;
		}
		return false;
	}
}
