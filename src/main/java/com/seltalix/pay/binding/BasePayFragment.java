/*
 * Base for the order-payment screen. A subclass first binds the package-private widget fields,
 * then calls readArguments. That call fills the views from the arguments Bundle and saved
 * preferences, and creates the presenter. submitPayment needs that presenter, and so does
 * onDestroy through presenter.release. The LoadingView2 methods show toasts through ToastUtils and
 * keep one progress dialog in a field.
 */
package com.seltalix.pay.binding;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.PayOrder;
import com.seltalix.common.fragment.ActivityFragment;
import com.seltalix.common.hover.FocusOnHoverListener;
import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.SpUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.StringIds;
import com.seltalix.pay.checkout.CheckoutNavigator;
import com.seltalix.pay.binding.presenter.TimerPresenter;
import com.seltalix.pay.image.PayViewUtils;

public  class BasePayFragment extends ActivityFragment implements LoadingView2 {
	
	ImageView logoView;
	TextView titleView;
	TextView payTypeView;
	TextView amountView;
	Button sendCodeButton;
	TextView hintView;

	private PayOrder payInfo;
	private BindPresenter presenter;
	private HoldOnProgress progress;
	private String bindPhone;
	private int userId;
	private String atetId;
	private String appId;
	private String privateKey;
	private String orderNo;
	private FocusOnHoverListener hoverListener = new FocusOnHoverListener();

	/**
	 * 打开手机号绑定页面
	 */
	public static void launchBindPhone(Activity activity, String orderNo, PayOrder payOrder, int container) {
		CheckoutNavigator.showBindFragment(activity, orderNo, payOrder, container);
	}
	
	/**
	 * Needs the arguments Bundle and the view fields to be set first. It reads the PayOrder under
	 * "object_pay" and the other keys, which default to empty or zero. It then writes into the
	 * views and puts a hover listener on sendCodeButton, with no null checks. The phone lookup
	 * uses payInfo's user id, not the userId argument.
	 */
	final void readArguments() {
		Bundle args = getArguments();
		payInfo = (PayOrder) args.getSerializable("object_pay");
		appId = args.getString("appId","");
		atetId = args.getString("atetId","");
		userId = args.getInt("userId",0);
		orderNo = args.getString("orderNo","");
		privateKey = args.getString("privatekey","");
		// The bound phone is keyed per user, e.g. "seltalix_bind_phone_42"; an empty default shows
		// a blank number.
		bindPhone = (String) SpUtils.getSpValue(activity, "seltalix_bind_phone_" + payInfo.getUserId(), "");
		PayViewUtils.setImageFromAsset(activity, payInfo.getGameIcon(), logoView);
		PayViewUtils.setOptionalText(payInfo.getGameName(), hintView);
		String waresName = payInfo.getWaresName();
		amountView.setText(waresName);
		PayViewUtils.setPriceText(activity, payInfo.getPrice(), payTypeView);
		titleView.setText(String.format(getString(StringIds.bindPhoneFormat), bindPhone));
		presenter = new TimerPresenter(this);
		sendCodeButton.setOnHoverListener(hoverListener);
	}

	@Override
	public final void showToast(int resId) {
		ToastUtils.show(activity,resId);
	}

	@Override
	public final void showToast(String msg) {
		ToastUtils.show(activity,msg);
	}

	/**
	 * The presenter is asked to bind only when a network is available. Otherwise a toast is shown
	 * and nothing is sent.
	 */
	final void submitPayment() {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			presenter.requestBind(activity, userId, atetId,appId, orderNo, false, privateKey,payInfo);
		} else {
			showToast(getString(StringIds.networkUnavailable));
		}
	}

	public final void dismissProgress() {
		if (progress != null) {
			progress.dismiss();
		}
	}

	/**
	 * Each call builds a new dialog and replaces the field, so dismissProgress closes only the
	 * latest one.
	 */
	public final void showProgress() {
		progress = new HoldOnProgress(activity, StringIds.loading, null,	false);
		progress.show();
	}

	@Override
	public void onDestroy() {
		presenter.release();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closing the dialog here stops it from staying up after the fragment leaves the
		// foreground.
		dismissProgress();
	}

}
