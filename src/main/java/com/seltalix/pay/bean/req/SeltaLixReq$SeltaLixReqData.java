package com.seltalix.pay.bean.req;

/**
 * Field holder for SeltaLixReq. Its fields go through JsonUtils.toJson into the "data" string.
 * Nothing here checks for null, so unset fields stay null.
 */
class SeltaLixReq$SeltaLixReqData {
	private Integer amount; // 消费金额
	private String appId; // 应用id
	private String atetId; // 金账号id
	/**
	 * The field comment reads this as a use-coupon flag held as an Integer; the accepted values
	 * are not checked here.
	 */
	private Integer coupon; // 是否使用优惠券
	private Integer isReceipt; // 用户购买收银台
	private String orderNo; // 订单id
	private Integer userId; // 用户id

	public Integer getAmount() {
		return amount;
	}

	public String getAppId() {
		return appId;
	}

	public String getAtetId() {
		return atetId;
	}

	public Integer getCoupon() {
		return coupon;
	}

	public Integer getIsReceipt() {
		return isReceipt;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAtetId(String atetId) {
		this.atetId = atetId;
	}

	public void setCoupon(Integer coupon) {
		this.coupon = coupon;
	}

	public void setIsReceipt(Integer isReceipt) {
		this.isReceipt = isReceipt;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

}
