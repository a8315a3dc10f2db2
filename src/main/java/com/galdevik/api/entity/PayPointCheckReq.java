/*
 * Request bean naming an app id and three ints: pay point, count and amount. Unset numbers read as
 * 0, and nothing here checks that amount agrees with counts.
 */
package com.galdevik.api.entity;

public class PayPointCheckReq {

	private String appId;
	private int payPoint;
	private int counts;
	private int amount;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public int getPayPoint() {
		return payPoint;
	}

	public void setPayPoint(int payPoint) {
		this.payPoint = payPoint;
	}

	public int getCounts() {
		return counts;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		return "PayPointCheckReq [appId=" + appId + ", payPoint=" + payPoint + ", counts=" + counts + ", amount=" + amount + "]";
	}
}
