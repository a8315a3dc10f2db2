package com.brilavia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.brilavia.interfaceVo.querycardbin.CardBinPuller;
import com.brilavia.interfaceVo.querycardbin.CardBinResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TestDemoActivityTest {

	private TestDemoActivity activity;

	@Before
	public void setUp() {
		StandInServer.start();
		activity = Robolectric.buildActivity(TestDemoActivity.class).setup().get();
	}

	/** Waits for the gateway's answer: the latest dialog that shows a list. */
	private static AlertDialog awaitList() throws InterruptedException {
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.getListView() != null && dialog.getListView().getAdapter() != null) {
				return dialog;
			}
			Thread.sleep(10);
		}
		fail("no list shown");
		return null;
	}

	private static String[] rows(AlertDialog dialog) {
		ListAdapter adapter = dialog.getListView().getAdapter();
		String[] rows = new String[adapter.getCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = (String) adapter.getItem(i);
		}
		return rows;
	}

	@Test
	public void payListsBanksThenQueriesCardBinAndAnswersUnpaid() throws Exception {
		activity.findViewById(R.id.qmoneybut).performClick();
		AlertDialog banks = awaitList();
		assertEquals("工商银行", rows(banks)[0]);
		assertEquals(6, rows(banks).length);

		shadowOf(banks).clickOnItem(0);
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText("6222020200112233445");
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		AlertDialog card = null;
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && (card == null || card == input);) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			card = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertEquals("工商银行 借记卡", shadowOf(card).getMessage().toString());
		card.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals("12346", result.getStringExtra("orderId"));
		assertEquals("0", result.getStringExtra("payResult"));
	}

	@Test
	public void payWithoutAmountShowsTheErrorAndNoWaitingDialog() {
		((EditText) activity.findViewById(R.id.amt)).setText("");
		activity.findViewById(R.id.qmoneybut).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals("总价为空!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void boundCardsOfTheUserAreListed() throws Exception {
		activity.findViewById(R.id.query_bind_cards).performClick();
		assertEquals("招商银行 信用卡 ****1234", rows(awaitList())[0]);
	}

	@Test
	public void cardBinReplyWithWhitespaceBetweenElementsKeepsItsValues() throws Exception {
		CardBinResponse response = CardBinPuller.xml2Object(null,
				"<message>\n  <responseCode>00</responseCode>\n  <bankId>CCB</bankId>\n  <cardType>1</cardType>\n</message>");
		assertNotNull(response);
		assertEquals("00", response.getResponseCode());
		assertEquals("CCB", response.getBankId());
		assertEquals("1", response.getCardType());
	}
}
