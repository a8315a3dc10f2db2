/*
 * Drives a payment test screen: onCreate binds the amount, partner user ID and order ID fields,
 * loads a PEM private key from assets into PCIKeyTool, then wires two buttons. Each button reads
 * the fields, rejects an empty partner user ID or order ID with a toast, builds an OrderInfo, and
 * stores it in the shared static FusionField.orderInfo. It then wraps the order in a PayRequest
 * and hands it to PayService, either to pay or to list bound cards. Results come back as a new
 * Intent, which onNewIntent turns into a toast.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brilavia.third.OrderInfo;
import com.brilavia.third.PayRequest;
import com.brilavia.tools.FusionField;
import com.brilavia.tools.log.PrintUtil;
import com.brilavia.tools.log.ShowMessage;
import com.brilavia.tools.orgss.PCIKeyTool;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 测试快钱支付服务接入
 * 
 * <p>
 * 1.在付款按钮事件中初始化 PayRequest <br>
 * 2.调用 PayService.pay()方法
 */

public class TestDemoActivity extends Activity {
	/**
	 * UI 界面的 付款按钮
	 */
	private Button mBrilaviaButton;
	private EditText mEditText, mPartnerEditText, mOrderIdEditText;
	/**
	 * These defaults are written into the fields by initView, and mOrderId is overwritten from its
	 * field on every button click.
	 */
	private String mAmt = "100", mOrderId = "12346", mPartnerUserIdUI = "7";
	private Button mQueryBindBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before initView, because findViewById only finds views in the
		// inflated layout.
		setContentView(R.layout.main);
		// Order matters: initView assigns the buttons that initListener registers on, and the key
		// is loaded before any click can build a request.
		initView();
		initData();
		initListener();
	}
	
	private void testOne(){
		int height = 0, width = 0;
		width = this.getWindowManager().getDefaultDisplay().getWidth();
		height = this.getWindowManager().getDefaultDisplay().getHeight();
		PrintUtil.print(" 当前屏幕的高宽度 = "
				+ this.getWindowManager().getDefaultDisplay().getWidth() + "x"
				+ this.getWindowManager().getDefaultDisplay().getHeight());
		ShowMessage.show(this, width + " x " + height);
	}
	

	private void initView() {
		mBrilaviaButton = (Button) this.findViewById(R.id.qmoneybut);
		mEditText = (EditText) this.findViewById(R.id.amt);
		mEditText.setText(mAmt);
		mPartnerEditText = (EditText) this.findViewById(R.id.partuserid);
		mPartnerEditText.setText(mPartnerUserIdUI);
		mQueryBindBtn = (Button) this.findViewById(R.id.query_bind_cards);
		mOrderIdEditText = (EditText) this.findViewById(R.id.orderId);
		mOrderIdEditText.setText(mOrderId);

	}

	private void initData() {

		initTestKey();


	}


	private void initTestKey() {
		try {
			// An IOException, such as a missing asset, is only printed, so the screen still opens
			// and the buttons still work.
			PCIKeyTool.init(getAssets().open(
					"keys/PrivateKey_Produce.pem"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取随机的订单ID号
	 * 
	 * @return 随机订单ID
	 */
	private String getOrderId() {

		// Math.random() lies in [0, 1), so the cast yields 0 to 9999; for example 0.12345 times
		// 10000 is 1234.5, which becomes "1234".
		return (int) (Math.random() * 10000) + "";// 获取随机ID
	}

	private void initListener() {
		/**
		 * 网上支付
		 */
		mBrilaviaButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String amt = mEditText.getText().toString();
				String partnerUserId = mPartnerEditText.getText().toString();
				// The field value is written back into mOrderId, so the last entered order ID
				// stays in the field member between clicks.
				mOrderId = mOrderIdEditText.getText().toString();
				// Only the partner user ID and order ID are checked for emptiness; the amount text
				// is passed on as entered, even when empty.
				if (TextUtils.isEmpty(partnerUserId)) {
					Toast.makeText(TestDemoActivity.this,
							"PartnerUserId is null!", Toast.LENGTH_SHORT)
							.show();
					return;
				}

				if (TextUtils.isEmpty(mOrderId)) {
					Toast.makeText(TestDemoActivity.this,
							"mOrderId is null!", Toast.LENGTH_SHORT)
							.show();
					return;
				}

				SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyyMMddHHmmss");
				// The pattern yields a 14-digit timestamp: four digits of year, then two each for
				// month, day, hour, minute and second.
				String date = sDateFormat.format(new Date());

				/*
				 * 订单信息
				 */

				// 以下信息均为测试信息
				String name = "雪之花手机专卖";
				String productName = "htc野火手机";
				String payType = "1";
				String productNum = "1";
				// 消费额请用户自己输入
				String productPrice = amt;
				// cashAmount receives the timestamp string, while the typed amount goes into
				// productPrice.
				String cashAmount = date;
				String orderId = mOrderId;
				String orderTime = "";
				String oOrderInfoRemark = "", oOrderInfo = "";
				
				OrderInfo orderInfo = new OrderInfo(name, productName,
						payType, productNum, productPrice, cashAmount, orderId,
						orderTime, oOrderInfoRemark, oOrderInfo);

				/**
				 * 第一步： 配置 OrderInfo FusionField.orderInfo = orderInfo;
				 */
				FusionField.orderInfo = orderInfo;
				/**
				 * 第二步： 构建 PayRequest,要传递的信息,必要信息都要传递<br>
				 * 传递回调的 Activity 的 包名和具体 Activity 路径，并在其
				 * onNewIntent(Intent) 获取 返回支付结果
				 */
				String callbackPackageName = "com.brilavia.ui";
				// The callback names point at this activity, and the comment above says the pay
				// result returns through onNewIntent.
				String callbackClassName = "com.brilavia.ui.TestDemoActivity";
				PayRequest payRequest = new PayRequest(TestDemoActivity.this,
						TestDemoActivity.class, mBrilaviaButton,
						callbackPackageName, callbackClassName, "YOUR_MERCHANT_ACCT_ID",
						"YOUR_MERCHANT_KEY", partnerUserId, null,null,null,
						"https://mobile.pay.example:443/payment", orderInfo);

				/**
				 * 第三步： 调用下面的方法
				 */
				PayService.pay(payRequest);

			}
		});

		/**
		 * 查询绑定卡列表
		 */
		mQueryBindBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String amt = mEditText.getText().toString();
				String partnerUserId = mPartnerEditText.getText().toString();
				mOrderId = mOrderIdEditText.getText().toString();
				if (TextUtils.isEmpty(partnerUserId)) {
					Toast.makeText(TestDemoActivity.this,
							"PartnerUserId is null!", Toast.LENGTH_SHORT)
							.show();
					return;
				}

				if (TextUtils.isEmpty(mOrderId)) {
					Toast.makeText(TestDemoActivity.this,
							"mOrderId is null!", Toast.LENGTH_SHORT)
							.show();
					return;
				}

				SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyyMMddHHmmss");
				String date = sDateFormat.format(new Date());

				/*
				 * 订单信息
				 */

				// 以下信息均为测试信息
				String name = "雪之花手机专卖";
				String productName = "htc野火手机";
				String payType = "1";
				String productNum = "1";
				// 消费额请用户自己输入
				String productPrice = amt;
				String cashAmount = date;
				String orderId = mOrderId;
				String orderTime = "";
				String oOrderInfoRemark = "", oOrderInfo = "";
				
				OrderInfo orderInfo = new OrderInfo(name, productName,
						payType, productNum, productPrice, cashAmount, orderId,
						orderTime, oOrderInfoRemark, oOrderInfo);

				/**
				 * 第一步： 配置 OrderInfo FusionField.orderInfo = orderInfo;
				 */
				FusionField.orderInfo = orderInfo;
				/**
				 * 第二步： 构建 PayRequest,要传递的信息,必要信息都要传递
				 */
				String callbackPackageName = "com.bill99mpp.demo";
				// Unlike the pay handler, these callback names point to a class in another package
				// rather than to this activity.
				String callbackClassName = "com.bill99mpp.demo.MainActivity";
				PayRequest payRequest = new PayRequest(TestDemoActivity.this,
						TestDemoActivity.class, mBrilaviaButton,
						callbackPackageName, callbackClassName, "YOUR_MERCHANT_ACCT_ID",
						"YOUR_MERCHANT_KEY", partnerUserId, null,null,null,
						"https://mobile.pay.example:443/payment", orderInfo);
				/**
				 * 第三步： 调用下面的方法
				 */
				PayService
						.getBindedCardsList(payRequest);

			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Both extras must be non-empty before anything is shown; otherwise no toast appears.
		String orderId = intent.getStringExtra("orderId");
		String payResult = intent.getStringExtra("payResult");
		if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(payResult)) {
			String payResultStr = "";
			// parseInt throws NumberFormatException on non-numeric text, and codes other than 0, 1
			// and 2 leave payResultStr empty, so the toast ends after the result label.
			int payResultCode = Integer.parseInt(payResult);
			switch (payResultCode) {
			case 0:
				payResultStr = "交易取消";
				break;
			case 1:
				payResultStr = "成功";
				break;
			case 2:
				payResultStr = "失败";
				break;
			}

			Toast.makeText(this, "订单号：" + orderId + "，支付结果：" + payResultStr,
					Toast.LENGTH_SHORT).show();
		}
		// super.onNewIntent runs in every case, including when the extras are missing.
		super.onNewIntent(intent);
	}
}
