/*
 * Plain flag and phone holder that GetMessCodeReq serializes to JSON as its request payload.
 */
package com.seltalix.login.bean.req;

class GetMessCodeReqData {

	private Integer flag;
	private String phone;

	public Integer getFlag() {
		return flag;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}

}
