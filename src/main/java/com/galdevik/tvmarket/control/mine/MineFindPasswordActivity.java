/*
 * Runs a password-recovery screen driven by a TV remote, where the user types a phone number and a
 * captcha code with digit keys and moves between four positions. The positions are 0 (phone
 * input), 1 (get-captcha button), 2 (captcha input) and 3 (submit button). The step field holds
 * the current position. onKeyDown moves it with D-pad keys and showStep repaints backgrounds and
 * focus to match, while dispatchKeyEvent appends digits to the text of the current step. Static
 * helpers let the listener, handler and callback classes read and change that state from outside.
 * submitStep sends a captcha request from step 1 and a phone-plus-captcha verification from step
 * 3.
 */
package com.galdevik.tvmarket.control.mine;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.entity.UserGetCaptchaReq;
import com.galdevik.tvmarket.entity.UserLoginRegisterReq;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.util.InputValidator;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.CustomToast;

public class MineFindPasswordActivity extends KeyboardBaseActivity3 {
	TextView phoneInput;
	TextView captchaInput;
	Button submitButton;

	Button getCaptchaButton;

	AnimationDrawable loadingAnimation;
	ImageView loadingView;

	AppLogger logger8 = AppLogger.getLogger(MineFindPasswordActivity.class);

	/**
	 * Current position, 0 to 3, as laid out in showStep. Only steps 0 and 2 own editable text.
	 */
	int step = 0;

	/**
	 * Raw digits typed so far. They start empty, so the first key press yields a one-character
	 * string.
	 */
	String phoneNumber = "";
	String captchaCode = "";

	FindPasswordCodeTimer countDownTimer;
	Message message;
	Handler handler = new FindPasswordHandler(this);

	/**
	 * Static bridge for helper classes. It returns the stored text for the given step, or "" for
	 * the button steps.
	 */
	static String readInput(MineFindPasswordActivity activity, int step) {
		return activity.getInputText(step);
	}

	/**
	 * Each branch sets the background of every field and button, so only the view for the current
	 * step looks focused. A step outside 0 to 3 leaves all views as they were.
	 */
	private void showStep(int step) {
		if (step == 0) {
			// Step 0: Phone input focused
			activateInput(phoneInput);
			deactivateInput(captchaInput);
			phoneInput.setBackgroundResource(R.drawable.input_focused);
			captchaInput.setBackgroundResource(R.drawable.input_normal);
			getCaptchaButton.setBackgroundResource(R.drawable.captcha_button_normal);
			submitButton.setBackgroundResource(R.color.submit_button_normal);
			clearTabHighlight();
			updateKeypadFocus();
		} else if (step == 1) {
			// Step 1: Navigation mode, get captcha button focused
			deactivateInput(phoneInput);
			deactivateInput(captchaInput);
			phoneInput.setBackgroundResource(R.drawable.input_normal);
			captchaInput.setBackgroundResource(R.drawable.input_normal);
			getCaptchaButton.setBackgroundResource(R.drawable.captcha_button_focused);
			submitButton.setBackgroundResource(R.color.submit_button_normal);
			getCaptchaButton.requestFocus();
			requestStepFocus();
		} else if (step == 2) {
			// Step 2: Captcha input focused
			activateInput(captchaInput);
			deactivateInput(phoneInput);
			phoneInput.setBackgroundResource(R.drawable.input_normal);
			captchaInput.setBackgroundResource(R.drawable.input_focused);
			getCaptchaButton.setBackgroundResource(R.drawable.captcha_button_normal);
			submitButton.setBackgroundResource(R.color.submit_button_normal);
			showCaptchaHint();
		} else if (step == 3) {
			// Step 3: Navigation mode, submit button focused
			deactivateInput(captchaInput);
			phoneInput.setBackgroundResource(R.drawable.input_normal);
			captchaInput.setBackgroundResource(R.drawable.input_normal);
			getCaptchaButton.setBackgroundResource(R.drawable.captcha_button_normal);
			submitButton.setBackgroundResource(R.drawable.submit_button_focused);
			submitButton.requestFocus();
			requestStepFocus();
		}
	}

