/*
 * Drives the bank-list lookup for a pay request. The constructor copies request data into static
 * and shared fields, checks and signs the order, then starts a background request. A new user
 * first sends M056 and, on success, the M007 bind query follows; an existing user goes straight to
 * M007. Worker threads report back through mHandler, whose cases and dialog calls run on the
 * thread that built this object. The end result goes to the OnRequestListener as credit and debit
 * bank name lists.
 */
package com.brilavia.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brilavia.bean.CardInfo;
import com.brilavia.interfaceVo.querybankbind.BankBindRequest;
import com.brilavia.interfaceVo.querybankbind.BankBindResponse;
import com.brilavia.interfaceVo.querybankbind.BankBindService;
import com.brilavia.interfaceVo.uploadpubkey.UploadPubKeyRequest;
import com.brilavia.interfaceVo.uploadpubkey.UploadPubKeyResponse;
import com.brilavia.interfaceVo.uploadpubkey.UploadPubKeyService;
import com.brilavia.third.OrderInfo;
import com.brilavia.third.PayRequest;
import com.brilavia.tools.CommonUtils;
import com.brilavia.tools.FusionCode;
import com.brilavia.tools.FusionField;
import com.brilavia.tools.orgss.PCIKeyTool;

import java.net.MalformedURLException;
import java.net.URL;

public class GetAcceptBankListActivity {

	/**
	 * Values for Message.what that the workers post to mHandler; they are distinct from
	 * FusionCode.NET_ERROE_ID.
	 */
	public static final byte RESULT_QUERY_PRIVATE_OK = 0x01;
	public static final byte RESULT_QUERY_PRIVATE_FAIL = 0x02;
	public static final byte RESULT_QUERYBANK_OK = 0x03;
	public static final byte RESULT_QUERYBANK_FAIL = 0x04;
	public static final byte SHOW_QUERY_BIND_CARDS_RESULT = 0x0a;

	/**
	 * Selectors for request(): QUERY_PRIVATE_KEY runs requestPrivateKey and QUERY_BIND runs
	 * queryBind.
	 */
	private static final int QUERY_PRIVATE_KEY = 0;
	private static final int QUERY_BIND = 1;

	private CardInfo mCardInfo = new CardInfo();
	OnRequestListener listener;
	private ProgressDialog mProgressDialog;
	private AlertDialog mErrorDialog;
	private MyErrorDialog mErrorDialogObj;
	private OrderInfo mOrderInfo;
	private String mOrderErrorMsg;
	/**
	 * These static fields are shared by every instance and outlive it, so each new pay request
	 * overwrites them.
	 */
	private static Activity mActivity;
	public static Class<?> mClass;
	public static String mCallbackPackageName;
	public static String mCallbackClassName;
	private String mUrl;
	public static int mServerPort;
	private Thread mRequestThread;

	/**
	 * mHandler is a field initializer, so it already exists when this body starts a worker that
	 * posts to it.
	 */
	public GetAcceptBankListActivity(PayRequest payRequest,
			OnRequestListener onRequestListener) {
		listener = onRequestListener;
		init(payRequest);
		if (!TextUtils.isEmpty(mOrderErrorMsg)) {
			return;
		}
		// The waiting dialog is shown after the worker starts. This is sound because handler
		// messages run only after this constructor returns on the same looper thread.
		if (CommonUtils.isNewUser(mActivity)) {// 新用户，先申请公钥再查询银行列表
			request(mOrderInfo, QUERY_PRIVATE_KEY);
			showWaitingDialog("订单初始化中，请稍候...");
		} else {// 老用户先查询用户绑卡信息
			request(null, QUERY_BIND);
			showWaitingDialog("订单初始化中，请稍候...");

		}
	}

