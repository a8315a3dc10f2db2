/*
 * Runs a phone payment screen in which four radio-button tabs each swap one fragment into a shared
 * container, and reports the outcome through notifyPayEnd. onCreate gives up with a fail code when
 * payInfo is null. Otherwise it builds the fragments, tags each tab with its index and hides the
 * bank card and Unicom tabs that payInfo does not allow. Fragments report back through showResult.
 * Key presses go to the shown fragment first, and a back press it does not handle ends the payment
 * as cancelled.
 */
package com.galdevik.api.pay.ui.phone.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.galdevik.api.R;
import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.pay.ui.common.activity.BaseActivity;
import com.galdevik.api.pay.ui.common.fragment.TabBaseFragment;
import com.galdevik.api.pay.ui.phone.fragment.AliPayFragment;
import com.galdevik.api.pay.ui.phone.fragment.BankCardPayFragment;
import com.galdevik.api.pay.ui.phone.fragment.CommonQuestionFragment;
import com.galdevik.api.pay.ui.phone.fragment.UnicomPayFragment;
import com.galdevik.api.utils.ToastUtils;

/** The phone pay screen: a tab per pay channel (Alipay, bank card, Unicom) and the common questions. */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The order matters: a tab's position here is the index of its fragment in fragments, and that
	 * index is stored in the tab's tag.
	 */
	private final int[] tabIds = { R.id.phone_main_tab_alipay, R.id.phone_main_tab_bank_card,
			R.id.phone_main_tab_unicom_pay, R.id.phone_main_tab_question };
	private final TabBaseFragment[] fragments = new TabBaseFragment[tabIds.length];
	/**
	 * Stays -1 until the first showTab, which keeps onKeyDown from indexing fragments before any
	 * fragment is shown.
	 */
	private int currentTab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (payInfo == null) {
			ToastUtils.show(context, R.string.pay_request_init_fail);
			initFailed = true;
			notifyPayEnd(StatusConstant.PAY_FAIL);
			return;
		}
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_activity_phone);
		fragments[0] = new AliPayFragment();
		fragments[1] = new BankCardPayFragment();
		fragments[2] = new UnicomPayFragment();
		fragments[3] = new CommonQuestionFragment();
		for (int i = 0; i < tabIds.length; i++) {
			RadioButton tab = (RadioButton) findViewById(tabIds[i]);
			// onClick reads this index back to pick the fragment.
			tab.setTag(i);
			tab.setOnClickListener(this);
		}
		findViewById(R.id.phone_main_tab_bank_card).setVisibility(payInfo.isBankcard() ? View.VISIBLE : View.GONE);
		findViewById(R.id.phone_main_tab_unicom_pay).setVisibility(payInfo.isUnicom() ? View.VISIBLE : View.GONE);
		showTab(0);
	}

	@Override
	public void onClick(View v) {
		showTab((Integer) v.getTag());
	}

	private void showTab(int index) {
		// A click on the current tab does no new transaction, and once the payment has ended no
		// tab can change.
		if (index == currentTab || payEnded) {
			return;
		}
		currentTab = index;
		((RadioButton) findViewById(tabIds[index])).setChecked(true);
		// commitAllowingStateLoss lets the switch go through even after the activity state has
		// been saved.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.phone_main_pay_detail_fragment, fragments[index]).commitAllowingStateLoss();
	}

	/** The end of a payment on a tab: paid or failed ends it, the game hears the code. */
	public void showResult(int resultCode) {
		// Any other result code is ignored here, so the screen stays open for another try.
		if (resultCode == StatusConstant.PAY_SUCCESS) {
			ToastUtils.show(context, R.string.pay_request_success);
			notifyPayEnd(resultCode);
		} else if (resultCode == StatusConstant.PAY_FAIL) {
			ToastUtils.show(context, R.string.pay_request_fail);
			notifyPayEnd(resultCode);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The shown fragment can take the key, including back, before the activity treats it.
		if (currentTab >= 0 && fragments[currentTab].onKeyDown(keyCode, event)) {
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			notifyPayEnd(StatusConstant.PAY_CANCEL);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
