/*
 * Runs a change-password screen driven by a TV remote, where the user types an old, a new and a
 * confirmation password with digit keys. The step field selects position 0 (old), 1 (new), 2
 * (confirm) or 3 (submit button), and showStep repaints the views for it. dispatchKeyEvent appends
 * a digit to the current step's text, and setPasswordText stores the raw digits while showing only
 * asterisks. Static helpers let ModifyPasswordClickListener and the handler and callback classes
 * read and move this state. modifyPassword posts message 0 and sends the current user's id with
 * the old and new passwords.
 */
package com.galdevik.tvmarket.control.mine;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.UserModifyReq;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.util.ViewUtils;

public class MineModifyPasswordActivity extends KeyboardBaseActivity3 {
	TextView oldPasswordInput;
	TextView newPasswordInput;
	TextView confirmPasswordInput;
	Button submitButton;

	/**
	 * Shows the logged-in user's id, filled in onCreate only when a user is present.
	 */
	private TextView userIdView;

	AnimationDrawable loadingAnimation;
	ImageView loadingView;

	AppLogger logger = AppLogger.getLogger(MineModifyPasswordActivity.class);

	/**
	 * The real digits entered. The input views only ever display asterisks of the same length.
	 */
	String oldPassword = "";
	String newPassword = "";
	String confirmPassword = "";

	int step = 0;
	/**
	 * When true, showStep skips updateKeypadFocus for steps 1 and 2.
	 */
	boolean stepLoaded = false;
	Message message;
	Handler handler = new ModifyPasswordHandler(this);

	static String readInput(MineModifyPasswordActivity activity, int step) {
		return activity.getPasswordText(step);
	}

	/**
	 * Each branch resets the backgrounds of all inputs and the submit button so only the current
	 * one looks focused. Step 0 also clears the tab highlight, and step 3 moves focus to the
	 * submit button.
	 */
	private void showStep(int step) {
		if (step == 0) {
			// Step 0: Old password input focused
			activateInput(oldPasswordInput);
			deactivateInput(newPasswordInput);
			oldPasswordInput.setBackgroundResource(R.drawable.input_focused);
			newPasswordInput.setBackgroundResource(R.drawable.input_normal);
			confirmPasswordInput.setBackgroundResource(R.drawable.input_normal);
			submitButton.setBackgroundResource(R.color.submit_button_normal);
			clearTabHighlight();
			updateKeypadFocus();
		} else if (step == 1) {
			// Step 1: New password input focused
			activateInput(newPasswordInput);
			deactivateInput(oldPasswordInput);
			deactivateInput(confirmPasswordInput);
			oldPasswordInput.setBackgroundResource(R.drawable.input_normal);
			newPasswordInput.setBackgroundResource(R.drawable.input_focused);
			submitButton.setBackgroundResource(R.color.submit_button_normal);
			confirmPasswordInput.setBackgroundResource(R.drawable.input_normal);
			showCaptchaHint();
			if (!stepLoaded) {
				updateKeypadFocus();
			}
		} else if (step == 2) {
			// Step 2: Confirm password input focused
			activateInput(confirmPasswordInput);
			deactivateInput(newPasswordInput);
			oldPasswordInput.setBackgroundResource(R.drawable.input_normal);
			newPasswordInput.setBackgroundResource(R.drawable.input_normal);
			confirmPasswordInput.setBackgroundResource(R.drawable.input_focused);
			submitButton.setBackgroundResource(R.color.submit_button_normal);
			showCaptchaHint();
			if (!stepLoaded) {
				updateKeypadFocus();
			}
		} else if (step == 3) {
			// Step 3: Navigation mode, submit button focused
			deactivateInput(confirmPasswordInput);
			oldPasswordInput.setBackgroundResource(R.drawable.input_normal);
			newPasswordInput.setBackgroundResource(R.drawable.input_normal);
			confirmPasswordInput.setBackgroundResource(R.drawable.input_normal);
			submitButton.setBackgroundResource(R.drawable.submit_button_focused);
			submitButton.requestFocus();
			requestStepFocus();
		}
	}

	static void writeInput(MineModifyPasswordActivity activity, String text, int step) {
		activity.setPasswordText(text, step);
	}

	/**
	 * BaseApplication.currentUser must be non-null here, because its id is read directly. The
	 * request uses code 108 and ModifyPasswordTaskCallback, wrapped by CacheStore.
	 */
	static void modifyPassword(MineModifyPasswordActivity activity, String oldPassword, String newPassword) {
		activity.handler.sendEmptyMessage(0);
		UserModifyReq req = new UserModifyReq();
		req.setUserId(BaseApplication.currentUser.getUserId());
		req.setOldPassword(oldPassword);
		req.setNewPassword(newPassword);
		CacheStore.wrap(RequestConfig.create(108, new ModifyPasswordTaskCallback(activity), req, false)).execute(activity);
	}

