/*
 * Shows a full-screen dialog whose button asks the server to confirm an order's payment, then
 * closes the dialog and its host activity with a result. A button click runs confirmOrder, which
 * hands appId, orderNo and key to ConfirmOrderRequester. Every branch of its callback dismisses
 * the dialog, cancels requests tagged "tag_qrcode", sets a result code on the activity and
 * finishes it; only the success branch also records the order. Key events are remapped so confirm
 * keys act as D-pad center and alternate keys act as Back.
 */
package com.seltalix.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.seltalix.common.hover.FocusOnHoverListener;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.KeyEventUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.confirm.ConfirmCallback;
import com.seltalix.pay.confirm.ConfirmOrderRequester;
import com.seltalix.pay.qrcode.QrCodeFragment;

/**
 * 支付成功提示框
 *
 */
public class SuccessDialog extends Dialog {

	private Button btn_back2game;
	private int layoutRes;
	/**
	 * Holds this dialog so the anonymous confirm callback can dismiss it.
	 */
	SuccessDialog dialog;
	Activity activity;
	private FocusOnHoverListener hoverListener;
	private String appId;
	private String orderNo;
	private String key;

	/**
	 * An Activity is required because the callback sets its result and finishes it; the
	 * constructor only stores values, and the layout is inflated later in onCreate.
	 */
	public SuccessDialog(Activity context,String appId,String orderNo,String key) {// 传入Activity对象而非Context
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.hoverListener = new FocusOnHoverListener();
		this.layoutRes = LayoutIds.layoutId40;
		this.activity = context;
		this.appId = appId;
		this.orderNo = orderNo;
		this.key = key;
		dialog = this;
	}
	
	/**
	 * 检查是否支付成功
	 */
	final void confirmOrder() {
		//检查是否支付成功
		new ConfirmOrderRequester(activity, appId, orderNo,key).requestConfirm(new ConfirmCallback() {
			
			@Override
			public void result(int errcode, String errmsg, String orderNo) {
				// The success branch returns code 10000 with the confirmed orderNo in the intent;
				// the other two branches show a message and return 10001 with no data.
				if(errcode == ViewIds2.viewId46) {//支付成功
					
					QrCodeFragment.setLastOrderNo(orderNo);//记录支付成功的订单
					
					Intent intent = new Intent();
					intent.putExtra("orderNo", orderNo);
					dialog.dismiss();
					RequestManager.getInstance(activity).cancelAll("tag_qrcode");//关闭后取消请求
					activity.setResult(10000,intent);
					activity.finish();
				}else if(errcode == ViewIds2.viewId106){
					ToastUtils.show(activity,errmsg);
					dialog.dismiss();
					RequestManager.getInstance(activity).cancelAll("tag_qrcode");//关闭后取消请求
					activity.setResult(10001);
					activity.finish();
				}else{
					ToastUtils.showErrorCode(activity,errcode);
					dialog.dismiss();
					RequestManager.getInstance(activity).cancelAll("tag_qrcode");//关闭后取消请求
					activity.setResult(10001);
					activity.finish();
				}
			}
		});
	}

	/**
	 * 设置悬停监听器
	 */
	private void setMouseHover() {
		btn_back2game.setOnHoverListener(hoverListener);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
        // The remapped copy is what reaches the dialog's views, but the return value comes from
        // isNavigationKey using the original key code.
        if (KeyEventUtils.isConfirmKey(keyCode)) {
            event = KeyEventUtils.copyWithKeyCode(event, KeyEvent.KEYCODE_DPAD_CENTER);
        } else if (KeyEventUtils.isAlternateKey(keyCode)) {
            event = KeyEventUtils.copyWithKeyCode(event, KeyEvent.KEYCODE_BACK);
        }
        boolean notConsumed = super.dispatchKeyEvent(event);
        return KeyEventUtils.isNavigationKey(keyCode, notConsumed);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);
		
		//返回游戏
		btn_back2game = (Button) findViewById(ViewIds.viewId18);
		// The button can only be looked up after setContentView, and it must exist before
		// setMouseHover attaches the hover listener.
		btn_back2game.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmOrder();
			}
		});
		//增加悬停事件
		setMouseHover();
	}

}
