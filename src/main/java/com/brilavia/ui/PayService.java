/*
 * Drives the pay and bound-card flows as a chain of dialogs on the merchant's activity. Both flows
 * start by constructing GetAcceptBankListActivity with a listener that runs once the accepted
 * banks and bound cards are in FusionField. pay then shows a bank list and a card number input,
 * and runs the card bin query on a worker thread. The query's answer is posted back to the main
 * thread, which shows the card's bank and type. Every exit of the pay flow, whether cancelled or
 * finished, ends in callback with the not-paid result.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.brilavia.bean.CardInfo;
import com.brilavia.interfaceVo.querycardbin.CardBinRequest;
import com.brilavia.interfaceVo.querycardbin.CardBinResponse;
import com.brilavia.interfaceVo.querycardbin.CardBinService;
import com.brilavia.third.OrderInfo;
import com.brilavia.third.PayRequest;
import com.brilavia.tools.CommonUtils;
import com.brilavia.tools.FusionCode;
import com.brilavia.tools.FusionField;

import java.util.ArrayList;
import java.util.List;

/**
 * What a merchant calls: pay an order (choose a bank, give the card number, the card bin query
 * names its bank and type) or list the user's bound cards. The result goes back to the merchant's
 * callback activity with the order id and the pay result.
 */
public class PayService {

	/** Request code of the card bin query. */
	private static final String CARD_BIN_BIZ_TYPE = "M031";

	public static void pay(final PayRequest payRequest) {
		new GetAcceptBankListActivity(payRequest, new OnRequestListener() {
			@Override
			public void onFinish(String[] creditBankNames, String[] debitBankNames) {
				List<String> names = new ArrayList<String>();
				// Credit names come before debit names, and a null list adds nothing; e.g. credit
				// {A, B} and debit null give {A, B}.
				for (String[] list : new String[][] { creditBankNames, debitBankNames }) {
					if (list != null) {
						for (String name : list) {
							names.add(name);
						}
					}
				}
				// With no bank at all the chooser shows an empty list, and only its cancel button
				// leads on.
				chooseBank(payRequest, names.toArray(new String[0]));
			}
		});
	}

	public static void getBindedCardsList(final PayRequest payRequest) {
		new GetAcceptBankListActivity(payRequest, new OnRequestListener() {
			@Override
			public void onFinish(String[] creditBankNames, String[] debitBankNames) {
				Activity activity = payRequest.getActivity();
				// Uses the cards the binding query stored rather than the listener's arguments.
				if (FusionField.mBindCards.isEmpty()) {
					new AlertDialog.Builder(activity).setMessage("没有绑定的银行卡")
							.setPositiveButton("确定", null).show();
					return;
				}
				String[] cards = new String[FusionField.mBindCards.size()];
				for (int i = 0; i < cards.length; i++) {
					CardInfo card = FusionField.mBindCards.get(i);
					// Each row reads bank name, card type name and card id, separated by single
					// spaces.
					cards[i] = card.getBankName() + " " + cardTypeName(card.getCardType())
							+ " " + card.getCardId();
				}
				// A null click listener makes the rows display only.
				new AlertDialog.Builder(activity).setTitle("已绑定的银行卡")
						.setAdapter(new BankNameAdapter(activity, cards), null)
						.setPositiveButton("确定", null).show();
			}
		});
	}

