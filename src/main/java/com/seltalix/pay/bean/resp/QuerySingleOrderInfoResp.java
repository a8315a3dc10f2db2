/*
 * Models a single-order query response whose fields sit at the top level of the JSON, so
 * getInstanceFromJson parses it in one step, unlike the nested data string in QueryOrderResp.
 */
package com.seltalix.pay.bean.resp;

import com.seltalix.common.util.JsonUtils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class QuerySingleOrderInfoResp implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * The boxed fields stay null when their keys are absent, so callers that unbox code or state
	 * must check for null first.
	 */
	private Integer amountType;

	private Integer code;

	/**
	 * 响应描述
	 */
	private String desc;

	private Integer deviceType;

	/**
	 * 订单号
	 */
	private String orderNo;

	private Integer state;

	@Expose
	private String data;

	/**
	 * Returns whatever JsonUtils.fromJson produces for this class, with no further processing.
	 */
	public static QuerySingleOrderInfoResp getInstanceFromJson(String json)
	{
		return JsonUtils.fromJson(json, QuerySingleOrderInfoResp.class);
	}

	public Integer getAmountType()
	{
		return amountType;
	}

	public Integer getCode()
	{
		return code;
	}

	public String getDesc()
	{
		return desc;
	}

	public Integer getDeviceType()
	{
		return deviceType;
	}

	public String getOrderNo()
	{
		return orderNo;
	}

	public Integer getState()
	{
		return state;
	}

	public void setAmountType(Integer amountType)
	{
		this.amountType = amountType;
	}

	public void setCode(Integer code)
	{
		this.code = code;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public void setDeviceType(Integer deviceType)
	{
		this.deviceType = deviceType;
	}

	public void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}

	public void setState(Integer state)
	{
		this.state = state;
	}

}