	/**
	 * Accepts up to 18 characters for any step, and a 19th digit is dropped. The view shows that
	 * many asterisks cut from the 30-asterisk string, so 5 digits display as "*****" while the
	 * field keeps the digits. Step 3 ignores the text.
	 */
	private void setPasswordText(String text, int step) {
		int length = text.length();
		if (length <= 18) {
			if (step == 0) {
				oldPasswordInput.setText("******************************".substring(0, length));
				oldPassword = text;
				activateInput(oldPasswordInput);
			} else if (step == 1) {
				newPasswordInput.setText("******************************".substring(0, length));
				newPassword = text;
				activateInput(newPasswordInput);
			} else if (step == 2) {
				confirmPasswordInput.setText("******************************".substring(0, length));
				confirmPassword = text;
				activateInput(confirmPasswordInput);
			}
		}
	}

	/**
	 * Decrements the activity's step field and returns the new value without repainting.
	 */
	static int previousStep(MineModifyPasswordActivity activity, int step) {
		return --activity.step;
	}

	/**
	 * Returns "" for step 3, so a digit typed on the submit button builds one character that
	 * setPasswordText ignores.
	 */
	private String getPasswordText(int step) {
		if (step == 0) {
			return oldPassword;
		} else if (step == 1) {
			return newPassword;
		} else if (step == 2) {
			return confirmPassword;
		}
		return "";
	}

	static int nextStep(MineModifyPasswordActivity activity, int step) {
		return ++activity.step;
	}

	static void applyStep(MineModifyPasswordActivity activity, int step) {
		activity.showStep(step);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			String text = getPasswordText(step);

			if (keyCode == KeyEvent.KEYCODE_NUMPAD_0 || keyCode == KeyEvent.KEYCODE_0) {
				setPasswordText(text + "0", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_1 || keyCode == KeyEvent.KEYCODE_1) {
				setPasswordText(text + "1", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_2 || keyCode == KeyEvent.KEYCODE_2) {
				setPasswordText(text + "2", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_3 || keyCode == KeyEvent.KEYCODE_3) {
				setPasswordText(text + "3", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_4 || keyCode == KeyEvent.KEYCODE_4) {
				setPasswordText(text + "4", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_5 || keyCode == KeyEvent.KEYCODE_5) {
				setPasswordText(text + "5", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_6 || keyCode == KeyEvent.KEYCODE_6) {
				setPasswordText(text + "6", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_7 || keyCode == KeyEvent.KEYCODE_7) {
				setPasswordText(text + "7", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_8 || keyCode == KeyEvent.KEYCODE_8) {
				setPasswordText(text + "8", step);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_NUMPAD_9 || keyCode == KeyEvent.KEYCODE_9) {
				setPasswordText(text + "9", step);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_modify_password);
		ViewUtils.setup(this);
		applyViewState(false);

		ModifyPasswordClickListener keypadListener = new ModifyPasswordClickListener(this);
		attachKeypadListener(keypadListener);

		userIdView = (TextView) findViewById(R.id.user_id_text);

		oldPasswordInput = (TextView) findViewById(R.id.old_password_input);
		oldPasswordInput.setOnClickListener(keypadListener);
		newPasswordInput = (TextView) findViewById(R.id.new_password_input);
		newPasswordInput.setOnClickListener(keypadListener);
		confirmPasswordInput = (TextView) findViewById(R.id.confirm_password_input);
		confirmPasswordInput.setOnClickListener(keypadListener);

		submitButton = (Button) findViewById(R.id.modify_password_submit);
		submitButton.setOnClickListener(keypadListener);

		// A View holds a single click listener, so this new ModifyPasswordClickListener replaces
		// keypadListener on the submit button.
		submitButton.setOnClickListener(new ModifyPasswordClickListener(this));
		submitButton.setOnFocusChangeListener(focusListener);
		submitButton.setOnTouchListener(touchListener);
		attachFocusListener(submitButton);

		// All inputs and the submit button must be found before showStep runs, because it
		// dereferences each of them. step is 0 here.
		showStep(step);
		loadingView = (ImageView) findViewById(R.id.loading_view);
		loadingAnimation = (AnimationDrawable) loadingView.getDrawable();

		// The null check lets the screen open with no logged-in user. Concatenating with "" turns
		// the id into a String.
		if (BaseApplication.currentUser != null)
			userIdView.setText("" + BaseApplication.currentUser.getUserId());

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		logger.debug("keyCode=" + keyCode);
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP && step == 3) {
			step = 2;
			showStep(step);
			updateKeypadFocus();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}
}
