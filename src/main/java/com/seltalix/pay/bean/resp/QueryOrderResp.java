/*
 * Wraps a signed order-query response whose fields travel as a JSON string in data.
 * getInstanceFromJson parses the outer payload, then parses that string into a QueryOrderRespData,
 * and every field getter and setter delegates to that object. getData returns the received string
 * when there is one; otherwise it serializes the current field values.
 */
package com.seltalix.pay.bean.resp;

import com.seltalix.common.model.SignedPayload;
import com.seltalix.common.util.JsonUtils;
import com.google.gson.annotations.Expose;

public class QueryOrderResp extends SignedPayload
{

	private static final long serialVersionUID = 1L;
	@Expose
	private String data;
	/**
	 * Starts as an empty holder so setters work on a fresh instance before any parse.
	 */
	private QueryOrderRespData dataObj = new QueryOrderRespData();

	public static QueryOrderResp getInstanceFromJson(String json)
	{
		QueryOrderResp resp = JsonUtils.fromJson(json, QueryOrderResp.class);
		// The second parse reads the nested string; if the payload had no data, it reads getData's
		// serialization of dataObj instead.
		resp.dataObj = JsonUtils.fromJson(resp.getData(), QueryOrderRespData.class);
		return resp;
	}

	public Integer getAmount()
	{
		return dataObj.getAmount();
	}

	public Integer getAmountType()
	{
		return dataObj.getAmountType();
	}

	public Integer getCode()
	{
		return dataObj.getCode();
	}

	public Integer getCounts()
	{
		return dataObj.getCounts();
	}

	/**
	 * Once setData has stored a string, later field setters no longer show up here.
	 */
	public String getData()
	{
		return data == null ? getNewData() : data;
	}

	public String getDesc()
	{
		return dataObj.getDesc();
	}

	public Integer getDeviceType()
	{
		return dataObj.getDeviceType();
	}

	public String getNewData()
	{
		return JsonUtils.toJson(dataObj);
	}

	public String getOrderNo()
	{
		return dataObj.getOrderNo();
	}

	public String getPayPointName()
	{
		return dataObj.getPayPointName();
	}

	public Integer getState()
	{
		return dataObj.getState();
	}

	public void setAmount(Integer amount)
	{
		dataObj.setAmount(amount);
	}

	public void setAmountType(Integer amountType)
	{
		dataObj.setAmountType(amountType);
	}

	public void setCode(Integer code)
	{
		dataObj.setCode(code);
	}

	public void setCounts(Integer counts)
	{
		dataObj.setCounts(counts);
	}

	public void setData(String data)
	{
		this.data = data;
	}

	public void setDesc(String desc)
	{
		dataObj.setDesc(desc);
	}

	public void setDeviceType(Integer deviceType)
	{
		dataObj.setDeviceType(deviceType);
	}

	public void setOrderNo(String orderNo)
	{
		dataObj.setOrderNo(orderNo);
	}

	public void setPayPointName(String payPointName)
	{
		dataObj.setPayPointName(payPointName);
	}

	public void setState(Integer state)
	{
		dataObj.setState(state);
	}

}
