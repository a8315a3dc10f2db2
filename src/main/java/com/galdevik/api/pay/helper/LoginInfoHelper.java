/*
 * Sets the activity's requested orientation from the game's login or pay request, and starts a
 * payment. To start one, it asks the pay server to check the pay point and opens the phone or TV
 * pay screen with the request only when the server accepts it. The check is queued on the app's
 * request queue and answered asynchronously. Every outcome reaches the caller only through the
 * listener's onPayResult: PAY_FAIL, PAY_NETWORK_ERROR, or PAY_HANDLING once the pay screen is
 * started.
 */
package com.galdevik.api.pay.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.galdevik.api.app.Constant;
import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.app.UrlConstant;
import com.galdevik.api.entity.LoginInfo;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.entity.PayResultResp;
import com.galdevik.api.pay.manager.listener.ChannelPayListener;
import com.galdevik.api.pay.ui.tv.activity.MainActivity;
import com.galdevik.api.utils.PostDataUtil;
import com.galdevik.api.app.BaseApplication;
import com.galdevik.api.utils.netroid.Exception.NetroidError;
import com.galdevik.api.utils.netroid.Listener;
import com.galdevik.api.utils.netroid.request.GsonObjectVerifyRequest;

/**
 * The game's request on the screens: the orientation it asked for (1 landscape, 2 portrait), and
 * the start of the pay screen (TV or phone) once the pay point is checked.
 */
public class LoginInfoHelper {

	/** Turns the screen the way the game's login request asks. */
	public static void setup(Activity activity, LoginInfo loginInfo) {
		// A null request leaves the orientation as it is.
		if (loginInfo != null) {
			applyOrientation(activity, loginInfo.getOrientation());
		}
	}

	/**
	 * Does exactly what setup does.
	 */
	public static void applyLoginInfo(Activity activity, LoginInfo loginInfo) {
		setup(activity, loginInfo);
	}

	/** Turns the screen the way the game's pay request asks. */
	public static void resume(Activity activity, PayInfo payInfo) {
		if (payInfo != null) {
			applyOrientation(activity, payInfo.getOrientation());
		}
	}

	/**
	 * Values other than 1 and 2, such as 0, leave the requested orientation unchanged.
	 */
	private static void applyOrientation(Activity activity, int orientation) {
		if (orientation == 1) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (orientation == 2) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Checks the pay point (ware, count, amount) with the pay server, then opens the pay screen;
	 * a refused pay point ends the payment with PAY_FAIL.
	 */
	public static void startPay(final PayHolder holder, final ChannelPayListener listener) {
		final PayInfo payInfo = holder.getPayInfo();
		// The post data is built from the pay request, and the answer body is parsed into
		// PayResultResp.
		GsonObjectVerifyRequest<PayResultResp> request = new GsonObjectVerifyRequest<PayResultResp>(
				UrlConstant.CHECK_PAY_POINT, PostDataUtil.payPointCheckReqData(payInfo), PayResultResp.class,
				new Listener<PayResultResp>() {
					@Override
					public void onSuccess(PayResultResp response) {
						// Any code other than SUCCESS means the server refused the pay point, and
						// no screen opens.
						if (response.getCode() != StatusConstant.SUCCESS) {
							listener.onPayResult(StatusConstant.PAY_FAIL);
							return;
						}
						// The phone screen is chosen only for DeviceType.PHONE; every other device
						// type gets the imported TV MainActivity.
						Intent intent = new Intent(holder.getContext(), payInfo.getDeviceType() == Constant.DeviceType.PHONE
								? com.galdevik.api.pay.ui.phone.activity.MainActivity.class : MainActivity.class);
						// BaseActivity.onCreate reads the request back from this "PayInfo" extra,
						// so the key must match there.
						intent.putExtra("PayInfo", payInfo);
						holder.getContext().startActivity(intent);
						// Sent after startActivity, so the caller can close its own screen knowing
						// the pay screen has taken over.
						listener.onPayResult(StatusConstant.PAY_HANDLING);
					}

					@Override
					public void onError(NetroidError error) {
						listener.onPayResult(StatusConstant.PAY_NETWORK_ERROR);
					}
				});
		// The app key is set on the request before it is queued.
		request.setAppKey(payInfo.getAppkey());
		BaseApplication.getInstanse(holder.getContext()).add(request);
	}
}