	static void writeInput(MineFindPasswordActivity activity, String text, int step) {
		activity.setInputText(text, step);
	}

	/**
	 * Appends only if the new text fits, up to 11 characters for the phone and 6 for the captcha.
	 * For example, with 11 phone digits stored, a 12th key press gives length 12 and is dropped,
	 * leaving field and view unchanged. Steps 1 and 3 ignore the text.
	 */
	private void setInputText(String text, int step) {
		int length = text.length();
		if (step == 0) {
			if (length <= 11) {
				phoneInput.setText(text);
				phoneNumber = text;
				activateInput(phoneInput);
			}
		} else if (step == 2) {
			if (length <= 6) {
				captchaInput.setText(text);
				captchaCode = text;
				activateInput(captchaInput);
			}
		}
	}

	/**
	 * Decrements the activity's step field and returns the new value. The view is not repainted
	 * until applyStep is called with it.
	 */
	static int previousStep(MineFindPasswordActivity activity, int step) {
		return --activity.step;
	}

	/**
	 * Returns "" for steps 1 and 3. A digit pressed there builds a one-character string that
	 * setInputText then ignores.
	 */
	private String getInputText(int step) {
		if (step == 0) {
			return phoneNumber;
		} else if (step == 2) {
			return captchaCode;
		}
		return "";
	}

	/**
	 * A View holds a single click listener, so the PasswordKeypadListener set here replaces
	 * whatever was set earlier. The focus and touch listeners come from the base class.
	 */
	private void bindView(View view) {
		view.setOnClickListener(new PasswordKeypadListener(this));
		view.setOnFocusChangeListener(focusListener);
		view.setOnTouchListener(touchListener);
	}

