/*
 * Phone-binding screen where the user types a new phone number and an SMS captcha with
 * remote-control digit keys, then submits both. The integer focusState picks the active element: 0
 * is the phone field, 1 the captcha button, 2 the captcha field and 3 the confirm button.
 * dispatchKeyEvent appends digits to the field that state names, onKeyDown moves the state with
 * the D-pad, and updateFocusState repaints backgrounds and hints to match. Static helpers let
 * other classes in the package read and drive this state and start the captcha and bind requests.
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
import com.galdevik.tvmarket.Dimensions;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.UserGetCaptchaReq;
import com.galdevik.tvmarket.entity.UserModifyReq;
import com.galdevik.tvmarket.model.ActivityRequest;
import com.galdevik.tvmarket.model.DataRequest;
import com.galdevik.tvmarket.model.RequestTask;
import com.galdevik.tvmarket.util.ViewUtils;

/**
 * @ClassName: MineBindPhoneActivity 手机绑定界面
 */

public class MineBindPhoneActivity extends KeyboardBaseActivity3 {

	AppLogger logger = AppLogger.getLogger(MineBindPhoneActivity.class);
	TextView currentPhoneText;
	TextView phoneInputText;
	TextView captchaInputText;
	Button getCaptchaButton;
	Button confirmButton;
	// 输入框两个模块的内容
	String phoneNumber = "";
	String captcha = "";

	ImageView loadingImage;
	AnimationDrawable loadingAnimation;

	Message message;

	/**
	 * bindPhone and requestCaptcha both send message 0 to this handler before building their
	 * request.
	 */
	Handler handler = new BindPhoneHandler(this);

