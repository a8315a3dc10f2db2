/*
 * One PayHolder carries the whole card flow. A card number is checked first. Then a new order is
 * made and a check code requested, and that same order number is paid when the code is sent back
 * with the bind. Later orders are paid with the short card number the bind stored in
 * PreferencesHelper. Every call goes through PayRequests.send, so a network failure reaches the
 * listener as onError plus onRequestEnd, with no pay result.
 */
package com.galdevik.api.pay.core;

import android.content.Context;

import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.app.UrlConstant;
import com.galdevik.api.entity.BindBankCardInfo;
import com.galdevik.api.entity.BrilaViaCaptchaReq;
import com.galdevik.api.entity.BrilaViaVerifyCardNumReq;
import com.galdevik.api.entity.BrilaViaVerifyCardNumResp;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.entity.PayResultResp;
import com.galdevik.api.pay.manager.listener.ChannelPayListener;
import com.galdevik.api.utils.MyJsonPaser;
import com.galdevik.api.utils.PostDataUtil;
import com.galdevik.api.utils.PreferencesHelper;

/**
 * Bank card quick pay: check a new card, send the check code, bind and pay on the first payment,
 * then pay with the bound card.
 */
public class BankCardManager {

	/** Card type of a credit card in the card check answer. */
	public static final int CARD_TYPE_CREDIT = 2;

	/** The card bound on this device, or empty values. */
	public static BindBankCardInfo getBindCardInfo(Context context) {
		// A new helper on each call. The values come from what bindAndPay saved, so before any
		// bind they are whatever PreferencesHelper gives for missing keys.
		PreferencesHelper prefs = new PreferencesHelper(context);
		BindBankCardInfo info = new BindBankCardInfo();
		info.setCardNo(prefs.getBankCardNum());
		info.setShortCardNo(prefs.getShortCardNum());
		info.setUserId(prefs.getBindBankUser());
		return info;
	}

	/** Checks a new card number; a known card goes on to the bind screen through onCardVerified. */
	public static void addNewBankCard(final PayHolder holder, String cardNo) {
		PayInfo payInfo = holder.getPayInfo();
		BrilaViaVerifyCardNumReq req = new BrilaViaVerifyCardNumReq();
		req.setAppId(payInfo.getAppid());
		req.setUserId(payInfo.getUserId());
		req.setCardNo(cardNo);
		PayRequests.send(holder, UrlConstant.BRILAVIA_VERIFY_CARD_NUM,
				MyJsonPaser.getVerifyPostData(req, payInfo.getAppkey()), BrilaViaVerifyCardNumResp.class,
				new PayRequests.Answer<BrilaViaVerifyCardNumResp>() {
					@Override
					public void onAnswer(BrilaViaVerifyCardNumResp resp) {
						ChannelPayListener listener = holder.getChannelPayListener();
						// The request end is reported before either outcome, so it happens on both
						// branches.
						listener.onRequestEnd();
						if (resp.getCode() == StatusConstant.SUCCESS) {
							// Only card type 2 is passed as credit; any other type gives false,
							// together with the full answer.
							listener.onCardVerified(resp.getCardType() == CARD_TYPE_CREDIT, resp);
						} else {
							listener.onError(resp.getCode() == StatusConstant.BRILAVIA_NOT_SUPPORT_CARD
									? "不支持此银行卡" : "无此银行卡信息");
						}
					}
				});
	}

