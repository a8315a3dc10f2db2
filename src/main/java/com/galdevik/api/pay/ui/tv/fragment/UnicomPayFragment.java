/*
 * Runs the TV payment tab where a user binds a phone number with a check code and then pays with
 * the bound number. onCreateView reads the stored bind record and shows either the bind panel or
 * the bound panel, and switchPanel keeps exactly one of them visible. Clicks hand requests to
 * PhoneRequestSender, guarded by the shared busy flag. The static helpers let other classes that
 * hold this fragment reset that flag, restore the check code button or clear the binding. Text
 * fields never use the system IME: focus, touch and ENTER swap in a CardInputHelper keyboard bound
 * to the active EditText.
 */
package com.galdevik.api.pay.ui.tv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdevik.api.R;
import com.galdevik.api.entity.BindUnicomInfo;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.pay.logic.callback.PayCallback2;
import com.galdevik.api.pay.logic.PhoneRequestSender;
import com.galdevik.api.pay.ui.common.fragment.TabBaseFragment;
import com.galdevik.api.pay.ui.tv.activity.MainActivity;
import com.galdevik.api.pay.ui.tv.customview.CardInputHelper;
import com.galdevik.api.pay.ui.tv.customview.ConfirmDialog;
import com.galdevik.api.utils.EncryptUtils;
import com.galdevik.api.utils.LogUtils;
import com.galdevik.api.utils.KeyUtils;
import com.galdevik.api.utils.KeyEventSender;

/**
 * Acts as its own click, touch, key, focus and text-selection callback for the views inflated in
 * onCreateView, so each handler switches on the view's id or type.
 */
