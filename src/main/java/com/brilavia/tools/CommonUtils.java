/*
 * Keeps the current user's certificate number and private key in private shared preferences, under
 * a prefix built from the partner user id and merchant id. It also fills the fields every request
 * shares from the state in FusionField, and turns a binding query response into the bank name
 * lists and card lists that state holds. FusionField.mUserInfo must carry its merchant id and
 * partner user id before isNewUser or initCommonData run, since both build the prefix from it.
 * initBankInfo must run before getBankName, which scans the list it stores.
 */
package com.brilavia.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.brilavia.base.CommonRequest;
import com.brilavia.bean.CardInfo;
import com.brilavia.bean.UserInfo;
import com.brilavia.interfaceVo.querybankbind.BankBindResponse;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

	/**
	 * Partner user id followed directly by merchant id, with no separator; e.g. "u1" and "m9" give
	 * "u1m9", and each field's suffix is appended to that.
	 */
	private static String userInfoKey() {
		return FusionField.mUserInfo.getPartnerUserId()
				+ FusionField.mUserInfo.getMerchantId();
	}

	private static SharedPreferences userInfos(Context context) {
		return context.getSharedPreferences(
				FusionCode.USERF_INFO_PREFRENCE_FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * A user is new until the gateway's private key for him is stored.
	 */
	public static boolean isNewUser(Context context) {
		// Only the key entry is checked, so a stored certificate number without a key still counts
		// as new, and so does an empty stored key.
		return TextUtils.isEmpty(userInfos(context).getString(
				userInfoKey() + FusionCode.SHARED_PREFRENCE_PRIVATE_KEY_ID, null));
	}

	/**
	 * Loads the stored certificate number and key of the current user.
	 */
	public static void initCommonData(Context context) {
		SharedPreferences sp = userInfos(context);
		String key = userInfoKey();
		// A missing entry loads as null and overwrites whatever the shared user object held
		// before.
		FusionField.mUserInfo.setCertNo(sp.getString(key
				+ FusionCode.SHARED_PREFRENCE_CERT_NO_ID, null));
		FusionField.mUserInfo.setUserPrivateKeyPrivateKey(sp.getString(key
				+ FusionCode.SHARED_PREFRENCE_PRIVATE_KEY_ID, null));
	}

	/**
	 * key must be the same prefix userInfoKey builds for this user, or isNewUser and
	 * initCommonData will not find these entries; commit writes synchronously on the calling
	 * thread.
	 */
	public static void saveUserInfo(Context context, UserInfo userInfo, String key) {
		userInfos(context).edit()
				.putString(key + FusionCode.SHARED_PREFRENCE_CERT_NO_ID, userInfo.getCertNo())
				.putString(key + FusionCode.SHARED_PREFRENCE_PRIVATE_KEY_ID, userInfo.getUserPrivateKeyPrivateKey())
				.putString(key + FusionCode.SHARED_PREFRENCE_MERCHANT_ID, userInfo.getMerchantId())
				.putString(key + FusionCode.SHARED_PREFRENCE_PARTNER_USER_ID, userInfo.getPartnerUserId())
				.commit();
	}

	public static boolean isNetAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The answer is false both when no connectivity service is returned and when there is no
		// active network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Fills the fields every request carries; bizType names the request.
	 */
	public static void initCommonRequestData(Context context, String bizType,
			CommonRequest request) {
		// Reads the shared user, so initCommonData should run first or the certificate number is
		// sent as null.
		request.setVersion(FusionCode.VERSION);
		request.setBizType(bizType);
		request.setMerchantId(FusionField.mUserInfo.getMerchantId());
		request.setPartnerUserId(FusionField.mUserInfo.getPartnerUserId());
		request.setMebCode(FusionField.mMebCode);
		request.setCertNo(FusionField.mUserInfo.getCertNo());
	}

	/**
	 * Takes the accepted banks and bound cards of a binding query; a list with no bank stays null.
	 */
	public static void initBankInfo(BankBindResponse response) {
		List<String> credit = new ArrayList<String>();
		List<String> debit = new ArrayList<String>();
		// A bank whose card type is neither credit nor debit is left out of both name lists, but
		// it still stays in mAcceptBanks.
		for (CardInfo bank : response.getAcceptBanks()) {
			if (FusionCode.CREDIT_TYPE.equals(bank.getCardType())) {
				credit.add(bank.getBankName());
			} else if (FusionCode.DEBIT_TYPE.equals(bank.getCardType())) {
				debit.add(bank.getBankName());
			}
		}
		// An empty list becomes null rather than an empty array, which is why PayService.pay
		// checks each list for null.
		FusionField.mCreditBankNames = credit.isEmpty() ? null : credit.toArray(new String[0]);
		FusionField.mDebitBankNames = debit.isEmpty() ? null : debit.toArray(new String[0]);
		FusionField.mAcceptBanks = response.getAcceptBanks();
		FusionField.mBindCards = response.getBindCards();
	}

	/**
	 * The bank's name for its id, from the accepted banks; the id itself when it isn't listed.
	 */
	public static String getBankName(String bankId) {
		// The first bank with a matching id wins when an id is listed twice.
		for (CardInfo bank : FusionField.mAcceptBanks) {
			if (bank.getCardBankId().equals(bankId)) {
				return bank.getBankName();
			}
		}
		return bankId;
	}

	public static ProgressDialog getWaitingDialog(Activity activity, String msg) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(msg);
		// Back cannot cancel it, so the caller must dismiss it.
		dialog.setCancelable(false);
		return dialog;
	}
}
