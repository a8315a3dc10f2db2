/*
 * Parses the raw Alipay result string by removing braces and taking the text between fixed field
 * markers. getResultStatus and getMemo each start again from the raw string on every call.
 */
package com.seltalix.pay.alipay;

import java.util.HashMap;
import java.util.Map;

/**支付宝回调结果类*/
public final class AlipayResult
{
	/**支付宝结果状态码与对应的提示信息*/
	private static final Map<String,String> MESSAGES = new HashMap<String,String>();
	
	static
	{
		MESSAGES.put("9000", "支付成功");
		MESSAGES.put("4000", "系统异常");
		MESSAGES.put("4001", "订单参数错误");
		MESSAGES.put("6001", "用户取消支付");
		MESSAGES.put("6002", "网络连接异常");
	}
	
	/**回调结果*/
	private String rawResult;
	
	String memoCache = null;
	
	String statusCache = null;
	
	String resultCache = null;
	
	boolean loaded = false;
	
	public AlipayResult( String rawResult )
	{
		this.rawResult = rawResult;
	}
	
	/**
	 * 提取指定开始标记与结束标记之间的内容
	 * @param source 元数据
	 * @param begin 开始标记
	 * @param end 结束标记
	 * @return 返回提取到的内容, 如果内容提取异常则返回原数据
	 */
	private static String extractBetween( String source , String begin , String end )
	{
		int pos = source.indexOf(begin);
		int length = begin.length();
		
		try 
		{
			// With end given, this returns the text after begin up to the first end. Without end,
			// it returns the rest of the string. If the first end is absent or comes before begin,
			// substring throws, the stack trace is printed and the input is returned unchanged.
			if(end != null) source = source.substring(pos+length,source.indexOf(end));
			else source = source.substring(pos+length);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return source;
	}
	
	/**获取回调结果中的memo字段*/
	public final String getMemo()
	{
		String result = rawResult.replace("{", "").replace("}", "");
		
		return extractBetween(result,"memo=",";result");
	}
	
	/**获取支付结果状态码
	 * 
	 * <ol>9000 支付成功</ol>
	 * <ol>4000 系统异常</ol>
	 * <ol>4001 订单参数错误</ol>
	 * <ol>6001 用户取消支付</ol>
	 * <ol>6002 网络连接异常</ol>
	 * */
	public final String getResultStatus()
	{
		String result = "";
		
		try
		{
			result = rawResult.replace("{", "").replace("}", "");
			// Example: the raw string "resultStatus={9000};memo={};result={}" loses its braces and
			// becomes "resultStatus=9000;memo=;result=". The text between the two markers is
			// "9000".
			result = extractBetween(result,"resultStatus=",";memo");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
}
