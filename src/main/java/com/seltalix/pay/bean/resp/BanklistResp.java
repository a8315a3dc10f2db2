/*
 * Maps a bank-list response from JSON onto flat fields through getInstanceFromJson. The credit and
 * debit lists stay as raw strings for the caller to parse further.
 */
package com.seltalix.pay.bean.resp;

import com.seltalix.common.util.JsonUtils;

import java.io.Serializable;

public class BanklistResp implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A primitive int, so it reads 0 when it was never assigned.
	 */
	private int code;
	private String creditBankList;
	private String debitBankList;
	private String desc;

	/**
	 * Any parse exception is printed and yields null, so callers must check the result before
	 * reading code.
	 */
	public static BanklistResp getInstanceFromJson(String json) {
		BanklistResp result = null;
		try {
			result = JsonUtils.fromJson(json, BanklistResp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public int getCode() {
		return code;
	}

	public String getCreditBankList() {
		return creditBankList;
	}

	public String getDebitBankList() {
		return debitBankList;
	}

	public String getDesc() {
		return desc;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCreditBankList(String creditBankList) {
		this.creditBankList = creditBankList;
	}

	public void setDebitBankList(String debitBankList) {
		this.debitBankList = debitBankList;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
