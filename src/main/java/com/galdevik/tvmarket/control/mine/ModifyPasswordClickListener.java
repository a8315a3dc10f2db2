/*
 * Turns keypad and field clicks into edits of the current change-password field and moves between
 * steps. Stored texts live in MineModifyPasswordActivity and are reached through its static
 * readInput, writeInput, previousStep, nextStep and applyStep. Each click reads the current step's
 * text first, so digit, delete and clear act on that field only.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.View;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.util.InputValidator;
import com.galdevik.tvmarket.view.CustomToast;

/**
 * Drives the change-password screen from the on-screen keypad; step picks the field being edited:
 * 0 old password, 1 new password, 2 confirm, 3 submit.
 */
final class ModifyPasswordClickListener implements View.OnClickListener {
	final MineModifyPasswordActivity activity;

	ModifyPasswordClickListener(MineModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Read before the key is known, so every key works on the text of the step that is current
		// when clicked.
		String text = MineModifyPasswordActivity.readInput(activity, activity.step);
		int id = v.getId();
		String digit = null;
		if (id == ViewIds.key1) {
			digit = "1";
		} else if (id == ViewIds.key2) {
			digit = "2";
		} else if (id == ViewIds.key3) {
			digit = "3";
		} else if (id == ViewIds.key4) {
			digit = "4";
		} else if (id == ViewIds.key5) {
			digit = "5";
		} else if (id == ViewIds.key6) {
			digit = "6";
		} else if (id == ViewIds.key7) {
			digit = "7";
		} else if (id == ViewIds.key8) {
			digit = "8";
		} else if (id == ViewIds.key9) {
			digit = "9";
		} else if (id == ViewIds.key0) {
			digit = "0";
		}
		// A digit is appended, so text 12 plus key 3 becomes 123; no length limit is applied here.
		if (digit != null) {
			MineModifyPasswordActivity.writeInput(activity, text + digit, activity.step);
		} else if (id == ViewIds.keyDelete) {
			// Delete on an empty field writes the empty text back unchanged.
			if (text.length() > 0) {
				text = text.substring(0, text.length() - 1);
			}
			MineModifyPasswordActivity.writeInput(activity, text, activity.step);
		} else if (id == ViewIds.keyClear) {
			MineModifyPasswordActivity.writeInput(activity, "", activity.step);
		} else if (id == ViewIds.keyPrevious) {
			// step stays within 0 to 3, because previous stops at 0 and next at 3; applyStep runs
			// either way to reapply the current step.
			if (activity.step > 0) {
				MineModifyPasswordActivity.previousStep(activity, 1);
			}
			MineModifyPasswordActivity.applyStep(activity, activity.step);
		} else if (id == ViewIds.keyNext) {
			if (activity.step < 3) {
				MineModifyPasswordActivity.nextStep(activity, 1);
			}
			MineModifyPasswordActivity.applyStep(activity, activity.step);
		} else if (id == R.id.old_password_input) {
			// Clicking a field jumps straight to its step without going through the ones between.
			activity.step = 0;
			MineModifyPasswordActivity.applyStep(activity, activity.step);
		} else if (id == R.id.new_password_input) {
			activity.step = 1;
			MineModifyPasswordActivity.applyStep(activity, activity.step);
		} else if (id == R.id.confirm_password_input) {
			activity.step = 2;
			MineModifyPasswordActivity.applyStep(activity, activity.step);
		} else if (id == R.id.modify_password_submit) {
			submit();
		}
	}

	/**
	 * The old password must be given, the new one must pass the password rule and both new entries
	 * must match before request 108 is sent.
	 */
	private void submit() {
		// submit reads oldPassword, newPassword and confirmPassword from the activity's fields.
		// The checks stop at the first failure, so only one toast shows, and only a passing set
		// reaches modifyPassword.
		if (activity.oldPassword.length() == 0) {
			CustomToast.makeText(activity, "请输入原密码", 0).show();
		} else if (InputValidator.validateInput(InputValidator.TYPE_PASSWORD, activity.newPassword) != InputValidator.SUCCESS) {
			CustomToast.makeText(activity, "新密码格式不正确", 0).show();
		} else if (!activity.newPassword.equals(activity.confirmPassword)) {
			CustomToast.makeText(activity, "两次输入的新密码不一致", 0).show();
		} else {
			MineModifyPasswordActivity.modifyPassword(activity, activity.oldPassword, activity.newPassword);
		}
	}
}
