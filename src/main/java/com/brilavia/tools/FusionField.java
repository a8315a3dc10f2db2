/*
 * Static fields written by CommonUtils and read by PayService; they last for the process, nothing
 * guards them across threads, and the call that ran last decides their values.
 */
package com.brilavia.tools;

import com.brilavia.bean.CardInfo;
import com.brilavia.bean.UserInfo;
import com.brilavia.third.OrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the SDK's steps: the user, the merchant's code, the order and its sign, and the
 * banks and bound cards the last binding query returned.
 */
public class FusionField {
	public static UserInfo mUserInfo = new UserInfo();
	public static String mMebCode;
	public static String mOrderSign;
	public static OrderInfo orderInfo;
	/**
	 * Null when the last query listed no bank of that type.
	 */
	public static String[] mCreditBankNames;
	public static String[] mDebitBankNames;
	/** Accepted banks (id, name, card type) and the user's bound cards. */
	public static List<CardInfo> mAcceptBanks = new ArrayList<CardInfo>();
	public static List<CardInfo> mBindCards = new ArrayList<CardInfo>();
}
