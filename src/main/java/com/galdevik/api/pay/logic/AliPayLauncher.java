/*
 * Forwards the Alipay launch unchanged to the core launcher, with the same holder.
 */
package com.galdevik.api.pay.logic;

import com.galdevik.api.entity.PayHolder;

/**
 * Alipay: see pay.core.AliPayLauncher.
 */
public class AliPayLauncher {

	public static void launch(PayHolder holder) {
		com.galdevik.api.pay.core.AliPayLauncher.launch(holder);
	}
}