@SuppressLint("ValidFragment")
public class UnicomPayFragment extends TabBaseFragment implements
		View.OnClickListener, View.OnTouchListener, View.OnKeyListener,
		View.OnFocusChangeListener, ActionMode.Callback {
	private final static String TAG = "UnicomPayFragment";

	private Button btnConfirmPay, btnBindPhone;
	Button btnGetCheckCode;
	private LinearLayout linBind, linUnbind;
	TextView tvPhoneNum;
	private TextView tvProductName, tvProductPrice;
	EditText etPhone, etCheckCode;
	private Button btnUnbind;
	private PayInfo payInfo;
	private PayHolder payHolder;
	private float totalPrice;
	private long lastTouchTime;
	private ImageView ivProductIcon;
	private CardInputHelper keyboard;
	Context context;
	MainActivity mainActivity;
	String boundPhone;
	/**
	 * Zero means no request is outstanding; onClick sets it to 1 before each bind, check code or
	 * pay request, and only resetBusy sets it back to 0.
	 */
	int busy = 0;
	/**
	 * Built in onCreateView; onDestroy cancels it and sets it to null.
	 */
	CountDownTimer checkCodeTimer;

	/**
	 * Created at construction, before onCreate, so it can be handed to the PayHolder built there.
	 */
	private PayCallback2 payCallback = new PayCallbackListener(this);

	public UnicomPayFragment() {
	}

	/**
	 * The context stored here is replaced by the hosting activity in onCreate.
	 */
	public UnicomPayFragment(Context context) {
		this.context = context;
	}

	// 根据是否已绑定手机号切换面板
	static void refreshBindPanel(UnicomPayFragment fragment) {
		// A null boundPhone means no number is bound for this user, which selects the bind panel.
		if (fragment.boundPhone == null) {
			fragment.switchPanel(true);
		} else {
			fragment.mainActivity.focusTab(2);
			fragment.switchPanel(false);
		}
	}

	static void handlePayResult(UnicomPayFragment fragment, int result) {
		fragment.mainActivity.handlePayResult(result);
	}

	// 解除绑定后清空输入并显示绑定面板
	static void clearBinding(UnicomPayFragment fragment) {
		// Clears both the stored bind record and the in-memory number, so a later refreshBindPanel
		// also shows the bind panel.
		fragment.boundPhone = null;
		PhoneRequestSender.clearBindInfo(fragment.context);
		fragment.etPhone.setText("");
		fragment.etCheckCode.setText("");
		fragment.switchPanel(true);
	}

	/**
	 * Reopens the busy guard in onClick so the next bind, check code or pay request can be sent.
	 */
	static void resetBusy(UnicomPayFragment fragment) {
		fragment.busy = 0;
	}

	// 恢复获取验证码按钮
	static void resetCheckCodeButton(UnicomPayFragment fragment) {
		// Makes the button usable again, and routes focus down from the phone field and left from
		// the check code field back to it.
		fragment.btnGetCheckCode
				.setText(R.string.bind_bank_card_dialog_btn_check_code_string);
		fragment.btnGetCheckCode.setEnabled(true);
		fragment.etPhone
				.setNextFocusDownId(R.id.unicom_pay_fragment_btn_get_check_code);
		fragment.etCheckCode
				.setNextFocusLeftId(R.id.unicom_pay_fragment_btn_get_check_code);
	}

	@Override
	public final boolean handleKeyEvent(int keyCode, KeyEvent event) {
		final boolean b;
		// Tab, confirm and back keys are always consumed; confirm and back are re-sent as ENTER
		// and BACK key events.
		if (KeyUtils.isTabKey(keyCode)) {
			((MainActivity) context).focusTab(2);
			b = true;
		} else if (KeyUtils.isConfirmKey(keyCode)) {
			KeyEventSender.send(KeyEvent.KEYCODE_ENTER);
			b = true;
		} else if (KeyUtils.isBackKey(keyCode)) {
			KeyEventSender.send(KeyEvent.KEYCODE_BACK);
			b = true;
		} else {
			try {
				// On the bind panel, DPAD_RIGHT pulls focus
				// back to the phone field unless focus is already on the check code field or the
				// two buttons. Any exception here is ignored and handling falls through to the
				// focus-based logic.
				if (!etCheckCode.hasFocus() && !btnBindPhone.hasFocus()
						&& !btnGetCheckCode.hasFocus()
						&& linBind.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					etPhone.requestFocus();
					etPhone.setFocusable(true);
					return true;
				}
			} catch (Exception e) {
				// 忽略，继续按当前焦点处理
			}
			// Without a focused view, the key goes to the base class unchanged.
			final View currentFocus = ((MainActivity) context)
					.getCurrentFocus();
			if (currentFocus == null) {
				b = super.handleKeyEvent(keyCode, event);
			} else {
				final int id = currentFocus.getId();
				final boolean consumed;
				if (KeyUtils.isTabKey(keyCode)) {
					((MainActivity) context).focusTab(2);
					consumed = true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					// Consuming DPAD_UP on the unbind, confirm-pay or phone views stops focus from
					// leaving upward. For example, with focus on confirm pay, DPAD_UP returns true
					// and super is never called.
					consumed = (id == R.id.unicom_pay_fragment_lin_unbind_btn_unbind
							|| id == R.id.unicom_pay_fragment_lin_unbind_btn_confirm_pay || id == R.id.unicom_pay_fragment_et_phone);
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					// DPAD_DOWN is consumed on the unbind, confirm-pay and bind buttons for the
					// same reason.
					consumed = (id == R.id.unicom_pay_fragment_lin_unbind_btn_unbind
							|| id == R.id.unicom_pay_fragment_lin_unbind_btn_confirm_pay || id == R.id.unicom_pay_fragment_btn_bind_phone);
				} else {
					consumed = false;
				}
				if (consumed) {
					b = true;
				} else {
					b = super.handleKeyEvent(keyCode, event);
				}
			}
		}
		return b;
	}

	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return false;
	}

	public void onClick(View v) {
		InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘

		// For a text field, replaces the current keyboard with one bound to the clicked field, but
		// only when no keyboard is already showing.
		if (v instanceof EditText && !keyboard.isShowing()) {
			im.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
			keyboard.dismiss();
			keyboard = new CardInputHelper(context, (EditText) v);
			keyboard.show();
		}
		int id = v.getId();
		if (id == R.id.unicom_pay_fragment_btn_bind_phone) {// 绑定

			// Drops the click while another request is in flight; busy is set before the call so
			// rapid repeat clicks send only one request.
			if (busy != 0) {
				LogUtils.log(TAG, "[doBindPhone] working");
				return;
			}
			String userPhone = getTrimmedText(etPhone);
			String checkCode = etCheckCode.getText().toString().trim();
			busy = 1;
			PhoneRequestSender.bindPhone(payHolder, userPhone, checkCode);
		} else if (id == R.id.unicom_pay_fragment_btn_get_check_code) {
			if (busy != 0) {
				LogUtils.log(TAG, "[doBindPhone] working");
				return;
			}
			// Requests a check code only while the button is enabled, so nothing is sent while it
			// is disabled.
			if (btnGetCheckCode.isEnabled()) {
				String userPhone = getTrimmedText(etPhone);
				busy = 1;
				PhoneRequestSender.getCheckCode(payHolder, userPhone);
			}
		} else if (id == R.id.unicom_pay_fragment_lin_unbind_btn_confirm_pay) {// 支付
			if (busy != 0) {
				LogUtils.log(TAG, "[doUnicomPay] working");
				return;
			}
			busy = 1;
			PhoneRequestSender.pay(payHolder);
		} else if (id == R.id.unicom_pay_fragment_lin_unbind_btn_unbind) {
			// Unbinding only happens after confirmation; the OK and cancel listeners receive this
			// fragment.
			ConfirmDialog dialog = new ConfirmDialog(context);
			dialog.setOnOkListener(new OkListener(this));
			dialog.setOnCancelListener(new CancelListener(this));
			dialog.show("确定解除手机绑定吗？");
		}

	}

	/**
	 * Reads the activity and pay info before calling super.onCreate.
	 */
	public void onCreate(Bundle savedInstanceState) {
		mainActivity = (MainActivity) this.getActivity();
		context = mainActivity;
		payInfo = ((MainActivity) this.getActivity()).getPayInfo();
		// Multiplies price by quantity, then divides by 100.0f so the division is done in float.
		// For example, 1999 and 2 give 39.98, which onCreateView shows as the price.
		totalPrice = (payInfo.getPrice() * payInfo.getQuantity() / 100.0f);

		payHolder = new PayHolder(mainActivity, payInfo, payCallback);

		super.onCreate(savedInstanceState);
	}

	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.unicom_pay_fragment, container,
				false);

		btnBindPhone = ((Button) view
				.findViewById(R.id.unicom_pay_fragment_btn_bind_phone));
		btnGetCheckCode = ((Button) view
				.findViewById(R.id.unicom_pay_fragment_btn_get_check_code));
		etPhone = ((EditText) view
				.findViewById(R.id.unicom_pay_fragment_et_phone));
		etCheckCode = ((EditText) view
				.findViewById(R.id.unicom_pay_fragment_et_check_code));
		ivProductIcon = ((ImageView) view
				.findViewById(R.id.unicom_pay_fragment_iv_product_icon));
		linBind = ((LinearLayout) view
				.findViewById(R.id.unicom_pay_fragment_lin_bind));
		linUnbind = ((LinearLayout) view
				.findViewById(R.id.unicom_pay_fragment_lin_unbind));
		btnConfirmPay = ((Button) view
				.findViewById(R.id.unicom_pay_fragment_lin_unbind_btn_confirm_pay));
		btnUnbind = ((Button) view
				.findViewById(R.id.unicom_pay_fragment_lin_unbind_btn_unbind));
		tvPhoneNum = ((TextView) view
				.findViewById(R.id.unicom_pay_fragment_lin_unbind_tv_phone_num));

		// Moving left from the first control in each panel goes to the unicom pay tab.
		btnConfirmPay
				.setNextFocusLeftId(R.id.main_activity_tab_unicom_pay);
		etPhone.setNextFocusLeftId(R.id.main_activity_tab_unicom_pay);
		btnBindPhone.setNextFocusLeftId(R.id.main_activity_tab_unicom_pay);
		btnGetCheckCode.setNextFocusLeftId(R.id.main_activity_tab_unicom_pay);
		btnGetCheckCode
				.setNextFocusRightId(R.id.unicom_pay_fragment_et_check_code);
		etPhone.setNextFocusDownId(R.id.unicom_pay_fragment_btn_get_check_code);
		tvProductName = ((TextView) view
				.findViewById(R.id.unicom_pay_fragment_tv_product_name));
		tvProductPrice = ((TextView) view
				.findViewById(R.id.unicom_pay_fragment_tv_product_price));

		// Replaced by the masked bound number below when a matching bind record exists.
		tvPhoneNum.setText("13900000000");

		// These callbacks return false from onCreateActionMode, so no text-selection action mode
		// opens in either field.
		etPhone.setCustomSelectionActionModeCallback(this);
		etCheckCode.setCustomSelectionActionModeCallback(this);

		btnUnbind.setOnClickListener(this);
		btnConfirmPay.setOnClickListener(this);

		etPhone.setOnFocusChangeListener(this);
		etCheckCode.setOnFocusChangeListener(this);
		etPhone.setOnKeyListener(this);
		etCheckCode.setOnKeyListener(this);

		etPhone.setOnTouchListener(this);
		etCheckCode.setOnTouchListener(this);

		btnBindPhone.setOnClickListener(this);
		btnGetCheckCode.setOnClickListener(this);

		checkCodeTimer = new CheckCodeTimer(this);

		if (this.tvProductPrice != null) {
			this.tvProductPrice.setText(totalPrice + "");
		}

		if (this.tvProductName != null) {
			this.tvProductName.setText(this.payInfo.getWaresname());
		}

		BindUnicomInfo bindInfo = PhoneRequestSender.getBindInfo(context);
		// A stored number is used only when it is non-empty and belongs to the same user id as the
		// current payment; otherwise the bind panel is shown.
		if (!TextUtils.isEmpty(bindInfo.getPhoneNo())
				&& payInfo.getUserId() == bindInfo.getUserId()) {
			boundPhone = bindInfo.getPhoneNo();
			tvPhoneNum.setText(EncryptUtils.maskPhone(bindInfo
					.getPhoneNo()));
			switchPanel(false);
		} else {
			switchPanel(true);
		}
		Drawable drawable = mainActivity.getBackgroundDrawable();
		if (drawable != null) {
			ivProductIcon.setImageDrawable(drawable);
		}
		return view;
	}

	@Override
	public void onDestroy() {
		// Cancels the countdown so it cannot fire after the fragment is destroyed.
		if (checkCodeTimer != null) {
			checkCodeTimer.cancel();
			checkCodeTimer = null;
		}
		if (keyboard != null) {
			keyboard.dismiss();
			keyboard = null;
		}
		super.onDestroy();
	}

	public void onDestroyActionMode(ActionMode mode) {
	}

	public void onFocusChange(View v, boolean hasFocus) {
		// The system IME is hidden for every view, not only text fields.
		InputMethodManager im = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘

		if (!(v instanceof EditText)) {
			return;
		}
		if (keyboard != null) {
			keyboard.dismiss();
		}
		// A fresh keyboard bound to this field replaces any old one on every focus change. It is
		// shown when focus is gained and dismissed when focus is lost.
		keyboard = new CardInputHelper(this.context, (EditText) v);

		if (hasFocus && !keyboard.isShowing()) {
			keyboard.dismiss();
			keyboard.show();
		} else {
			keyboard.dismiss();
		}
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		InputMethodManager im = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(v.getWindowToken(), 0);
		boolean consumed = false;
		// ENTER and DPAD_CENTER on a text field are always consumed. On key down
		// they open the custom keyboard if it is not already showing.
		if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && v instanceof EditText) {
			consumed = true;
			switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN:
				v.requestFocus();
				v.setFocusable(true);
				im.hideSoftInputFromWindow(v.getWindowToken(), 0);

				// A new keyboard is built only when one already exists and is hidden, so while
				// keyboard is still null, ENTER shows nothing.
				if (keyboard != null && !keyboard.isShowing()) {
					// 按下的时候，开启键盘
					keyboard = new CardInputHelper(context, (EditText) v);
					keyboard.show();
				}
			case KeyEvent.ACTION_UP:

				break;

			default:
				break;
			}

		}
		return consumed;
	}

	public void onPause() {
		super.onPause();
		// Dismisses but keeps the keyboard, so later handlers can still check and replace it.
		if (keyboard != null) {
			keyboard.dismiss();
		}
	}

	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	public void onResume() {
		super.onResume();
		if (keyboard != null) {
			keyboard.dismiss();
		}
	}

	/**
	 * Both branches focus tab 2, then show one panel and hide the other, so exactly one of linBind
	 * and linUnbind is visible.
	 */
	private void switchPanel(boolean showBind) {
		if (showBind) {
			((MainActivity) context)
					.focusTab(2);
			linBind.setVisibility(View.VISIBLE);
			linUnbind.setVisibility(View.GONE);
		} else {

			((MainActivity) context)
					.focusTab(2);
			linUnbind.setVisibility(View.VISIBLE);
			linBind.setVisibility(View.GONE);
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean b;
		// Touches within 1000 ms of the last accepted touch are consumed with no action, and
		// lastTouchTime changes only on accepted touches. For example, touches at 5000, 5600 and
		// 6100 ms are accepted, swallowed and accepted.
		if (System.currentTimeMillis() - lastTouchTime < 1000) {
			b = true;
		} else {
			lastTouchTime = System.currentTimeMillis();
			InputMethodManager im = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// Returning true for a text field keeps its default touch handling from running; the
			// custom keyboard is shown instead. Other views return false and handle the touch
			// normally.
			if (v instanceof EditText) {
				im.hideSoftInputFromWindow(v.getWindowToken(), 0);
				// 实例化键盘
				if (keyboard != null) keyboard.dismiss();
				keyboard = new CardInputHelper(this.context, (EditText) v);
				v.requestFocus();
				v.setFocusable(true);
				keyboard.dismiss();
				keyboard.show();
				b = true;
			} else {
				b = false;
			}
		}
		return b;
	}

	/**
	 * Both bind and check code requests send the phone number with surrounding whitespace removed.
	 */
	private static String getTrimmedText(EditText editText) {
		return editText.getText().toString().trim();
	}

}