	private void init(PayRequest payRequest) {
		Activity activity = payRequest.getActivity();
		Class<?> myclass = payRequest.getMyclass();

		String callbackPackageName = payRequest.getCallbackPackageName();
		String callbackClassName = payRequest.getCallbackClassName();
		OrderInfo orderInfo = payRequest.getOrderInfo();
		String mebCode = payRequest.getMebCode();
		String url = payRequest.getUrl();
		String partnerUserId = payRequest.getPartnerUserId();
		String userCardBankId = payRequest.getUserCardBankId();
		String userCardType = payRequest.getUserCardType();
		String userCardId = payRequest.getUserCardId();
		String merchantId = payRequest.getMerchantId();

		// The port stays -1 for a malformed URL. URL.getPort also returns -1 when the URL names no
		// explicit port.
		int serverPort = -1;
		try {
			URL myurl = new URL(url);
			serverPort = myurl.getPort();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		mClass = myclass;
		// These shared values must be set before checkOrderInfo, which reads the meb code,
		// merchant id and partner user id to build the query signature source.
		FusionField.mUserInfo.setPartnerUserId(partnerUserId);
		FusionField.mUserInfo.setMerchantId(merchantId);
		FusionField.mMebCode = mebCode;
		mServerPort = serverPort;
		mUrl = url;
		mOrderInfo = orderInfo;
		mActivity = activity;
		mCallbackPackageName = callbackPackageName;
		mCallbackClassName = callbackClassName;
		mCardInfo.setCardBankId(userCardBankId);
		mCardInfo.setCardType(userCardType);
		mCardInfo.setCardId(userCardId);

		// 检查orderInfo
		String errorMsg = checkOrderInfo(orderInfo);
		mOrderErrorMsg = errorMsg;

		// On bad order data common setup is skipped and the constructor sends no request.
		if (TextUtils.isEmpty(errorMsg)) {
			CommonUtils.initCommonData(activity);
		} else {
			new AlertDialog.Builder(mActivity).setMessage(errorMsg)
					.setNegativeButton("确定", null).show();
		}

	}

	/**
	 * Returns the message for the first empty field, checked in this order: merchant name, order
	 * time, amount, order id, product name, unit price, total. Returns null when all are present.
	 * Whatever the result, a non-null order leaves with both its order and query signatures filled
	 * in.
	 */
	private String checkOrderInfo(OrderInfo orderInfo) {
		String errorMsg = null;
		if (null != orderInfo) {
			if (TextUtils.isEmpty(orderInfo.getMerchantName())) {
				errorMsg = "商户名为空!";
			} else if (TextUtils.isEmpty(orderInfo.getMerchantOrderTime())) {
				errorMsg = "订单日期为空!";
			} else if (TextUtils.isEmpty(orderInfo.getAmt())) {
				errorMsg = "总价为空!";
			} else if (TextUtils.isEmpty(orderInfo.getOrderId())) {
				errorMsg = "订单号为空!";
			} else if (TextUtils.isEmpty(orderInfo.getProductName())) {
				errorMsg = "商品名称为空!";
			} else if (TextUtils.isEmpty(orderInfo.getUnitPrice())) {
				errorMsg = "商品单价为空!";
			} else if (TextUtils.isEmpty(orderInfo.getTotal())) {
				errorMsg = "商品数量为空!";
			}

			// Only an empty order signature is generated; a supplied one is kept. The generated
			// value is also stored in FusionField.mOrderSign.
			if (TextUtils.isEmpty(orderInfo.getOrderSign())) {
				FusionField.mOrderSign = PCIKeyTool.sign(PayService
						.generateOrderSignSrc(orderInfo));
				orderInfo.setOrderSign(FusionField.mOrderSign);
			}

			if (TextUtils.isEmpty(orderInfo.getQuerySign())) {
				String querySign = PCIKeyTool.sign(PayService
						.generateCardQuerySignSrc(FusionField.mMebCode,
								FusionField.mUserInfo.getMerchantId(),
								FusionField.mUserInfo.getPartnerUserId()));
				orderInfo.setQuerySign(querySign);
			}
		} else {
			// A null order gives an error, so no request is sent for it.
			errorMsg = "订单为空!";
		}
		return errorMsg;

	}

	/**
	 * Each call starts a new thread, and mRequestThread keeps only the latest one. An unknown
	 * method id makes the thread exit without doing anything.
	 */
	public void request(final Object object, final int methodID) {
		mRequestThread = new Thread() {

			@Override
			public void run() {
				switch (methodID) {
				case QUERY_PRIVATE_KEY:
					requestPrivateKey((OrderInfo) object);
					break;
				case QUERY_BIND:
					queryBind();
					break;
				default:
					break;
				}
			}
		};
		mRequestThread.start();
	}

	/**
	 * Runs on the worker thread and only posts results; all dialog work happens in mHandler.
	 */
	private void requestPrivateKey(final OrderInfo orderInfo) {

		if (!CommonUtils.isNetAvailable(mActivity)) {
			mHandler.sendEmptyMessage(FusionCode.NET_ERROE_ID);
		} else {// 有网络时
			UploadPubKeyService service = new UploadPubKeyService();
			UploadPubKeyRequest request = new UploadPubKeyRequest();
			request.setBizSignType("1");
			request.setOrderId(orderInfo.getOrderId());
			request.setAmt(orderInfo.getAmt());
			request.setMerchantDisplayName(orderInfo.getMerchantName());
			request.setProductName(orderInfo.getProductName());
			request.setUnitPrice(orderInfo.getUnitPrice());
			request.setTotal(orderInfo.getTotal());
			request.setMerchantOrderTime(orderInfo.getMerchantOrderTime());
			request.setOrderSign(orderInfo.getOrderSign());
			request.setQuerySign(orderInfo.getQuerySign());

			// initCommonRequestData fills the shared request fields and the M056 code on the
			// request before it is sent.
			CommonUtils.initCommonRequestData(mActivity, "M056", request);
			UploadPubKeyResponse response = service.getResponse(request, mUrl);

			Message msg = new Message();
			if (FusionCode.SUCCESS_RESPONSE.equals(response.getResponseCode())) {// 返回成功时存储私钥
				// The cert number and private key go into the shared user info here on the worker;
				// storePrivateKey saves them later from the handler.
				FusionField.mUserInfo.setCertNo(response.getCertNo());
				FusionField.mUserInfo.setUserPrivateKeyPrivateKey(response
						.getPrivateKey());
				msg.what = RESULT_QUERY_PRIVATE_OK;
			} else {
				// The server's message travels in obj to the error dialog.
				msg.obj = response.getResponseMsg();
				msg.what = RESULT_QUERY_PRIVATE_FAIL;
			}
			mHandler.sendMessage(msg);
		}

	}

	// 查询用户绑定信息
	private void queryBind() {

		if (!CommonUtils.isNetAvailable(mActivity)) {
			mHandler.sendEmptyMessage(FusionCode.NET_ERROE_ID);
		} else {

			BankBindService service = new BankBindService();
			BankBindRequest request = new BankBindRequest();

			// The bind query carries only common fields and the M007 code; the user identity comes
			// from shared data set earlier.
			CommonUtils.initCommonRequestData(mActivity, "M007", request);
			BankBindResponse bankBindResponse = service.getResponse(request,
					mUrl);

			Message msg = new Message();
			if (FusionCode.SUCCESS_RESPONSE.equals(bankBindResponse
					.getResponseCode())) {// 判断返回码是否为成功
				// The whole response goes to the handler, which passes it to
				// CommonUtils.initBankInfo.
				msg.obj = bankBindResponse;
				msg.what = RESULT_QUERYBANK_OK;
			} else {
				// The message is attached, but the handler shows a fixed timeout text in its
				// place.
				msg.obj = bankBindResponse.getResponseMsg();
				msg.what = RESULT_QUERYBANK_FAIL;
			}
			mHandler.sendMessage(msg);

		}
	}

	/**
	 * Saves the shared user info under the partner user id followed by the merchant id; for
	 * example, user "u1" and merchant "m9" give the key "u1m9".
	 */
	private void storePrivateKey() {

		String userInfoKey = FusionField.mUserInfo.getPartnerUserId()
				+ FusionField.mUserInfo.getMerchantId();
		CommonUtils
				.saveUserInfo(mActivity, FusionField.mUserInfo, userInfoKey);

	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RESULT_QUERY_PRIVATE_OK:
				// Starts the bind query on a new worker, then saves the key here on the handler
				// thread; both read FusionField.mUserInfo.
				request(null, QUERY_BIND);
				storePrivateKey();
				break;
			case RESULT_QUERY_PRIVATE_FAIL:
				dismissWaitingDialog();
				showErrorDialog(msg.obj.toString());
				break;
			// query bind card result
			case RESULT_QUERYBANK_OK:
				BankBindResponse bankBindResponse = (BankBindResponse) msg.obj;
				CommonUtils.initBankInfo(bankBindResponse);
				// Bank data is stored before this follow-up message, so chooseBank later sees the
				// filled lists.
				mHandler.sendEmptyMessage(SHOW_QUERY_BIND_CARDS_RESULT);
				break;
			case RESULT_QUERYBANK_FAIL:
				dismissWaitingDialog();
				String errorMsg = "连接超时，请稍后重新尝试";
				showErrorDialog(errorMsg);
				break;
			case SHOW_QUERY_BIND_CARDS_RESULT:
				dismissWaitingDialog();
				// 将银行列表回调给调用方
				chooseBank();
				break;

			default:
				break;
			}

		}
	};

	/**
	 * The three checks exclude one another, so the listener is called at most once: with credit
	 * only, debit only, or both lists. It is never called if both lists are null.
	 */
	private void chooseBank() {
		if (FusionField.mCreditBankNames != null
				&& FusionField.mDebitBankNames == null) {
			listener.onFinish(FusionField.mCreditBankNames, null);
		}
		if (FusionField.mDebitBankNames != null
				&& FusionField.mCreditBankNames == null) {
			listener.onFinish(null, FusionField.mDebitBankNames);
		}
		if (FusionField.mCreditBankNames != null
				&& FusionField.mDebitBankNames != null) {
			listener.onFinish(FusionField.mCreditBankNames,
					FusionField.mDebitBankNames);
		}
	}

	/**
	 * 显示等待对话框
	 * 
	 */
	private void showWaitingDialog(String msg) {
		// The dialog is built once, with the first message; later calls reuse it and ignore msg.
		if (mProgressDialog == null) {
			mProgressDialog = CommonUtils.getWaitingDialog(mActivity, msg);
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Does nothing if no dialog was made or if it is already hidden.
	 */
	private void dismissWaitingDialog() {
		if (null != mProgressDialog && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * The dialog is built once and then reused. An empty message keeps the previous text.
	 */
	private void showErrorDialog(String errerMsg) {
		if (mErrorDialog == null || null == mErrorDialogObj) {
			mErrorDialogObj = new MyErrorDialog(mActivity);
			mErrorDialog = mErrorDialogObj.create();
		}
		if (!TextUtils.isEmpty(errerMsg)) {
			mErrorDialogObj.setMsg(errerMsg);
		}
		if (!mErrorDialog.isShowing()) {
			mErrorDialog.show();
		}
	}

}
