/*
 * The map is public, static and mutable, and is filled once when the class loads; a HashMap keeps
 * no insertion order, and an unknown code looks up null.
 */
package com.seltalix.pay.bank;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行编码到"银行名称,编码"的对照表，列表只显示逗号前的名称。
 */
public final class BankNames {

	public static final Map<String, String> bankNames = new HashMap<String, String>();

	static {
		bankNames.put("ICBC", "中国工商银行,ICBC");
		bankNames.put("ABC", "中国农业银行,ABC");
		bankNames.put("BOC", "中国银行,BOC");
		bankNames.put("CCB", "中国建设银行,CCB");
		bankNames.put("COMM", "交通银行,COMM");
		bankNames.put("CMB", "招商银行,CMB");
		bankNames.put("PSBC", "中国邮政储蓄银行,PSBC");
		bankNames.put("CMBC", "中国民生银行,CMBC");
		bankNames.put("CIB", "兴业银行,CIB");
		bankNames.put("CEB", "中国光大银行,CEB");
	}
}
