/*
 * Runs a keypad-driven login and register screen. focusViewFlag picks a position, and that number
 * indexes both texts, which holds what was typed, and fields, which holds the views that show it.
 * Key and field clicks go to one KeypadClickListener, and the tabs go to MineFocusChangeListener
 * and FocusClickTouchListener. The helpers here only move focusViewFlag, swap backgrounds and show
 * the right panel. performAction checks the typed values and sends the login, code or register
 * request; its callbacks report through handler. onCreate must fill texts and fields before the
 * first setupFocusView.
 */
package com.galdevik.tvmarket.control.mine;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.entity.UserGetCaptchaReq;
import com.galdevik.tvmarket.entity.UserLoginRegisterReq;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.util.InputValidator;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.CustomToast;

/**
 * Mine: log in (first panel) or register with an SMS code (second panel), typed on the number keypad.
 * focusViewFlag is the selected position: 0 first tab, 1 account, 2 password, 3 login, 4 register;
 * 5 second tab, 6 phone, 7 get code, 8 code, 9 password, 10 submit. A finished login or register
 * closes the screen with result 8001.
 */
public class MineAccountManagerActivity extends KeyboardBaseActivity2 {
	AppLogger logger = AppLogger.getLogger(MineAccountManagerActivity.class);

	/**
	 * performAction sends message 0 here before each request, and the request callbacks report to
	 * the same handler.
	 */
	Handler handler = new AccountHandler(this);
	/** The login callbacks' name for the same handler. */
	Handler uiHandler = handler;
	Message message;
	Message resultMessage;

	ImageView loadingView;
	AnimationDrawable loadingAnimation;
	/**
	 * Built in onCreate as a 60000 ms countdown ticking every 1000 ms, so sixty ticks.
	 */
	AccountCodeTimer countDownTimer;
	Button codeButton;
	View firstPanel;
	View secondPanel;
	RadioButton firstCheckBox;
	RadioButton secondCheckBox;

	/**
	 * Starts at 1, the account field, so the login panel opens with that field highlighted.
	 */
	int focusViewFlag = 1;
	int accountType = 0;

