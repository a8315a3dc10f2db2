/*
 * Shows the shared password layout with only a confirm button. The watcher copies the field into
 * password, and NewAgeClickListener is given this activity, so it reaches age, the "childlock"
 * editor and the toast. The clear button is hidden.
 */
package com.galdevik.tvmarket.control.setup;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.util.ViewUtils;

/**
 * Changes the child lock age (the "age" extra) once the stored password is entered.
 */
public class SetupChildlockSetNewAgePasswordActivity extends BaseActivity {

	/**
	 * Always the field's current text, updated after every edit.
	 */
	String password = "";

	int age;

	SharedPreferences.Editor editor;

	Toast toast;

	EditText passwordField;

	/**
	 * Empties the field, which the watcher turns into an empty password, and gives the field focus
	 * again.
	 */
	void clearInput(SetupChildlockSetNewAgePasswordActivity activity) {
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
		editor = getSharedPreferences("childlock", 0).edit();
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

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
		findViewById(ViewIds.newAgeConfirmButton).setOnClickListener(new NewAgeClickListener(this));
		// GONE removes the clear button and the space it takes.
		findViewById(ViewIds.passwordClear).setVisibility(android.view.View.GONE);
		passwordField.requestFocus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}
}
