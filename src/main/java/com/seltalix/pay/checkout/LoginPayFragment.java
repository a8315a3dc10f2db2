/*
 * Login step of checkout. When the user asks to log in, it builds device and channel parameters
 * from the pay order in its arguments and starts the mobile login screen for a result. On success
 * it stores the returned account figures, tags the order with the user id, and replaces two
 * containers with payment-option fragments. Both fragments get the same order, order number,
 * method and account data. initArguments must run before any login click, because building the
 * parameters reads payOrder and the activity field. The host activity must implement Refreshable,
 * which is told to refresh before each login attempt.
 */
package com.seltalix.pay.checkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;

import com.seltalix.LoginParams;
import com.seltalix.PayOrder;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.MessageCodes;
import com.seltalix.login.MobileLoginActivity;
import com.seltalix.login.ViewIds;

public class LoginPayFragment extends Fragment implements View.OnTouchListener {
	private static LoginPayFragment instance;
	private Refreshable loginListener;
	private ActionBarActivity activity;
	private PayOrder payOrder;
	private String payMethod, orderNo;
	private int coupon, balance, integral, userId;
	private String username, icon;

	/**
	 * Returns the stored instance when one is set; otherwise each call makes a new
	 * DefaultLoginPayFragment, which is not kept.
	 */
	public static LoginPayFragment getInstance() {
		if (instance == null) {
			return new DefaultLoginPayFragment();
		}
		return instance;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast fails here, at attach time, if the host activity does not implement
		// Refreshable, rather than later on the first login click.
		try {
			loginListener = (Refreshable) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement unLoginSlidingClickListener");
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

	final void initArguments() {
		activity = (ActionBarActivity) getActivity();
		Bundle arguments = getArguments();
		// getArguments must be non-null here; a missing order number or method falls back to an
		// empty string, while a missing order leaves payOrder null.
		payOrder = (PayOrder) arguments
				.getSerializable("object_pay");
		orderNo = arguments.getString("orderNo", "");
		payMethod = arguments.getString("seltalix_method", "");
	}

	final void onLoginClick() {
		loginListener.refresh();
		startLoginActivity();
	}

	/**
	 * confirm and onAltLoginClick take the same refresh-then-login path as onLoginClick.
	 */
	final void confirm() {
		onLoginClick();
	}

	final void onAltLoginClick() {
		loginListener.refresh();
		startLoginActivity();
	}

	/**
	 * Builds a fresh parameter set on each call; it is used both for the login intent and for the
	 * first options fragment's arguments.
	 */
	private LoginParams buildLoginParams() {
		LoginParams params = new LoginParams();
		params.put("atetid", payOrder.getAtetId());
		params.put("channelid", payOrder.getChannelId());
		params.put("devicecode", payOrder.getDeviceCode());
		params.put("deviceid", payOrder.getDeviceId());
		params.put("Environment", payOrder.getEnvironment());
		return params;
	}

	private void startLoginActivity() {
		Intent intent = new Intent(activity, MobileLoginActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("seltalix_object_login", buildLoginParams());
		intent.putExtras(bundle);
		// Request code 1 is the only one onActivityResult acts on.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Results 5 and 3 only show a toast, 0 is the success path, and any other result code
			// is ignored.
			if (resultCode == 5) {
				ToastUtils.show(activity, MessageCodes.loginFailed);
			} else if (resultCode == 3) {
				ToastUtils.show(activity, MessageCodes.loginCanceled);
			} else if (resultCode == 0) {
				// Integer extras absent from the result default to 0; data must be non-null on
				// this path.
				userId = data.getIntExtra("userid", 0);
				username = data.getStringExtra("username");
				icon = data.getStringExtra("icon");
				coupon = data.getIntExtra("coupon", 0);
				integral = data.getIntExtra("integral", 0);
				balance = data.getIntExtra("balance", 0);
				// The user id goes into the same payOrder object that both fragments receive, so
				// both see it.
				payOrder.put("userid", Integer.valueOf(userId));
				Fragment fragmentOne = new PayOptionsFragment();
				Bundle arguments = new Bundle();
				arguments.putSerializable("seltalix_object_login", buildLoginParams());
				arguments.putSerializable("object_pay", payOrder);
				arguments.putString("seltalix_method", payMethod);
				arguments.putString("orderNo", orderNo);
				arguments.putInt("balance", balance);
				arguments.putInt("coupon", coupon);
				arguments.putInt("integral", integral);
				arguments.putString("username", username);
				arguments.putString("icon", icon);
				fragmentOne.setArguments(arguments);
				// Each fragment replaces its own container in a separate transaction, and the
				// first commit happens before the second fragment is built.
				FragmentTransaction transactionOne = getFragmentManager()
						.beginTransaction();
				transactionOne.replace(ViewIds.viewId2131362235, fragmentOne);
				transactionOne.commit();
				Fragment fragmentTwo = new PayOptionsFragment2();
				Bundle argumentsTwo = new Bundle();
				argumentsTwo.putSerializable("object_pay", payOrder);
				argumentsTwo.putString("orderNo", orderNo);
				argumentsTwo.putInt("coupon", coupon);
				argumentsTwo.putInt("userid", userId);
				argumentsTwo.putInt("integral", integral);
				argumentsTwo.putString("seltalix_method", payMethod);
				argumentsTwo.putString("username", username);
				argumentsTwo.putInt("balance", balance);
				argumentsTwo.putBoolean("isLogin", true);
				fragmentTwo.setArguments(argumentsTwo);
				FragmentTransaction transactionTwo = getFragmentManager()
						.beginTransaction();
				transactionTwo.replace(ViewIds.viewId2131362234, fragmentTwo);
				transactionTwo.commit();
			}
		default:
			break;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.setOnTouchListener(this);
	}
}
