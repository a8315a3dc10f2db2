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
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.pay.ui.common.fragment.TabBaseFragment;
import com.galdevik.api.pay.ui.tv.activity.MainActivity;
import com.galdevik.api.utils.KeyUtils;

/** The pay-by-phone tab: the product and its price, and how to pay it with the phone. */
@SuppressLint("ValidFragment")
public class PhonePayFragment extends TabBaseFragment {

	Context context;

	public PhonePayFragment() {
	}

	public PhonePayFragment(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.phone_pay_fragment, container, false);
		PayInfo payInfo = ((MainActivity) getActivity()).getPayInfo();
		((TextView) view.findViewById(R.id.phone_pay_fragment_tv_product_name)).setText(payInfo.getWaresname());
		((TextView) view.findViewById(R.id.phone_pay_fragment_tv_product_price))
				.setText(payInfo.getPrice() * payInfo.getQuantity() / 100.0f + "");
		return view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyUtils.isLeftKey(keyCode)) {
			((MainActivity) getActivity()).focusTab(1);
			return true;
		}
		return false;
	}
}
