/*
 * Handles the on-screen keypad and the controls of the bind-phone screen, using the activity's
 * focusState: 0 is the phone field, 1 the get-captcha button, 2 the captcha field and 3 the
 * confirm button. Digit, delete and clear keys edit whichever field focusState selects, through
 * the activity's getInputText and setInputText. Previous and next step the state within 0 to 3.
 * Touching a control first restyles the control of the old state, then moves the state to the new
 * one. Get-captcha and confirm then validate the input and call the activity's sendCaptcha or
 * bindPhone.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.View;

import com.galdevik.tvmarket.ColorIds;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.StringIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.util.InputValidator;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.view.CustomToast;

final class BindPhoneKeypadListener implements View.OnClickListener {
	final MineBindPhoneActivity activity;

	BindPhoneKeypadListener(MineBindPhoneActivity activity) {
		this.activity = activity;
	}

	// Focus state 1 requests a captcha for the phone number, state 3 binds the phone with the captcha
	private void validateAndSubmit() {
		// Checks run in order and stop at the first failure: network first, then the phone number
		// empty (result 0) or invalid (result 1). The network toast says the network is abnormal
		// and asks the user to check it.
		if (this.activity.focusState == 1) {
			if (!NetworkUtils.isNetworkAvailable(this.activity)) {
				CustomToast.makeText(this.activity, "网络异常，请检查网络.", 0).show();
			} else if (InputValidator.validateInput(3, this.activity.phoneNumber.trim()) == 0) {
				CustomToast.makeText(this.activity, this.activity.getResources().getString(StringIds.phoneEmpty), 0).show();
			} else if (InputValidator.validateInput(3, this.activity.phoneNumber.trim()) == 1) {
				CustomToast.makeText(this.activity, this.activity.getResources().getString(StringIds.phoneInvalid), 0).show();
			} else {
				// The untrimmed phone number is sent; only validation uses the trimmed value.
				MineBindPhoneActivity.sendCaptcha(this.activity, this.activity.phoneNumber, 3);
			}
		} else if (this.activity.focusState == 3) {
			if (!NetworkUtils.isNetworkAvailable(this.activity)) {
				CustomToast.makeText(this.activity, "网络异常，请检查网络.", 0).show();
			} else if (InputValidator.validateInput(3, this.activity.phoneNumber.trim()) == 0) {
				CustomToast.makeText(this.activity, this.activity.getResources().getString(StringIds.phoneEmpty), 0).show();
			} else if (InputValidator.validateInput(3, this.activity.phoneNumber.trim()) == 1) {
				CustomToast.makeText(this.activity, this.activity.getResources().getString(StringIds.phoneInvalid), 0).show();
			} else if (InputValidator.validateInput(1, this.activity.captcha.trim()) == 0) {
				CustomToast.makeText(this.activity, this.activity.getResources().getString(StringIds.captchaEmpty), 0).show();
			} else if (InputValidator.validateInput(1, this.activity.captcha.trim()) == 1) {
				CustomToast.makeText(this.activity, this.activity.getResources().getString(StringIds.captchaInvalid), 0).show();
			} else {
				// Reached only when the network is up and both inputs pass validation; the
				// untrimmed values are passed.
				MineBindPhoneActivity.bindPhone(this.activity, this.activity.phoneNumber, this.activity.captcha);
			}
		}
	}

	/**
	 * Sets the background of the control for focus state i. The phone field (0) and captcha field
	 * (2) also get focus requested, the get-captcha (1) and confirm (3) buttons only get a
	 * background, and any other value does nothing.
	 */
	private void highlightStep(int i) {
		switch (i) {
			case 0:
				this.activity.requestFocusView(this.activity.phoneInputText);
				this.activity.phoneInputText.setBackgroundResource(DrawableIds.inputBackground);
				return;
			case 1:
				this.activity.getCaptchaButton.setBackgroundResource(DrawableIds.buttonBackground);
				return;
			case 2:
				this.activity.requestFocusView(this.activity.captchaInputText);
				this.activity.captchaInputText.setBackgroundResource(DrawableIds.inputBackground);
				return;
			case 3:
				this.activity.confirmButton.setBackgroundResource(ColorIds.confirmBackground);
				return;
			default:
				return;
		}
	}

	@Override
	public final void onClick(View v) {
		// Reads the text of the field the current focus state selects; the digit and edit keys
		// below write back to that same field.
		String str = MineBindPhoneActivity.getInputText(this.activity, this.activity.focusState);
		if (v.getId() == ViewIds.key1) {
			MineBindPhoneActivity.setInputText(this.activity, str + "1", this.activity.focusState);
		} else if (v.getId() == ViewIds.key2) {
			MineBindPhoneActivity.setInputText(this.activity, str + "2", this.activity.focusState);
		} else if (v.getId() == ViewIds.key3) {
			MineBindPhoneActivity.setInputText(this.activity, str + "3", this.activity.focusState);
		} else if (v.getId() == ViewIds.key4) {
			MineBindPhoneActivity.setInputText(this.activity, str + "4", this.activity.focusState);
		} else if (v.getId() == ViewIds.key5) {
			MineBindPhoneActivity.setInputText(this.activity, str + "5", this.activity.focusState);
		} else if (v.getId() == ViewIds.key6) {
			MineBindPhoneActivity.setInputText(this.activity, str + "6", this.activity.focusState);
		} else if (v.getId() == ViewIds.key7) {
			MineBindPhoneActivity.setInputText(this.activity, str + "7", this.activity.focusState);
		} else if (v.getId() == ViewIds.key8) {
			MineBindPhoneActivity.setInputText(this.activity, str + "8", this.activity.focusState);
		} else if (v.getId() == ViewIds.key9) {
			MineBindPhoneActivity.setInputText(this.activity, str + "9", this.activity.focusState);
		} else if (v.getId() == ViewIds.key0) {
			MineBindPhoneActivity.setInputText(this.activity, str + "0", this.activity.focusState);
		} else if (v.getId() == ViewIds.keyDelete) {
			// Delete on an empty field leaves it empty, so substring is never called with a
			// negative end.
			if (str.length() > 0) {
				str = str.substring(0, str.length() - 1);
			}
			MineBindPhoneActivity.setInputText(this.activity, str, this.activity.focusState);
		} else if (v.getId() == ViewIds.keyClear) {
			MineBindPhoneActivity.setInputText(this.activity, "", this.activity.focusState);
		} else if (v.getId() == ViewIds.keyPrevious) {
			// Previous stops at 0 and next stops at 3, keeping the state within 0 to 3;
			// updateFocusState is called even when the state did not change.
			if (this.activity.focusState > 0) {
				MineBindPhoneActivity.stepBackward(this.activity, 1);
			}
			MineBindPhoneActivity.updateFocusState(this.activity, this.activity.focusState);
		} else if (v.getId() == ViewIds.keyNext) {
			if (this.activity.focusState < 3) {
				MineBindPhoneActivity.stepForward(this.activity, 1);
			}
			MineBindPhoneActivity.updateFocusState(this.activity, this.activity.focusState);
		} else if (v.getId() == ViewIds.phoneInput) {
			// The old state's control is restyled before focusState changes. For example, moving
			// from confirm (3) to the phone field resets the confirm button's background, and then
			// the state becomes 0.
			highlightStep(this.activity.focusState);
			this.activity.focusState = 0;
			MineBindPhoneActivity.updateFocusState(this.activity, this.activity.focusState);
		} else if (v.getId() == ViewIds.captchaInput) {
			highlightStep(this.activity.focusState);
			this.activity.focusState = 2;
			MineBindPhoneActivity.updateFocusState(this.activity, this.activity.focusState);
		} else if (v.getId() == ViewIds.getCaptcha) {
			highlightStep(this.activity.focusState);
			this.activity.focusState = 1;
			MineBindPhoneActivity.updateFocusState(this.activity, this.activity.focusState);
			// Validation runs only after the state is set to 1, because validateAndSubmit chooses
			// its branch from focusState.
			validateAndSubmit();
		} else if (v.getId() == ViewIds.confirm) {
			highlightStep(this.activity.focusState);
			this.activity.focusState = 3;
			MineBindPhoneActivity.updateFocusState(this.activity, this.activity.focusState);
			// Setting the state to 3 first makes validateAndSubmit check both the phone number and
			// the captcha before binding.
			validateAndSubmit();
		}
	}
}
