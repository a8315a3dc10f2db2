/*
 * CountDownTimer that queries an order's status on every tick until a query reports success or
 * time runs out. Each tick starts a new OrderQuery. When its callback gives code ViewIds2.viewId46
 * with totalFee equal to SUCCESS (0), the timer stops and a success dialog shows for the pay info
 * and the returned order id. Only when the timer runs to its end is the listener's onTimerFinish
 * called.
 */
package com.seltalix.common.widget;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.seltalix.PayOrder;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.orderquery.OrderQuery;
import com.seltalix.pay.orderquery.OrderQueryCallback;
import com.seltalix.pay.image.DialogUtils;

public class GetOrderInfoTimer extends CountDownTimer{
	
	private static final int SUCCESS = 0;
	PayOrder payInfo;
	Activity activity;
	
	private String orderNo;
	private TimerResultListener mTimerResultListener;
	
	public interface TimerResultListener{
		public void onTimerFinish();
	}
	
	public GetOrderInfoTimer(Activity activity,long millisInFuture, long countDownInterval,String orderNo,PayOrder payInfo,TimerResultListener listener) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.orderNo = orderNo;
		this.payInfo = payInfo;
		this.mTimerResultListener = listener;
	}
	
	@Override
	public void onFinish() {
		mTimerResultListener.onTimerFinish();
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		// A null or empty order number stops the timer on the first tick; because it is cancelled,
		// onFinish and so the listener never run.
		if(TextUtils.isEmpty(orderNo)){
			this.cancel();
		}else{
			OrderQuery orderQuery = new OrderQuery(activity, orderNo);
			orderQuery.queryOrder(new OrderQueryCallback() {
				@Override
				public void result(int code, String message, int totalFee,String orderId) {
					StringBuilder sb = new StringBuilder();
					sb.append(code)
						.append(message)
						.append("state")
						.append(totalFee)
						.append(orderId);
					if(code == ViewIds2.viewId46 && totalFee == SUCCESS){
						cancel();
						DialogUtils.showSuccessDialog(activity,payInfo,orderId);
					}
				}
			});
		}
	}
}