	// Step 1 requests a captcha, step 3 verifies the phone number with the captcha
	static void submitStep(MineFindPasswordActivity activity) {
		// Validation runs in a fixed order: network, phone empty (check result 0), then phone
		// invalid (result 1). Only input that passes all three reaches the request.
		if (activity.step == 1) {
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				CustomToast.makeText(activity,
						"\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc.", 0).show();
			} else if (InputValidator.check(3, activity.phoneNumber.trim()) == 0) {
				CustomToast.makeText(activity,
						activity.getResources().getString(R.string.phone_empty), 0).show();
			} else if (InputValidator.check(3, activity.phoneNumber.trim()) == 1) {
				CustomToast.makeText(activity,
						activity.getResources().getString(R.string.phone_invalid), 0).show();
			} else {
				String phoneNumber = activity.phoneNumber;
				// Message 0 is posted to the handler before the request is built and executed.
				activity.handler.sendEmptyMessage(0);
				UserGetCaptchaReq req = new UserGetCaptchaReq();
				req.setPhoneNum(phoneNumber);
				// The literal 2 and the false flag are passed through as they stand.
				// FindPasswordCallback receives the result.
				req.setType(2);
				ApiRequests.requestCaptcha(activity, new FindPasswordCallback(activity), req, false).execute(activity);
			}
		} else if (activity.step == 3) {
			// Same checks as step 1, then the captcha is checked as empty or invalid with rule 8,
			// so both fields must pass before the request.
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				CustomToast.makeText(activity,
						activity.getResources().getString(R.string.network_error), 0).show();
			} else if (InputValidator.check(3, activity.phoneNumber.trim()) == 0) {
				CustomToast.makeText(activity,
						activity.getResources().getString(R.string.phone_empty), 0).show();
			} else if (InputValidator.check(3, activity.phoneNumber.trim()) == 1) {
				CustomToast.makeText(activity,
						activity.getResources().getString(R.string.phone_invalid), 0).show();
			} else if (InputValidator.check(8, activity.captchaCode.trim()) == 0) {
				CustomToast.makeText(activity,
						activity.getResources().getString(R.string.captcha_empty), 0).show();
			} else if (InputValidator.check(8, activity.captchaCode.trim()) == 1) {
				CustomToast.makeText(activity,
						activity.getResources().getString(R.string.captcha_invalid), 0).show();
			} else {
				String phoneNumber = activity.phoneNumber;
				String captchaCode = activity.captchaCode;
				activity.handler.sendEmptyMessage(0);
				UserLoginRegisterReq req = new UserLoginRegisterReq();
				req.setPhoneNum(phoneNumber);
				req.setCaptcha(captchaCode);
				// Request code 110 with FindPasswordVerifyCallback, wrapped by CacheStore before
				// it executes.
				CacheStore.wrap(RequestConfig.create(110, new FindPasswordVerifyCallback(activity), req, false))
						.execute(activity);
			}
		}
	}

	/**
	 * Increments the activity's step field and returns the new value. The caller repaints it
	 * through applyStep.
	 */
	static int nextStep(MineFindPasswordActivity activity, int step) {
		return ++activity.step;
	}

	static void applyStep(MineFindPasswordActivity activity, int step) {
		activity.showStep(step);
	}

	/**
	 * Consumes only key-down events for digits, from either the top row or the numpad, and returns
	 * true so they never reach onKeyDown. D-pad keys and key-up events fall through to super. For
	 * example, at step 0 with "138" stored, KEYCODE_5 makes "1385".
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			String text = getInputText(step);

			if (keyCode == KeyEvent.KEYCODE_NUMPAD_0 || keyCode == KeyEvent.KEYCODE_0) {
				setInputText(text + "0", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_1 || keyCode == KeyEvent.KEYCODE_1) {
				setInputText(text + "1", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_2 || keyCode == KeyEvent.KEYCODE_2) {
				setInputText(text + "2", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_3 || keyCode == KeyEvent.KEYCODE_3) {
				setInputText(text + "3", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_4 || keyCode == KeyEvent.KEYCODE_4) {
				setInputText(text + "4", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_5 || keyCode == KeyEvent.KEYCODE_5) {
				setInputText(text + "5", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_6 || keyCode == KeyEvent.KEYCODE_6) {
				setInputText(text + "6", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_7 || keyCode == KeyEvent.KEYCODE_7) {
				setInputText(text + "7", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_8 || keyCode == KeyEvent.KEYCODE_8) {
				setInputText(text + "8", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_9 || keyCode == KeyEvent.KEYCODE_9) {
				setInputText(text + "9", step);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_find_password);
		ViewUtils.setup(this);
		applyViewState(false);

		PasswordKeypadListener keypadListener = new PasswordKeypadListener(this);
		attachKeypadListener(keypadListener);

		// All four views must be found before showStep(step) runs below, because every branch of
		// showStep dereferences them.
		phoneInput = (TextView) findViewById(R.id.phone_input);
		phoneInput.setOnClickListener(keypadListener);

		captchaInput = (TextView) findViewById(R.id.captcha_input);
		captchaInput.setOnClickListener(keypadListener);

		getCaptchaButton = (Button) findViewById(R.id.get_captcha_button);
		getCaptchaButton.setOnClickListener(keypadListener);
		// The button first gets keypadListener and then bindView installs a fresh
		// PasswordKeypadListener in its place.
		bindView(getCaptchaButton);
		attachFocusListener(getCaptchaButton);

		submitButton = (Button) findViewById(R.id.find_password_submit);
		submitButton.setOnClickListener(keypadListener);
		bindView(submitButton);
		attachFocusListener(submitButton);

		// step is still 0 here, so the screen opens with the phone input focused.
		showStep(step);
		initViews();

		loadingView = (ImageView) findViewById(R.id.loading_view);
		loadingAnimation = (AnimationDrawable) loadingView.getDrawable();

		// FindPasswordCodeTimer is given 60000 ms and 1000 ms. onPause cancels it.
		countDownTimer = new FindPasswordCodeTimer(this, 60000L, 1000L);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		logger8.debug("keyCode=" + keyCode);
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && step == 1) {
			step = 3;
			showStep(step);
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (step == 1) {
				step = 0;
				showStep(step);
			} else if (step == 3) {
				step = 2;
				showStep(step);
				updateKeypadFocus();
			}
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && step == 1) {
			step = 2;
			showStep(step);
			updateKeypadFocus();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		countDownTimer.cancel();
		getCaptchaButton.setClickable(true);
		getCaptchaButton.setText(getString(R.string.get_captcha));
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}
}
