/*
 * Serializable holder of everything one payment run needs: app credentials, ware and price data,
 * user, device and channel ids, channel switches and the server order number. The pay helpers read
 * it through PayHolder.getPayInfo. PayRequests.newOrder writes serverOrderno once the server gives
 * out a number. AliPayLauncher and BankCardManager compute the charge from price and quantity.
 */
package com.galdevik.api.entity;

public class PayInfo implements java.io.Serializable {

	/**
	 * Fixed, so an instance serialized before a compatible change, such as an added field, still
	 * deserializes.
	 */
	private static final long serialVersionUID = 1L;

	private int payId;
	private int orientation;
	/**
	 * Plain switches with no constructor defaults, so each reads false until set.
	 */
	private boolean login;
	private boolean bankcard;
	private boolean unicom;
	/**
	 * Sent as appId in the bank card check and check code requests.
	 */
	private String appid;
	/**
	 * Handed to every request in PayRequests.send through setAppKey, and to
	 * MyJsonPaser.getVerifyPostData for the bank card calls.
	 */
	private String appkey;
	private String cpid;
	private String partnerid;
	private int waresid;
	private String waresname;
	/**
	 * Read as hundredths by AliPayLauncher, which divides price * quantity by 100.0f: price 150
	 * with quantity 2 gives a total fee of 3.0. BankCardManager sends the same product unscaled,
	 * as 300.
	 */
	private int price;
	private int quantity;
	private String exorderno;
	private String notifyurl;
	private String cpprivateinfo;
	private String packageName;
	private String gameName;
	/**
	 * Sent in the bank card requests and saved as the bound user when a card or phone is bound,
	 * tying the stored binding to this id.
	 */
	private int userId;
	private String userName;
	private String deviceCode;
	private String deviceId;
	private String serverId;
	private String channelId;
	private String atetId;
	private int deviceType;
	private int amountType;
	/**
	 * Null until PayRequests.newOrder succeeds. After that it holds the latest server order
	 * number, replaced by each new order.
	 */
	private String serverOrderno;

	public int getPayId() {
		return payId;
	}

	public void setPayId(int payId) {
		this.payId = payId;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public boolean isBankcard() {
		return bankcard;
	}

	public void setBankcard(boolean bankcard) {
		this.bankcard = bankcard;
	}

	public boolean isUnicom() {
		return unicom;
	}

	public void setUnicom(boolean unicom) {
		this.unicom = unicom;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public int getWaresid() {
		return waresid;
	}

	public void setWaresid(int waresid) {
		this.waresid = waresid;
	}

	public String getWaresname() {
		return waresname;
	}

	public void setWaresname(String waresname) {
		this.waresname = waresname;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getExorderno() {
		return exorderno;
	}

	public void setExorderno(String exorderno) {
		this.exorderno = exorderno;
	}

	public String getNotifyurl() {
		return notifyurl;
	}

	public void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}

	public String getCpprivateinfo() {
		return cpprivateinfo;
	}

	public void setCpprivateinfo(String cpprivateinfo) {
		this.cpprivateinfo = cpprivateinfo;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getAtetId() {
		return atetId;
	}

	public void setAtetId(String atetId) {
		this.atetId = atetId;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public int getAmountType() {
		return amountType;
	}

	public void setAmountType(int amountType) {
		this.amountType = amountType;
	}

	public String getServerOrderno() {
		return serverOrderno;
	}

	public void setServerOrderno(String serverOrderno) {
		this.serverOrderno = serverOrderno;
	}

	@Override
	public String toString() {
		return "PayInfo [payId=" + payId + ", orientation=" + orientation + ", login=" + login + ", bankcard=" + bankcard + ", unicom=" + unicom + ", appid=" + appid + ", appkey=" + appkey + ", cpid=" + cpid + ", partnerid=" + partnerid + ", waresid=" + waresid + ", waresname=" + waresname + ", price=" + price + ", quantity=" + quantity + ", exorderno=" + exorderno + ", notifyurl=" + notifyurl + ", cpprivateinfo=" + cpprivateinfo + ", packageName=" + packageName + ", gameName=" + gameName + ", userId=" + userId + ", userName=" + userName + ", deviceCode=" + deviceCode + ", deviceId=" + deviceId + ", serverId=" + serverId + ", channelId=" + channelId + ", atetId=" + atetId + ", deviceType=" + deviceType + ", amountType=" + amountType + ", serverOrderno=" + serverOrderno + "]";
	}
}
