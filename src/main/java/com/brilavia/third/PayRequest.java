/*
 * Gathers everything one pay needs. The constructor sets every field, and only getters follow, so
 * nothing changes after construction. The card fields and other values are stored without checks,
 * so any of them may be null.
 */
package com.brilavia.third;

import android.app.Activity;
import android.view.View;

/**
 * What a merchant hands to PayService: its activity, where to send the result (callback package
 * and class), the merchant and user, an optional card of the user, the gateway url and the order.
 */
public class PayRequest {
	private Activity activity;
	private Class<?> myclass;
	private View view;
	private String callbackPackageName;
	private String callbackClassName;
	private String merchantId;
	private String mebCode;
	private String partnerUserId;
	private String userCardBankId;
	private String userCardType;
	private String userCardId;
	/**
	 * If this is used as the url argument of a service, market.server can replace its scheme, host
	 * and port (see BaseService.gatewayUrl).
	 */
	private String url;
	/**
	 * Held by reference, so signatures set on the OrderInfo later are seen through getOrderInfo.
	 */
	private OrderInfo orderInfo;

	/**
	 * The parameters are stored in the order given, with no validation; the three user card values
	 * may be null when no card is chosen.
	 */
	public PayRequest(Activity activity, Class<?> myclass, View view,
			String callbackPackageName, String callbackClassName,
			String merchantId, String mebCode, String partnerUserId,
			String userCardBankId, String userCardType, String userCardId,
			String url, OrderInfo orderInfo) {
		this.activity = activity;
		this.myclass = myclass;
		this.view = view;
		this.callbackPackageName = callbackPackageName;
		this.callbackClassName = callbackClassName;
		this.merchantId = merchantId;
		this.mebCode = mebCode;
		this.partnerUserId = partnerUserId;
		this.userCardBankId = userCardBankId;
		this.userCardType = userCardType;
		this.userCardId = userCardId;
		this.url = url;
		this.orderInfo = orderInfo;
	}

	public Activity getActivity() {
		return activity;
	}

	public Class<?> getMyclass() {
		return myclass;
	}

	public View getView() {
		return view;
	}

	public String getCallbackPackageName() {
		return callbackPackageName;
	}

	public String getCallbackClassName() {
		return callbackClassName;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMebCode() {
		return mebCode;
	}

	public String getPartnerUserId() {
		return partnerUserId;
	}

	public String getUserCardBankId() {
		return userCardBankId;
	}

	public String getUserCardType() {
		return userCardType;
	}

	public String getUserCardId() {
		return userCardId;
	}

	public String getUrl() {
		return url;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}
}
