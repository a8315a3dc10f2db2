package com.alipay.android.app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.alipay.android.app.widget.CustomAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AliPayTest {

	/** Pays as the merchant does (off the UI thread) and presses one button of the prompt. */
	private static String payAndPress(int buttonId) throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AtomicReference<String> result = new AtomicReference<>();
		Thread payer = new Thread(() -> result.set(new AliPay(activity, new Handler(Looper.getMainLooper())).pay("partner=\"2088\"&out_trade_no=\"42\"")));
		payer.start();
		Dialog prompt = null;
		for (int i = 0; i < 500 && !(prompt instanceof CustomAlertDialog); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			prompt = ShadowDialog.getLatestDialog();
		}
		if (!(prompt instanceof CustomAlertDialog)) {
			fail("no prompt");
		}
		prompt.findViewById(buttonId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		payer.join(5000);
		return result.get();
	}

	@Test
	public void withoutThePayAppCancellingThePromptAnswersNotPaid() throws Exception {
		assertEquals("resultStatus={6001};memo={用户取消支付};result={}", payAndPress(ViewIds.negativeButton));
	}

	@Test
	public void installingWithoutAnInstallerPackageAnswersSystemError() throws Exception {
		assertEquals("resultStatus={4000};memo={系统异常};result={}", payAndPress(ViewIds.positiveButton));
	}
}
