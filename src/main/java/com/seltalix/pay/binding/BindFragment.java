/*
 * Phone-binding screen that reads order and account details from its arguments, fills the header
 * views, and sends bind requests through a PayLauncherImpl presenter built with this fragment.
 * initArguments must run after the view fields are bound, because it dereferences them and creates
 * the presenter that onConfirmClick, onSendCode and onDestroy all use. Both request paths check
 * the network first and re-read the phone number from the input on every tap.
 */
package com.seltalix.pay.binding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.PayOrder;
import com.seltalix.common.fragment.ActivityFragment;
import com.seltalix.common.hover.FocusOnHoverListener;
import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.TimeCount;
import com.seltalix.login.StringIds;
import com.seltalix.pay.phone.timer.PayLauncherImpl;
import com.seltalix.pay.image.PayViewUtils;

public class BindFragment extends ActivityFragment implements BindView {
	TextView amountView;
	EditText cardInput;
	EditText codeInput;
	TextView titleView;
	Button sendCodeButton;
	Button bindButton;
	TextView hintView;
	ImageView logoView;
	private PayLauncher bindPresenter;
	private TimeCount timer;
	private PayOrder payInfo;
	private String cardNo;
	private String appId;
	private String atetId;
	private int userId;
	private String productId;
	private String deviceCode;
	private String privateKey;
	private static BindFragment instance;
	private FocusOnHoverListener hoverListener = new FocusOnHoverListener();

	/**
	 * Returns the stored instance when it is set, otherwise a fresh BindPhoneFragment on each
	 * call.
	 */
	public static BindFragment getInstance() {
		return instance == null ? new BindPhoneFragment() : instance;
	}

	/**
	 * Broadcasts "unicom_bind_pay" with "seltalix_isbind" set to true so other components can see
	 * that binding succeeded.
	 */
	@Override
	public final void notifyBindSuccess() {
		Intent intent = new Intent();
		intent.setAction("unicom_bind_pay");
		intent.putExtra("seltalix_isbind", true);
		activity.sendBroadcast(intent);
	}

	@Override
	public final void startCountDown() {
		// Each call builds a new TimeCount over 60000 ms in 1000 ms steps on the send-code button
		// and starts it; the field keeps only the latest timer.
		timer = new TimeCount(activity, 60000L, 1000L, sendCodeButton);
		timer.start();
	}

	final void initArguments() {
		Bundle extras = getArguments();
		// Arguments must be present, since getArguments() is dereferenced directly and payInfo is
		// used below without a null check.
		payInfo = (PayOrder) extras.getSerializable("object_pay");
		appId = extras.getString("appId", "");
		atetId = extras.getString("atetId", "");
		userId = extras.getInt("userId", 0);
		productId = extras.getString("productId", "");
		deviceCode = extras.getString("devicecode", "");
		privateKey = extras.getString("privatekey", "");
		SharedPreferences pref = activity.getSharedPreferences("seltalix_sp",
				Context.MODE_PRIVATE);
		// The saved phone is keyed per user, e.g. userId 7 reads "seltalix_bind_phone_7", and is
		// empty when none is saved.
		cardNo = pref.getString("seltalix_bind_phone_" + userId, "");

		PayViewUtils.setImageFromAsset(activity, payInfo.getGameIcon(),
				logoView);
		PayViewUtils.setOptionalText(payInfo.getGameName(), hintView);
		String waresName = payInfo.getWaresName();
		titleView.setText(waresName);
		// intValue() narrows the price to int before it is formatted.
		PayViewUtils.setPriceText(activity, payInfo.getPrice().intValue(),
				amountView);
		// The presenter is created only here, so every later request and onDestroy depend on
		// initArguments having run.
		bindPresenter = new PayLauncherImpl(this);

		// One shared FocusOnHoverListener handles hover for both inputs and both buttons.
		cardInput.setOnHoverListener(hoverListener);
		codeInput.setOnHoverListener(hoverListener);
		sendCodeButton.setOnHoverListener(hoverListener);
		bindButton.setOnHoverListener(hoverListener);
	}

	@Override
	public final void showMessage(String message) {
		ToastUtils.show(activity, message);
	}

	final void onConfirmClick() {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			// Replaces the saved number loaded in initArguments with whatever is typed now.
			cardNo = cardInput.getText().toString().trim();
			String code = codeInput.getText().toString().trim();
			// Confirm uses the launch overload that also carries the entered code.
			bindPresenter.launch(activity, userId, appId, atetId, productId,
					deviceCode, cardNo, code, privateKey);
		} else {
			showMessage(getString(StringIds.networkUnavailable));
		}
	}

	final void onSendCode() {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			cardNo = cardInput.getText().toString().trim();
			// Sending a code uses the launch overload without a code argument.
			bindPresenter.launch(activity, userId, appId, atetId, productId,
					deviceCode, cardNo, privateKey);
		} else {
			showMessage(getString(StringIds.networkUnavailable));
		}
	}

	@Override
	public void onDestroy() {
		// Release the presenter before the superclass tears the fragment down.
		bindPresenter.close();
		super.onDestroy();
	}
}
