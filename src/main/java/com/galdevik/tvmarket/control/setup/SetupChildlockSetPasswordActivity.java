/*
 * Two modes share one layout, chosen in onCreate by the "gameDetail" extra. With the extra, the
 * confirm button gets SetupChildlockSetPasswordConfirmListener; otherwise it gets
 * SetupChildlockSetPasswordClickListener, which serves the clear button in both modes. The
 * TextWatcher keeps password equal to the field's text. The listeners are given this activity and
 * reach age, the "childlock" editor, the toast and the hint through its package-private fields.
 */
package com.galdevik.tvmarket.control.setup;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.util.ViewUtils;

/**
 * Enters the 4-digit child lock password. Started with an "age" extra it saves that age and the
 * new password; started with a "gameDetail" extra (a game above the age) it checks the stored
 * password and answers RESULT_OK when it matches.
 */
public class SetupChildlockSetPasswordActivity extends BaseActivity {

	AppLogger logger = AppLogger.getLogger(SetupChildlockSetPasswordActivity.class);

	/**
	 * Empty until the first edit.
	 */
	String password = "";

	int age;

	SharedPreferences.Editor prefsEditor;

	Toast toast;

	EditText passwordField;

	TextView hintText;

	/**
	 * Static, unlike the matching methods of the other child lock screens, so callers pass the
	 * activity. Emptying the field also empties password through the watcher.
	 */
	static void resetPasswordInput(SetupChildlockSetPasswordActivity activity) {
		activity.passwordField.setText("");
		activity.passwordField.requestFocus();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup_childlock_password);
		ViewUtils.setFullScreen(this);
		applyViewState(false);
		age = getIntent().getIntExtra("age", 100);
		prefsEditor = getSharedPreferences("childlock", 0).edit();
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

		hintText = (TextView) findViewById(R.id.childlock_password_hint);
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
		View.OnClickListener clickListener = new SetupChildlockSetPasswordClickListener(this);
		Button confirmButton = (Button) findViewById(ViewIds.passwordConfirm);
		// Only the presence of the extra picks the mode; its value is not read here.
		if (getIntent().hasExtra("gameDetail")) {
			confirmButton.setOnClickListener(new SetupChildlockSetPasswordConfirmListener(this));
		} else {
			confirmButton.setOnClickListener(clickListener);
		}
		// The clear button keeps the set-password listener in both modes.
		findViewById(ViewIds.passwordClear).setOnClickListener(clickListener);
		passwordField.requestFocus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}
}
