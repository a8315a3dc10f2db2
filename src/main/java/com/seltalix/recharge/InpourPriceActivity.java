/*
 * Screen where the user picks one of four recharge amounts and which then carries the payment
 * through to a result for its caller. onCreate reads the incoming PayOrder and mode, wires focus,
 * click and hover listeners to the four options, rejects orders lacking required fields, and
 * otherwise starts a pay-mode request behind a progress dialog. Focus changes restyle all four
 * options so the focused one is large, its neighbours medium and the rest small. A chosen amount
 * goes through startRecharge: mode "0" hands off to RechargeActivity, other modes first request a
 * recharge order whose id then drives startPay. The screen ends with result 10000 plus amount and
 * user data, or 10001 on failure.
 */
package com.seltalix.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltalix.PayOrder;
import com.seltalix.common.activity.BasActivity;
import com.seltalix.common.hover.FocusOnHoverListener;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.DrawableIds;
import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;
import com.seltalix.pay.account.AccountPayRequest;
import com.seltalix.pay.mode.request.PayModeRequest;
import com.seltalix.pay.channel.order.OrderRequest;
import com.seltalix.pay.product.ProductPayRequest;
import com.seltalix.pay.request.OrderPayRequest;
import com.seltalix.user.UserInfoRequest;

/**
 * 充值金额界面
 */
public class InpourPriceActivity extends BasActivity {

	RelativeLayout layoutOption1;
	RelativeLayout layoutOption2;
	RelativeLayout layoutOption3;
	RelativeLayout layoutOption4;
	TextView textOption1;
	TextView textOption2;
	TextView textOption3;
	TextView textOption4;
	ImageView iconOption1;
	ImageView iconOption2;
	ImageView iconOption3;
	ImageView iconOption4;
	
