/*
 * Records one prize won: the device that won it, the winner's name, address and phone, the award
 * and activity it came from, a redeem code, a status, a claim code, and creation and update times.
 * Nested objects are stored whole, so serializing a result also serializes the full activity with
 * its award and task lists. The class has no toString, so logs show only the default
 * class-and-hash text.
 */
package com.ralsadex.gamecenter.lotto.lib.bean;

import java.io.Serializable;

public class PlayerWinningResult implements Serializable{

	private static final long serialVersionUID = 442516467389711065L;
	
	private String id;										//内部Id
	private String did;										//设备ID
	private String mac;										//设备MAC
	private String name;									//获得奖品的用户的名字
	private String address;									//获得奖品的用户的地址
	private String phone;									//获得奖品的用户的电话
	/**
	 * Holds the slim award view, while the field below holds the full award. Because
	 * BigWheelGameAward extends SimpleBigWheelGameAward, this setter also accepts a full award,
	 * and nothing keeps the two fields in agreement.
	 */
	private SimpleBigWheelGameAward simplebigwheelgameaward;		//获得的奖品的信息
	private String redeemcode;								//兑换码
	/**
	 * Free-text status; this class defines no allowed values and never sets one itself.
	 */
	private String status;									//奖品的状况
	private BigWheelGameAward bigwheelgameaward;					//所获得的奖品
	private BigWheelGame bigwheelgame;						//所参加的活动
	/**
	 * Both times are plain strings with no parsing or ordering check, so nothing stops updatetime
	 * from being earlier than createtime.
	 */
	private String createtime;								//玩得时间
	private String updatetime;								//更新时间
	private String awardedcode;								//是否已领取的code
	public String getAddress() {
		return address;
	}
	public String getAwardedcode() {
		return awardedcode;
	}
	public BigWheelGame getBigwheelgame() {
		return bigwheelgame;
	}
	public BigWheelGameAward getBigwheelgameaward() {
		return bigwheelgameaward;
	}
	public String getCreatetime() {
		return createtime;
	}
	public String getDid() {
		return did;
	}
	public String getId() {
		return id;
	}
	public String getMac() {
		return mac;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public String getRedeemcode() {
		return redeemcode;
	}
	public SimpleBigWheelGameAward getSimplebigwheelgameaward() {
		return simplebigwheelgameaward;
	}
	public String getStatus() {
		return status;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAwardedcode(String awardedcode) {
		this.awardedcode = awardedcode;
	}
	public void setBigwheelgame(BigWheelGame bigwheelgame) {
		this.bigwheelgame = bigwheelgame;
	}
	public void setBigwheelgameaward(BigWheelGameAward bigwheelgameaward) {
		this.bigwheelgameaward = bigwheelgameaward;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setRedeemcode(String redeemcode) {
		this.redeemcode = redeemcode;
	}
	public void setSimplebigwheelgameaward(
			SimpleBigWheelGameAward simplebigwheelgameaward) {
		this.simplebigwheelgameaward = simplebigwheelgameaward;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	
}
