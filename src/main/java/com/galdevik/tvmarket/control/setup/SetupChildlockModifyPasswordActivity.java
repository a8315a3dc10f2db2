/*
 * Shows the password layout and copies the field's text into password through a TextWatcher. The
 * confirm and clear buttons share one ModifyPasswordClickListener, which is given this activity
 * and so reaches its package-private fields: state, the "childlock" editor, the toast and the hint
 * text.
 */
package com.galdevik.tvmarket.control.setup;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.util.ViewUtils;

/**
 * Changes the child lock password: state 0 checks the current one, state 1 takes the new one.
 */
public class SetupChildlockModifyPasswordActivity extends BaseActivity {

	/**
	 * Follows the field's text after every edit, so click handlers read this field rather than the
	 * EditText.
	 */
	String password = "";

	/**
	 * 0 while the current password is checked, 1 while the new one is taken; every new screen
	 * starts at 0.
	 */
	int state = 0;

	/**
	 * Editor on the private "childlock" preferences; its changes are stored only once they are
	 * applied or committed.
	 */
	SharedPreferences.Editor editor;

	/**
	 * One toast, created with empty text and kept for reuse.
	 */
	Toast toast;

	EditText passwordField;

	TextView hintText;

	Button nextButton;

	/**
	 * Works on the activity it is given rather than on this. Emptying the field also empties
	 * password through the watcher, and the field gets focus again.
	 */
	void resetInput(SetupChildlockModifyPasswordActivity activity) {
		activity.passwordField.setText("");
		activity.passwordField.requestFocus();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup_childlock_password);
		ViewUtils.setFullScreen(this);
		applyViewState(false);
		editor = getSharedPreferences("childlock", 0).edit();
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

		hintText = (TextView) findViewById(R.id.childlock_password_hint);
		nextButton = (Button) findViewById(R.id.childlock_password_next);
		passwordField = (EditText) findViewById(R.id.childlock_password_field);
		passwordField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				password = s.toString();
			}
		});
		ModifyPasswordClickListener clickListener = new ModifyPasswordClickListener(this);
		findViewById(ViewIds.modifyConfirmButton).setOnClickListener(clickListener);
		findViewById(ViewIds.modifyClearButton).setOnClickListener(clickListener);
		// Focus starts in the field, so typing goes straight into it.
		passwordField.requestFocus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}
}