	/**
	 * Order received from the caller; source of the user id and of the fields copied into
	 * requestBuilder.
	 */
	PayOrder payOrder;
	/**
	 * Payment mode extra, "0" when absent; startRecharge and startPay branch on it.
	 */
	String mode;
	/**
	 * Starts at 1000; buildPayRequest, startPay and finishWithResult read whatever it holds at
	 * call time.
	 */
	int rechargePrice = 1000;
	/**
	 * Rebuilt by buildPayRequest on every recharge attempt; startPay in modes "2" and "3" reads
	 * it, so it must be built first.
	 */
	PayOrder requestBuilder;
	/**
	 * Non-cancelable loading dialog shown while the pay-mode request runs; loadUser dismisses it
	 * when the login token is empty.
	 */
	HoldOnProgress progress;
	/**
	 * Set only by loadUser and returned to the caller; null if loadUser has not run.
	 */
	String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.layoutId24);

		// 获取数据
		Bundle extras = getIntent().getExtras();
		// The intent must carry extras holding a PayOrder under "object_pay"; every later step
		// dereferences payOrder.
		payOrder = (PayOrder) extras.get("object_pay");
		mode = extras.getString("seltalix_mode", "0");

		// 获取视图ID
		layoutOption1 = (RelativeLayout) super
				.findViewById(ViewIds.viewId2131362079);
		layoutOption2 = (RelativeLayout) super
				.findViewById(ViewIds.viewId2131362082);
		layoutOption3 = (RelativeLayout) super
				.findViewById(ViewIds.viewId2131362085);
		layoutOption4 = (RelativeLayout) super
				.findViewById(ViewIds.viewId2131362088);
		textOption1 = (TextView) super.findViewById(ViewIds.viewId2131362080);
		textOption2 = (TextView) super.findViewById(ViewIds.viewId2131362083);
		textOption3 = (TextView) super.findViewById(ViewIds.viewId2131362086);
		textOption4 = (TextView) super.findViewById(ViewIds.viewId2131362089);
		iconOption1 = (ImageView) super.findViewById(ViewIds.viewId2131362081);
		iconOption2 = (ImageView) super.findViewById(ViewIds.viewId2131362084);
		iconOption3 = (ImageView) super.findViewById(ViewIds.viewId2131362087);
		iconOption4 = (ImageView) super.findViewById(ViewIds.viewId2131362090);

		// 注册监听
		layoutOption1.setOnFocusChangeListener(new InpourPriceFocusListener(this));
		layoutOption2.setOnFocusChangeListener(new InpourPriceButtonFocusListener(this));
		layoutOption3.setOnFocusChangeListener(new InpourPriceAlipayFocusListener(this));
		layoutOption4.setOnFocusChangeListener(new Option4FocusListener(this));
		
		layoutOption1.setOnClickListener(new Option1ClickListener(this));
		layoutOption2.setOnClickListener(new InpourPrice2000ClickListener2(this));
		layoutOption3.setOnClickListener(new InpourPrice5000ClickListener(this));
		layoutOption4.setOnClickListener(new InpourPrice10000ClickListener(this));
		
		// 验证订单是否有效和其他
		if (TextUtils.isEmpty(payOrder.getDeviceCode())) {
			finishWithFailure();
		} else if (TextUtils.isEmpty(payOrder.getChannelId())) {
			finishWithFailure();
		} else if (TextUtils.isEmpty(payOrder.getAtetId())) {
			finishWithFailure();
		} else if (TextUtils.isEmpty(payOrder.getDeviceId())) {
			finishWithFailure();
		} else if (TextUtils.isEmpty(payOrder.getProductId())) {
			finishWithFailure();
		} else if (payOrder.getUserId() == null || payOrder.getUserId() == 0) {
			finishWithFailure();
		} else {
			// 加载提示
			progress = new HoldOnProgress(this, ViewIds2.viewId00, null, false);
			progress.show();
			new PayModeRequest(this, payOrder.getChannelId())
					.requestPayMode(new OrderCallback(this));
		}
		
		layoutOption1.setOnHoverListener(hoverListener);
		layoutOption2.setOnHoverListener(hoverListener);
		layoutOption3.setOnHoverListener(hoverListener);
		layoutOption4.setOnHoverListener(hoverListener);
	}
	
	/** hover监听 */
	private FocusOnHoverListener hoverListener = new FocusOnHoverListener();

	/**
	 * Focused style: 35sp text, a 25px icon with its own drawable, and negative 25px top and
	 * bottom margins so the option extends past its slot.
	 */
	final void applyLargeStyle(RelativeLayout one, TextView two,
			ImageView three) {
		two.setTextSize(35);
		setIconStyle(three, 25, 25,
				DrawableIds.drawableId2130837677);
		setLayoutStyle(
				one,
				DrawableIds.drawableId2130837676,
				-25, -25);
	}

	/**
	 * Neighbour style: 25sp text, a 15px icon and zero vertical margins.
	 */
	final void applyMediumStyle(RelativeLayout one, TextView two,
			ImageView three) {
		two.setTextSize(25);
		setIconStyle(three, 15, 15,
				DrawableIds.drawableId2130837678);
		setLayoutStyle(
				one,
				DrawableIds.drawableId2130837681,
				0, 0);
	}

	/**
	 * Distant style: 18sp text, a 10px icon and 10px margins that shrink the option's box.
	 */
	final void applySmallStyle(RelativeLayout one, TextView two,
			ImageView three) {
		two.setTextSize(18);
		setIconStyle(three, 10, 10,
				DrawableIds.drawableId2130837679);
		setLayoutStyle(
				one,
				DrawableIds.drawableId2130837680,
				10, 10);
	}

	private static void setLayoutStyle(RelativeLayout one,
			int backgroundId, int topMargin, int bottomMargin) {
		// Casts to LinearLayout.LayoutParams, so each option layout must be a direct child of a
		// LinearLayout; left and right margins are reset to zero.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) one
				.getLayoutParams();
		params.setMargins(0, topMargin, 0, bottomMargin);
		one.setLayoutParams(params);
		one.setBackgroundResource(backgroundId);
	}
	
	private static void setIconStyle(ImageView three, int width,
			int height, int backgroundId) {
		three.setBackgroundResource(backgroundId);
		// The icon's parent must be a RelativeLayout for this cast; width and height are raw
		// pixels.
		RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) three
				.getLayoutParams();
		layout.height = height;
		layout.width = width;
		three.setLayoutParams(layout);
	}

	/** 第一项获得焦点 */
	void focusOption1() {
		// All four options are restyled on every focus change so no earlier large style survives;
		// option 1 sits at the edge, so only option 2 becomes medium.
		applyLargeStyle(layoutOption1, textOption1, iconOption1);
		applyMediumStyle(layoutOption2, textOption2, iconOption2);
		applySmallStyle(layoutOption3, textOption3, iconOption3);
		applySmallStyle(layoutOption4, textOption4, iconOption4);
	}

	/** 第二项获得焦点 */
	void focusOption2() {
		// Both neighbours of option 2 become medium, leaving only option 4 small.
		applyLargeStyle(layoutOption2, textOption2, iconOption2);
		applyMediumStyle(layoutOption1, textOption1, iconOption1);
		applyMediumStyle(layoutOption3, textOption3, iconOption3);
		applySmallStyle(layoutOption4, textOption4, iconOption4);
	}

	/** 第三项获得焦点 */
	void focusOption3() {
		// Both neighbours of option 3 become medium, leaving only option 1 small.
		applyLargeStyle(layoutOption3, textOption3, iconOption3);
		applyMediumStyle(layoutOption2, textOption2, iconOption2);
		applyMediumStyle(layoutOption4, textOption4, iconOption4);
		applySmallStyle(layoutOption1, textOption1, iconOption1);
	}

	/** 第四项获得焦点 */
	void focusOption4() {
		// Option 4 sits at the other edge, so only option 3 becomes medium.
		applyLargeStyle(layoutOption4, textOption4, iconOption4);
		applyMediumStyle(layoutOption3, textOption3, iconOption3);
		applySmallStyle(layoutOption1, textOption1, iconOption1);
		applySmallStyle(layoutOption2, textOption2, iconOption2);
	}

	/** 高亮10元一项 */
	static void highlightOption1000(InpourPriceActivity activity) {
		// Each of these static entry points only forwards to the matching focus method.
		activity.focusOption1();
	}

	/** 高亮20元一项 */
	static void highlightOption2000(InpourPriceActivity activity) {
		activity.focusOption2();
	}

	/** 高亮50元一项 */
	static void highlightOption5000(InpourPriceActivity activity) {
		activity.focusOption3();
	}

	/** 高亮100元一项 */
	static void highlightOption10000(InpourPriceActivity activity) {
		activity.focusOption4();
	}

	/** 以所选金额进入充值，充值界面显示该金额 */
	static void updatePriceDisplay(InpourPriceActivity activity) {
		// Only forwards to startRecharge; no price view is touched here.
		activity.startRecharge();
	}

	/** 模式为"0"时进入充值界面，否则先获取充值订单 */
	void startRecharge() {
		// Mode "0" sends the built request to RechargeActivity with request code 9 and coupon 0;
		// its result 10000 is handled in onActivityResult.
		if (mode.equalsIgnoreCase("0")) {
			buildPayRequest();
			Intent intent = new Intent(this, RechargeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("object_pay", requestBuilder);
			bundle.putInt("coupon", 0);
			intent.putExtras(bundle);
			startActivityForResult(intent, 9);
		} else {
			// Any other mode first requests a recharge order; the cancelable progress is handed to
			// RechargeOrderCallback so it can be closed when the request ends.
			buildPayRequest();
			HoldOnProgress orderProgress = new HoldOnProgress(this, ViewIds2.viewId00,
					"atet_get_recharge_order", true);
			orderProgress.show();
			new OrderRequest(this, requestBuilder, "YOUR_PRIVATE_KEY", 1, 0)
					.request(new RechargeOrderCallback(this, orderProgress));
		}
	}

	/** 读取本地用户信息，无效时直接返回失败 */
	void loadUser() {
		// The DAO is closed right after token and name are read; an empty token dismisses the
		// loading dialog and fails, otherwise the user info request goes to UserInfoCallback.
		UserInfoDao userDao = new UserInfoDao(this);
		LoginUserInfo user = userDao.queryByUserId(payOrder.getUserId().intValue());
		String loginToken = user.getToken();
		userName = user.getUsername();
		userDao.close();
		if (TextUtils.isEmpty(loginToken)) {
			progress.dismiss();
			finishWithFailure();
		} else {
			new UserInfoRequest(this, payOrder.getUserId().intValue())
					.request(new UserInfoCallback(this));
		}
	}

	/** 充值订单已生成: 以订单号支付 */
	static void handlePayResult(InpourPriceActivity activity, String orderId) {
		// Forwards the created recharge order id to startPay.
		activity.startPay(orderId);
	}

	/** 根据支付模式发起支付 */
	void startPay(String orderId) {
		new StringBuilder("MODE == ").append(mode);
		// Only modes "1", "2" and "3" pay, and any other mode does nothing; all three rely on
		// requestBuilder from the preceding startRecharge call.
		if (mode.equalsIgnoreCase("1")) {
			// Mode "1" needs the amount as a double, so the string from formatPrice is parsed
			// back.
			double price = Double.parseDouble(StringUtils.formatPrice(rechargePrice));
			// Exceptions thrown while creating or starting this request show payErrorText.
			try {
				new OrderPayRequest(this, orderId, price)
						.pay(new ModeOnePayCallback(this));
			} catch (Exception e) {
				ToastUtils.show(this, ViewIds2.payErrorText);
			}
		} else if (mode.equalsIgnoreCase("2")) {
			// Mode "2" passes the formatted price as a string together with the wares name set in
			// buildPayRequest.
			String price = StringUtils.formatPrice(rechargePrice);
			new ProductPayRequest(this, orderId, price, requestBuilder.getWaresName()).pay();
		} else if (mode.equalsIgnoreCase("3")) {
			// Mode "3" shows a non-cancelable progress and pays from the account of the user id
			// copied into requestBuilder; the callback receives the progress.
			HoldOnProgress payProgress = new HoldOnProgress(this, ViewIds2.payProgressText, null, false);
			payProgress.show();
			new AccountPayRequest(getApplicationContext(), orderId,
					requestBuilder.getUserId()).pay(new ModeThreePayCallback(this, payProgress));
		}
	}

	final void buildPayRequest() {
		// A new PayOrder on each call, so the amount is whatever rechargePrice holds now; device,
		// channel, user and product data come from the incoming order, while quantity is fixed at
		// 1 and app id, key, version and wares fields are constants.
		requestBuilder = new PayOrder();
		requestBuilder.put("appid", "YOUR_APP_ID");
		requestBuilder.put("atetid", payOrder.getAtetId());
		requestBuilder.put("channelid", payOrder.getChannelId());
		requestBuilder.put("Environment", payOrder.getEnvironment());
		requestBuilder.put(
				"appkey",
				"YOUR_PRIVATE_KEY");
		requestBuilder.put("price", rechargePrice);
		requestBuilder.put("deviceid", payOrder.getDeviceId());
		requestBuilder.put("productid", payOrder.getProductId());
		requestBuilder.put("quantity", 1);
		requestBuilder.put("userid", payOrder.getUserId());
		requestBuilder.put("devicecode", payOrder.getDeviceCode());
		requestBuilder.put("versioncode", "2");
		requestBuilder.put("waresid", "ATET账户充值");
		requestBuilder.put("waresname", "ATET账户充值");
	}

	private void finishWithResult() {
		// Result 10000 carries the amount, zero coupon and points, the order's user id and
		// userName.
		Intent intent = new Intent();
		intent.putExtra("seltalix_recharge_price", rechargePrice);
		intent.putExtra("coupon", 0); // 代金券
		intent.putExtra("integral", 0); // 积分
		intent.putExtra("userid", payOrder.getUserId()); // ATET账号
		intent.putExtra("username", userName); // ATET账号
		setResult(10000, intent);
		finish();
	}

	final void finishWithFailure() {
		// Result 10001 follows a toast; no data intent is attached.
		ToastUtils.show(this, ViewIds2.viewId89);
		setResult(10001);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 99: {
				// Request 99 succeeds only on RESULT_OK (-1) with one of three status strings,
				// compared ignoring case; a missing string counts as failure and shows a toast,
				// and other result codes are ignored.
				if (resultCode == -1) {
					boolean payResult = false;
					String str = data.getStringExtra("payResult");
					payResult = "TRADE_SUCCESS".equalsIgnoreCase(str)
							|| "TRADE_FINISHED".equalsIgnoreCase(str)
							|| "SUCCESS".equalsIgnoreCase(str);
					if(payResult) {
						finishWithResult();
					} else {
						ToastUtils.show(this, ViewIds2.viewId145);
					}
				}
			}
			break;
			
			case 9: {
				// Request 9 comes from startRecharge; only result 10000 closes this screen,
				// anything else leaves the options open for another try.
				if(resultCode == 10000) {
					finishWithResult();
				}
			}
			break;
		}
	}

}
