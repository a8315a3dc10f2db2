/*
 * Upload request for a user id and content, offered either as a JSON string built by JsonUtils or
 * as an org.json JSONObject.
 */
package com.seltalix.login.bean.req;

import com.seltalix.common.util.JsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IconUploadReq implements Serializable{
	
	private static final long serialVersionUID = 1L;
	//用户Id
	private int userId;
	private String content;

	
	private String getNewData() {
		return JsonUtils.toJson(this);
	}
	
	public String getContent() {
		return content;
	}
	
	public String getJson() {
		return getNewData();
	}
	
	//转换成json
	public  JSONObject getJsonObject(){
		
		// A string-to-string map means every value in the resulting JSONObject is a string.
		Map<String, String> params = new HashMap<String, String>();
		// userId goes in as a decimal string, so 42 becomes the JSON string "42", not a number.
		params.put("userId", String.valueOf(userId));
		params.put("content", content);
		
		return new JSONObject(params);
	}
	
	
	public int getUserId() {
		return userId;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	@Override
	public final String toString() {
		return "IconUploadReq [userId=" + userId + ", content=" + content + "]";
	}
}