	private static void chooseBank(final PayRequest payRequest, final String[] bankNames) {
		new AlertDialog.Builder(payRequest.getActivity()).setTitle("选择银行")
				.setAdapter(new BankNameAdapter(payRequest.getActivity(), bankNames),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The picked row (which) is not used; the card bin query works out
								// the bank from the number itself.
								inputCardNo(payRequest);
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback(payRequest, FusionCode.NOT_PAY);
					}
				}).show();
	}

	private static void inputCardNo(final PayRequest payRequest) {
		final EditText cardNo = new EditText(payRequest.getActivity());
		// Number-only input, but an empty string is still passed on when OK is pressed.
		cardNo.setInputType(InputType.TYPE_CLASS_NUMBER);
		new AlertDialog.Builder(payRequest.getActivity()).setTitle("请输入银行卡号")
				.setView(cardNo)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						queryCardBin(payRequest, cardNo.getText().toString());
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback(payRequest, FusionCode.NOT_PAY);
					}
				}).show();
	}

	private static void queryCardBin(final PayRequest payRequest, final String cardNo) {
		final Activity activity = payRequest.getActivity();
		// A handler on the main looper makes showCardBin build its dialog on the UI thread, not on
		// the worker.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				CardBinRequest request = new CardBinRequest();
				// Fills version, biz type, merchant, user, meb code and certificate number from
				// FusionField before the card number is added.
				CommonUtils.initCommonRequestData(activity, CARD_BIN_BIZ_TYPE, request);
				request.setCardNo(cardNo);
				// Blocking network call, which is why this runs on its own thread.
				final CardBinResponse response = new CardBinService().getResponse(request,
						payRequest.getUrl());
				handler.post(new Runnable() {
					@Override
					public void run() {
						showCardBin(payRequest, response);
					}
				});
			}
		}.start();
	}

	/**
	 * The bank and type of the card; the pay itself is the gateway's, which answers it unpaid here.
	 */
	private static void showCardBin(final PayRequest payRequest, CardBinResponse response) {
		String msg;
		// On success the bank id is mapped to a name through the accepted banks, falling back to
		// the id itself.
		if (FusionCode.SUCCESS_RESPONSE.equals(response.getResponseCode())) {
			msg = CommonUtils.getBankName(response.getBankId()) + " "
					+ cardTypeName(response.getCardType());
		} else {
			// Shows the gateway's message, or a fixed text when that message is empty.
			msg = TextUtils.isEmpty(response.getResponseMsg()) ? "卡号无法识别"
					: response.getResponseMsg();
		}
		new AlertDialog.Builder(payRequest.getActivity()).setTitle("银行卡").setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback(payRequest, FusionCode.NOT_PAY);
					}
				}).show();
	}

	private static String cardTypeName(String cardType) {
		// Anything that is not the credit type, null included, is named a debit card.
		return FusionCode.CREDIT_TYPE.equals(cardType) ? "信用卡" : "借记卡";
	}

	/**
	 * Sends the order id and pay result to the merchant's callback activity (onNewIntent).
	 */
	static void callback(PayRequest payRequest, String payResult) {
		Intent intent = new Intent();
		// Explicit component built from the merchant's package and class names.
		intent.setClassName(payRequest.getCallbackPackageName(), payRequest.getCallbackClassName());
		// SINGLE_TOP with CLEAR_TOP brings an existing callback activity to the front and delivers
		// this intent through onNewIntent, instead of stacking a new instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(FusionCode.CALLBACK_INFO_ORDER_ID, payRequest.getOrderInfo().getOrderId());
		intent.putExtra(FusionCode.CALLBACK_INFO_PAY_RESULT, payResult);
		payRequest.getActivity().startActivity(intent);
	}

	static String generateOrderSignSrc(OrderInfo orderInfo) {
		// A fixed sign id, then the order fields in this order, joined by FusionCode.DEMILTER; a
		// null field becomes the text null. The signer must build the same string, e.g. with "|"
		// as delimiter: id|name|orderId|amt|time|product|unitPrice|total.
		return TextUtils.join(FusionCode.DEMILTER, new String[] { FusionCode.PAY_SIGN_ID,
				orderInfo.getMerchantName(), orderInfo.getOrderId(), orderInfo.getAmt(),
				orderInfo.getMerchantOrderTime(), orderInfo.getProductName(),
				orderInfo.getUnitPrice(), orderInfo.getTotal() });
	}

	static String generateCardQuerySignSrc(String mebCode, String merchantId, String partnerUserId) {
		// Same layout for the card query: the sign id, then meb code, merchant id and partner user
		// id.
		return TextUtils.join(FusionCode.DEMILTER, new String[] { FusionCode.QUERY_CARD_SIGN_ID,
				mebCode, merchantId, partnerUserId });
	}
}