	/** Makes an order and sends the check code for binding the card and paying it. */
	public static void getCaptcha(final PayHolder holder, final String cardNo, final String creditLife,
			final String creditNumber, final String name, final String idNumber, final String phone,
			boolean isCredit) {
		// The order is made before the code is requested, and its number goes to onCheckCodeSent
		// with the token, so the later bind pays this same order.
		PayRequests.newOrder(holder, new PayRequests.Answer<String>() {
			@Override
			public void onAnswer(final String orderNo) {
				PayInfo payInfo = holder.getPayInfo();
				BrilaViaCaptchaReq req = new BrilaViaCaptchaReq();
				req.setAppId(payInfo.getAppid());
				req.setUserId(payInfo.getUserId());
				req.setCardNo(cardNo);
				req.setExpiredDate(creditLife);
				req.setCvv(creditNumber);
				req.setHolderName(name);
				req.setHolderId(idNumber);
				req.setPhoneNo(phone);
				// Unscaled product: price 150 with quantity 2 sends 300.
				req.setAmount(payInfo.getPrice() * payInfo.getQuantity());
				req.setOrderNo(orderNo);
				PayRequests.send(holder, UrlConstant.BRILAVIA_GET_CAPTCHA,
						MyJsonPaser.getVerifyPostData(req, payInfo.getAppkey()), PayResultResp.class,
						new PayRequests.Answer<PayResultResp>() {
							@Override
							public void onAnswer(PayResultResp resp) {
								ChannelPayListener listener = holder.getChannelPayListener();
								listener.onRequestEnd();
								if (resp.getCode() == StatusConstant.SUCCESS) {
									listener.onCheckCodeSent(orderNo, resp.getToken());
								} else {
									listener.onError("获取验证码失败");
								}
							}
						});
			}
		});
	}

	/** Binds the card with the check code and pays the order; the bound card is kept for next time. */
	public static void bindAndPay(final PayHolder holder, final String cardNo, String creditLife,
			String creditNumber, String name, String idNumber, String phone, boolean isCredit, String bindToken,
			String checkCode, final String orderNo) {
		final PayInfo payInfo = holder.getPayInfo();
		String postData = PostDataUtil.brilaviaBindAndPayReqData(payInfo, cardNo, creditLife, creditNumber, name,
				idNumber, phone, orderNo, checkCode, bindToken);
		PayRequests.send(holder, UrlConstant.BRILAVIA_BIND_AND_PAY, postData, PayResultResp.class,
				new PayRequests.Answer<PayResultResp>() {
					@Override
					public void onAnswer(PayResultResp resp) {
						// A wrong check code only calls onRequestEnd and onError, with no pay
						// result, so the same order can be tried again. Any other failure ends the
						// run with PAY_FAIL.
						if (resp.getCode() != StatusConstant.SUCCESS) {
							if (resp.getCode() == StatusConstant.VERIFY_CAPTCHA_ERROR) {
								holder.getChannelPayListener().onRequestEnd();
								holder.getChannelPayListener().onError("验证码错误");
							} else {
								PayRequests.end(holder, StatusConstant.PAY_FAIL);
							}
							return;
						}
						PreferencesHelper prefs = new PreferencesHelper(holder.getContext());
						// Only a masked form is saved: the first and last four digits around fixed
						// stars, so "1234567812345678" becomes "1234 **** **** 5678". A number
						// shorter than four characters makes substring throw.
						prefs.setBankCardNum(cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4));
						// This is the value getBindCardInfo returns as shortCardNo, the kind of
						// value payByBankCard takes as its argument.
						prefs.setShortCardNum(resp.getShortCardNo());
						prefs.setBindBankUser(payInfo.getUserId());
						// Confirm runs only after the card is stored, so the card stays bound even
						// if the confirm fails.
						PayRequests.confirm(holder, orderNo);
					}
				});
	}

	/** Pays a new order with the bound card. */
	public static void payByBankCard(final PayHolder holder, final String shortCardNo) {
		PayRequests.newOrder(holder, new PayRequests.Answer<String>() {
			@Override
			public void onAnswer(final String orderNo) {
				PayInfo payInfo = holder.getPayInfo();
				PayRequests.send(holder, UrlConstant.BRILAVIA_PAY,
						PostDataUtil.brilaviaPayReqData(payInfo, orderNo, shortCardNo), PayResultResp.class,
						new PayRequests.Answer<PayResultResp>() {
							@Override
							public void onAnswer(PayResultResp resp) {
								// Every failure code ends at once with PAY_FAIL and no separate
								// message.
								if (resp.getCode() != StatusConstant.SUCCESS) {
									PayRequests.end(holder, StatusConstant.PAY_FAIL);
									return;
								}
								PayRequests.confirm(holder, orderNo);
							}
						});
			}
		});
	}
}