	/** Field texts by flag: 1 account, 2 password, 6 phone, 8 code, 9 password. */
	private final String[] texts = new String[11];
	/**
	 * Eleven slots for positions 0 to 10; 0 and 5 stay null because the tabs are held separately,
	 * and the buttons 3, 4, 7 and 10 sit here so they can be highlighted too.
	 */
	private final TextView[] fields = new TextView[11];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_account_manager);
		ViewUtils.adaptView(getWindow().getDecorView());
		applyViewState(false);
		// Every slot starts as an empty string, so getEditTextContent and the length checks in
		// performAction never see null.
		for (int i = 0; i < texts.length; i++) {
			texts[i] = "";
		}
		fields[1] = (TextView) findViewById(ViewIds.first_account_edit);
		fields[2] = (TextView) findViewById(ViewIds.first_password_edit);
		fields[3] = (TextView) findViewById(ViewIds.first_login_button);
		fields[4] = (TextView) findViewById(ViewIds.first_action_button);
		fields[6] = (TextView) findViewById(ViewIds.second_account_edit);
		fields[7] = (TextView) findViewById(ViewIds.second_action_button);
		fields[8] = (TextView) findViewById(ViewIds.second_password_edit);
		fields[9] = (TextView) findViewById(ViewIds.second_confirm_edit);
		fields[10] = (TextView) findViewById(ViewIds.second_submit_button);
		// codeButton is the same view as fields[7], typed as a Button.
		codeButton = (Button) fields[7];
		firstPanel = findViewById(R.id.account_first_panel);
		secondPanel = findViewById(R.id.account_second_panel);
		firstCheckBox = (RadioButton) findViewById(ViewIds.tab_first);
		secondCheckBox = (RadioButton) findViewById(ViewIds.tab_second);
		loadingView = (ImageView) findViewById(R.id.account_loading);
		// The layout's loading image must carry an AnimationDrawable, or this cast throws.
		loadingAnimation = (AnimationDrawable) loadingView.getDrawable();
		countDownTimer = new AccountCodeTimer(this, 60000, 1000);

		KeypadClickListener keypadListener = new KeypadClickListener(this);
		int[] keys = {ViewIds.key_1, ViewIds.key_2, ViewIds.key_3, ViewIds.key_4, ViewIds.key_5, ViewIds.key_6,
				ViewIds.key_7, ViewIds.key_8, ViewIds.key_9, ViewIds.key_0, ViewIds.key_delete, ViewIds.key_clear,
				ViewIds.key_previous, ViewIds.key_next};
		// Each keypad key joins the inherited views list and gets the inherited focus and touch
		// listeners, as well as the shared click listener.
		for (int id : keys) {
			View key = findViewById(id);
			views.add(key);
			key.setOnClickListener(keypadListener);
			key.setOnFocusChangeListener(focusClickListener);
			key.setOnTouchListener(focusTouchListener);
		}
		// The null tab slots are skipped; clicks on fields and buttons go through the same keypad
		// listener.
		for (TextView field : fields) {
			if (field != null) {
				field.setOnClickListener(keypadListener);
			}
		}
		MineFocusChangeListener tabListener = new MineFocusChangeListener(this);
		FocusClickTouchListener tabTouchListener = new FocusClickTouchListener(this);
		firstCheckBox.setOnFocusChangeListener(tabListener);
		firstCheckBox.setOnTouchListener(tabTouchListener);
		secondCheckBox.setOnFocusChangeListener(tabListener);
		secondCheckBox.setOnTouchListener(tabTouchListener);

		// "type" -1 (from the account list's add entry) opens on the register panel.
		if ("-1".equals(getIntent().getStringExtra("type"))) {
			focusViewFlag = 6;
		}
		// setupFocusView calls refreshPanel as well, so the panel always matches the position it
		// highlights.
		refreshPanel();
		setupFocusView(focusViewFlag);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}

	final void showFirstPanel() {
		firstPanel.setVisibility(View.VISIBLE);
		secondPanel.setVisibility(View.INVISIBLE);
	}

	final void showSecondPanel() {
		secondPanel.setVisibility(View.VISIBLE);
		firstPanel.setVisibility(View.INVISIBLE);
	}

	/** Shows the panel that holds the selected position. */
	final void refreshPanel() {
		// Positions 0 to 4 belong to the first panel and 5 to 10 to the second; for example,
		// focusViewFlag 6 shows the register panel.
		if (focusViewFlag < 5) {
			showFirstPanel();
		} else {
			showSecondPanel();
		}
	}

	/** Before the code is asked for, the phone field is the one shown as left. */
	final void showLoginPanel() {
		resetFocusView(6);
	}

	/** Before registering, the code and password fields are shown as left. */
	final void showCodePanel() {
		resetFocusView(8);
		resetFocusView(9);
	}

	final void setFocusView(int step) {
		// No bounds are checked; setupFocusView indexes fields with the result, so the value must
		// stay within 0 to 10.
		focusViewFlag -= step;
	}

	final void moveFocusView(int step) {
		// Same rule as setFocusView: nothing here keeps the result within 0 to 10.
		focusViewFlag += step;
	}

	/** Highlights the position; on a tab position the tab takes the focus. */
	final void setupFocusView(int flag) {
		refreshPanel();
		// Tabs take real focus, while other positions only get the focused background. Nothing is
		// reset here, so the old position must be cleared with resetFocusView first, as
		// performAction does for 4.
		if (flag == 0) {
			firstCheckBox.requestFocus();
		} else if (flag == 5) {
			secondCheckBox.requestFocus();
		} else if (fields[flag] != null) {
			fields[flag].setBackgroundResource(DrawableIds.inputFocused);
		}
	}

	final void resetFocusView(int flag) {
		// Out-of-range flags and the null tab slots do nothing.
		if (flag > 0 && flag < fields.length && fields[flag] != null) {
			fields[flag].setBackgroundResource(DrawableIds.inputNormal);
		}
	}

	/** The keypad takes the focus for the selected text field. */
	final void updateInputView() {
		View first = findViewById(ViewIds.key_1);
		first.requestFocus();
	}

	final String getEditTextContent(int flag) {
		// An out-of-range flag yields an empty string instead of throwing.
		return flag >= 0 && flag < texts.length ? texts[flag] : "";
	}

	/** Phone fields take 11 digits, the code 6, passwords 18 (shown as asterisks); other positions take no text. */
	final void setEditTextContent(String text, int flag) {
		// Too long a text is refused whole and the field stays as it was. For example, flag 8
		// allows 6 characters, so a seventh digit is dropped. Flags 0, 3, 4, 5, 7 and 10 get a
		// limit of 0, so any non-empty text is refused.
		int max = (flag == 1 || flag == 6) ? 11 : flag == 8 ? 6 : (flag == 2 || flag == 9) ? 18 : 0;
		if (text.length() > max) {
			return;
		}
		texts[flag] = text;
		if (flag == 2 || flag == 9) {
			// The mask shows one asterisk per character from an 18-asterisk string, and the limit
			// keeps the length at 18 or less. For example, 5 digits show as *****.
			fields[flag].setText("******************".substring(0, text.length()));
		} else {
			fields[flag].setText(text);
		}
	}

	/** The button of an account type: 0 personal, 5 enterprise. */
	private static RadioButton accountTypeButton(MineAccountManagerActivity activity, int type) {
		// Any type other than 5 maps to the personal button.
		return (RadioButton) activity.findViewById(type == 5 ? ViewIds.radioEnterprise : ViewIds.radioPersonal);
	}

	static void clearCheckedAccountType(MineAccountManagerActivity activity, int type) {
		accountTypeButton(activity, type).setChecked(false);
	}

	static void setCheckedAccountType(MineAccountManagerActivity activity, int type) {
		accountTypeButton(activity, type).setChecked(true);
	}

	/**
	 * Flips the personal button; toggleAccountType2 does the same for the enterprise button.
	 */
	static void toggleAccountType(MineAccountManagerActivity activity) {
		accountTypeButton(activity, 0).toggle();
	}

	static void toggleAccountType2(MineAccountManagerActivity activity) {
		accountTypeButton(activity, 5).toggle();
	}

	/** 3 logs in, 4 opens the register panel, 7 asks for an SMS code, 10 registers. */
	final void performAction(int flag) {
		if (flag == 3) {
			// The account field is trimmed and checked as a mobile number. An empty value gets the
			// empty-phone text and any other failure gets the invalid-phone text.
			String phone = texts[1].trim();
			if (InputValidator.validateInput(InputValidator.TYPE_MOBILE, phone) != InputValidator.SUCCESS) {
				CustomToast.makeText(this, getString(phone.length() == 0 ? Layouts.phoneEmpty : Layouts.phoneInvalid), 0).show();
			} else if (texts[2].length() == 0) {
				CustomToast.makeText(this, "请输入密码", 0).show();
			} else {
				// Message 0 goes out before the request starts; the callback reports the outcome
				// later.
				handler.sendEmptyMessage(0);
				UserLoginRegisterReq req = new UserLoginRegisterReq();
				req.setPhoneNum(phone);
				req.setPassword(texts[2]);
				ApiRequests.requestLogin(this, new UserInfoTaskCallback(this), req, false).execute(this);
			}
		} else if (flag == 4) {
			// The register button on the login panel only moves to the register panel's phone
			// field; no request is sent.
			resetFocusView(flag);
			focusViewFlag = 6;
			setupFocusView(focusViewFlag);
		} else if (flag == 7) {
			// The code is requested for the phone typed on the register panel, texts[6], not the
			// login account.
			String phone = texts[6].trim();
			if (InputValidator.validateInput(InputValidator.TYPE_MOBILE, phone) != InputValidator.SUCCESS) {
				CustomToast.makeText(this, getString(phone.length() == 0 ? Layouts.phoneEmpty : Layouts.phoneInvalid), 0).show();
			} else {
				handler.sendEmptyMessage(0);
				UserGetCaptchaReq req = new UserGetCaptchaReq();
				req.setPhoneNum(phone);
				req.setType(1);
				ApiRequests.requestCaptcha(this, new AccountManagerTaskCallback(this), req, false).execute(this);
			}
		} else if (flag == 10) {
			// Registration checks a valid phone, then a non-empty code, then a password passing
			// TYPE_PASSWORD. The first failure shows its message and stops.
			String phone = texts[6].trim();
			if (InputValidator.validateInput(InputValidator.TYPE_MOBILE, phone) != InputValidator.SUCCESS) {
				CustomToast.makeText(this, getString(phone.length() == 0 ? Layouts.phoneEmpty : Layouts.phoneInvalid), 0).show();
			} else if (texts[8].length() == 0) {
				CustomToast.makeText(this, getString(Layouts.captchaEmpty), 0).show();
			} else if (InputValidator.validateInput(InputValidator.TYPE_PASSWORD, texts[9]) != InputValidator.SUCCESS) {
				CustomToast.makeText(this, "密码为6到18位", 0).show();
			} else {
				handler.sendEmptyMessage(0);
				UserLoginRegisterReq req = new UserLoginRegisterReq();
				req.setPhoneNum(phone);
				req.setPassword(texts[9]);
				req.setCaptcha(texts[8]);
				// Registration also goes through requestLogin, here with the captcha set and
				// AccountLoginCallback as the receiver.
				ApiRequests.requestLogin(this, new AccountLoginCallback(this), req, false).execute(this);
			}
		}
	}
}