	SmsCountDownTimer smsCountDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.bindPhoneLayout);
		ViewUtils.setupActivity(this);
		applyViewState(false);

		BindPhoneKeypadListener onClickListener = new BindPhoneKeypadListener(
				this);

		setKeyListener(onClickListener);
		currentPhoneText = (TextView) findViewById(ViewIds.currentPhone);
		phoneInputText = (TextView) findViewById(ViewIds.phoneInput);
		phoneInputText.setOnClickListener(onClickListener);
		captchaInputText = (TextView) findViewById(ViewIds.captchaInput);
		captchaInputText.setOnClickListener(onClickListener);

		// 获取验证码按钮
		getCaptchaButton = (Button) findViewById(ViewIds.getCaptchaButton);
		getCaptchaButton.setOnClickListener(onClickListener);
		bindKeyListeners(getCaptchaButton);
		bindKeyboardViewListeners(getCaptchaButton);
		// 确定按钮
		confirmButton = (Button) findViewById(ViewIds.confirmButton);
		confirmButton.setOnClickListener(onClickListener);

		bindKeyListeners(confirmButton);
		bindKeyboardViewListeners(confirmButton);
		updateFocusState(focusState);	// 设置当前输入框为小键盘
		loadingImage = (ImageView) findViewById(ViewIds.loadingImage);
		loadingAnimation = (AnimationDrawable)loadingImage.getDrawable();

		// The current number is shown only when a user is logged in; otherwise the text stays
		// empty and initPhoneTitle puts the unbound label in its place.
		if(BaseApplication.currentUser!=null)
			currentPhoneText.setText(BaseApplication.currentUser.getPhoneNum());
		initPhoneTitle();
		// Counts down 60000 ms in 1000 ms ticks, which is 60 ticks; onPause cancels it.
		smsCountDownTimer = new SmsCountDownTimer(this, 60000, 1000);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Digit keys are consumed here on key-down and never reach super, so onKeyDown only ever
		// sees other keys.
		boolean ret = true;
		int keyCode = event.getKeyCode();
		int action = event.getAction();
		if (action == KeyEvent.ACTION_DOWN) {
			String oldText = getInputText(focusState);
			// Android codes 144 to 153 are the numpad digits 0 to 9, and codes 7 to 16 are the
			// top-row digits 0 to 9; both map to the same character. In states 1 and 3,
			// getInputText returns "" and setInputText does nothing, so the digit is swallowed.
			if (keyCode == 144 || keyCode == 7) {
				oldText += "0";
				setInputText(oldText, focusState);
			} else if (keyCode == 145 || keyCode == 8) {
				oldText += "1";
				setInputText(oldText, focusState);
			} else if (keyCode == 146 || keyCode == 9) {
				oldText += "2";
				setInputText(oldText, focusState);
			} else if (keyCode == 147 || keyCode == 10) {
				oldText += "3";
				setInputText(oldText, focusState);
			} else if (keyCode == 148 || keyCode == 11) {
				oldText += "4";
				setInputText(oldText, focusState);
			} else if (keyCode == 149 || keyCode == 12) {
				oldText += "5";
				setInputText(oldText, focusState);
			} else if (keyCode == 150 || keyCode == 13) {
				oldText += "6";
				setInputText(oldText, focusState);
			} else if (keyCode == 151 || keyCode == 14) {
				oldText += "7";
				setInputText(oldText, focusState);
			} else if (keyCode == 152 || keyCode == 15) {
				oldText += "8";
				setInputText(oldText, focusState);
			} else if (keyCode == 153 || keyCode == 16) {
				oldText += "9";
				setInputText(oldText, focusState);

			} else {
				ret = super.dispatchKeyEvent(event);
			}
		} else {
			ret = super.dispatchKeyEvent(event);
		}

		return ret;
	}

	int focusState = 0;

	private void updateFocusState(int focusState) {
		// Each branch repaints all four elements with only the active one in its focused drawable,
		// which clears any highlight left by the previous state.
		if (focusState == 0) {

			bindKeyListeners(phoneInputText);
			phoneInputText.setBackgroundResource(DrawableIds.inputFocused);
			captchaInputText.setBackgroundResource(DrawableIds.inputNormal);
			getCaptchaButton.setBackgroundResource(DrawableIds.captchaButtonNormal);
			confirmButton.setBackgroundResource(Dimensions.confirmButtonNormal);

			showPhoneHint();
			clearHints();
		} else if (focusState == 1) {
			// In state 1 both fields switch to the keyboard-view listeners, and real view focus
			// moves to the captcha button.
			bindKeyboardViewListeners(captchaInputText);
			bindKeyboardViewListeners(phoneInputText);
			phoneInputText.setBackgroundResource(DrawableIds.inputNormal);
			captchaInputText.setBackgroundResource(DrawableIds.inputNormal);
			getCaptchaButton.setBackgroundResource(DrawableIds.captchaButtonFocused);
			confirmButton.setBackgroundResource(Dimensions.confirmButtonNormal);
			getCaptchaButton.requestFocus();
			showConfirmHint();
		} else if (focusState == 2) {
			bindKeyListeners(captchaInputText);
			phoneInputText.setBackgroundResource(DrawableIds.inputNormal);
			captchaInputText.setBackgroundResource(DrawableIds.inputFocused);
			getCaptchaButton.setBackgroundResource(DrawableIds.captchaButtonNormal);
			confirmButton.setBackgroundResource(Dimensions.confirmButtonNormal);
			// 提示
			showCaptchaState();
			clearHints();
		} else if (focusState == 3) {
			phoneInputText.setBackgroundResource(DrawableIds.inputNormal);
			captchaInputText.setBackgroundResource(DrawableIds.inputNormal);
			getCaptchaButton.setBackgroundResource(DrawableIds.captchaButtonNormal);
			confirmButton.setBackgroundResource(DrawableIds.confirmButtonFocused);
			confirmButton.requestFocus();
			showConfirmHint();
		}
	}

	private void setInputText(String text, int focusState) {
		int length = text.length();
		if (focusState == 0) {
			// Over-long text is dropped silently. With 11 digits already in the phone field, a
			// 12th key builds a 12-character string that fails this check, so both the field and
			// phoneNumber keep the 11. The captcha field caps at 6 digits the same way.
			if (length <= 11) {
				phoneInputText.setText(text);
				phoneNumber = text;
				bindKeyListeners(phoneInputText);
			}
		} else if (focusState == 2) {
			if (length <= 6) {
				captchaInputText.setText(text);
				captcha = text;
				bindKeyListeners(captchaInputText);
			}
		}
	}

	private String getInputText(int focusState) {
		String text = "";
		if (focusState == 0) {
			text = phoneNumber;
		} else if (focusState == 2) {
			text = captcha;
		}

		return text;
	}

	private void bindKeyListeners(View v) {
		// Each call creates a new BindPhoneKeypadListener, which replaces the view's click
		// listener instead of reusing the one made in onCreate.
		v.setOnClickListener(new BindPhoneKeypadListener(this));
		v.setOnFocusChangeListener(focusListener);
		v.setOnTouchListener(touchListener);
	}

	// 显示加载状态后提交新手机号和验证码
	private void bindPhone(String phone, String captchaCode) {
		handler.sendEmptyMessage(0);
		UserModifyReq req = new UserModifyReq();
		// BaseApplication.currentUser must be set here, because its user id goes into the request.
		req.setUserId(BaseApplication.currentUser.getUserId());
		req.setNewPhone(phone);
		req.setCaptcha(captchaCode);
		RequestTask.wrap(DataRequest.create(109, new BindPhoneCallback(this), req, false)).execute(this);
	}

	// 显示加载状态后请求验证码
	private void requestCaptcha(String phone, int state) {
		handler.sendEmptyMessage(0);
		UserGetCaptchaReq req = new UserGetCaptchaReq();
		req.setPhoneNum(phone);
		req.setType(3);
		ActivityRequest.create(this, new SendCodeCallback(this), req, false).execute(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		logger.debug("keyCode=" + keyCode);
		// Android codes 20, 19 and 21 are D-pad down, up and left. From the captcha button (1),
		// down goes to confirm (3), up to the phone field (0) and left to the captcha field (2).
		// From confirm, up goes to the captcha field. Every other key and state leaves focusState
		// unchanged, and the event always continues to super.
		if (keyCode == 20 && focusState == 1) {
			focusState = 3;
			updateFocusState(focusState);
		}
		if (keyCode == 19) {
			if (focusState == 1) {
				focusState = 0;
				updateFocusState(focusState);

			} else if (focusState == 3) {
				focusState = 2;
				updateFocusState(focusState);
				clearHints();
			}
		}
		if (keyCode == 21 && focusState == 1) {
			focusState = 2;
			updateFocusState(focusState);
			clearHints();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling the countdown and restoring the button's clickability and label means that on
		// return to this screen the user can request a captcha again.
		smsCountDownTimer.cancel();
		getCaptchaButton.setClickable(true);
		getCaptchaButton.setText(getString(Layouts.getCaptchaLabel));
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}
	/**
	 * With no bound phone the title says so.
	 */
	private void initPhoneTitle() {
		// Runs after onCreate's setText, so it covers both a missing user and an empty phone
		// value.
		if (currentPhoneText.getText().length() == 0) {
			currentPhoneText.setText(Layouts.phoneUnbound);
		}
	}

	/**
	 * These package-level static wrappers let other classes in this package reach the private
	 * instance methods.
	 */
	static String getInputText(MineBindPhoneActivity activity, int focusState) {
		return activity.getInputText(focusState);
	}

	static void setInputText(MineBindPhoneActivity activity, String text, int focusState) {
		activity.setInputText(text, focusState);
	}

	/**
	 * Shifts focusState by step and returns the new value without repainting; the screen changes
	 * only when updateFocusState is called. For example, stepBackward by 2 from state 2 gives 0.
	 */
	static int stepBackward(MineBindPhoneActivity activity, int step) {
		return activity.focusState -= step;
	}

	static int stepForward(MineBindPhoneActivity activity, int step) {
		return activity.focusState += step;
	}

	static void updateFocusState(MineBindPhoneActivity activity, int focusState) {
		activity.updateFocusState(focusState);
	}

	static void sendCaptcha(MineBindPhoneActivity activity, String phone, int state) {
		activity.requestCaptcha(phone, state);
	}

	static void bindPhone(MineBindPhoneActivity activity, String phone, String captchaCode) {
		activity.bindPhone(phone, captchaCode);
	}
}
