/*
 * Shows whether the gamepad input method is the system default and lets the user switch it. On
 * each resume, showGamepadState reads the default input method from secure settings and mirrors it
 * in the checkbox and the status text. Clicking the toggle row does one of two things. If the
 * gamepad is currently selected, it opens a confirmation dialog whose confirm action goes to
 * SetupHandlelinkDetail3DialogListener. Otherwise it asks an external content provider to switch
 * the gamepad and redraws the state if that succeeds. D-pad focus is pinned so it moves only
 * between the toggle row and the cancel button.
 */
package com.galdevik.tvmarket.control.setup;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.AppConfig2;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.HomeHoverHelper;
import com.galdevik.tvmarket.util.PackageHelper;
import com.galdevik.tvmarket.util.ViewUtils;

public class SetupHandlelinkDetail3Activity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout gamepadToggleLayout;
	private TextView statusText;
	private CheckBox enableCheckBox;
	private Button cancelButton;

	/**
	 * Attached only to the confirmation dialog built in onClick.
	 */
	private DialogInterface.OnKeyListener dialogKeyListener = new HandlelinkDetailKeyListener(
			SetupHandlelinkDetail3Activity.this);

	private HomeHoverHelper.HoverListener hoverListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.handlelinkDetail3Layout);
		ViewUtils.setFullScreen(this);
		gamepadToggleLayout = (RelativeLayout) findViewById(ViewIds.gamepadToggleLayout);
		statusText = (TextView) findViewById(ViewIds.statusText);
		enableCheckBox = (CheckBox) findViewById(ViewIds.enableCheckBox);
		cancelButton = (Button) findViewById(ViewIds.cancelButton);
		hoverListener = new HomeHoverHelper.HoverListener();
		applyViewState(false);
		gamepadToggleLayout.setOnClickListener(this);
		gamepadToggleLayout.setOnHoverListener(hoverListener);

		cancelButton.setOnClickListener(this);
		cancelButton.setOnHoverListener(hoverListener);
		cancelButton.setOnTouchListener(touchListener);
		cancelButton.setOnFocusChangeListener(focusListener);

		// Left, right and up all point back at the row itself, so down to the cancel button is the
		// only move out.
		gamepadToggleLayout.setNextFocusLeftId(gamepadToggleLayout.getId());
		gamepadToggleLayout.setNextFocusRightId(gamepadToggleLayout.getId());
		gamepadToggleLayout.setNextFocusUpId(gamepadToggleLayout.getId());
		gamepadToggleLayout.setNextFocusDownId(cancelButton.getId());

		// Mirrors the row's setup, so up is the only move that leaves the cancel button.
		cancelButton.setNextFocusUpId(gamepadToggleLayout.getId());
		cancelButton.setNextFocusDownId(cancelButton.getId());
		cancelButton.setNextFocusLeftId(cancelButton.getId());
		cancelButton.setNextFocusRightId(cancelButton.getId());

	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
		showGamepadState();
	}

	/**
	 * Re-queries the setting on each call instead of trusting the checkbox. The checkbox and the
	 * text come from the same boolean, so they always agree.
	 */
	final void showGamepadState() {
		boolean enabled = isGamepadInputSelected();
		enableCheckBox.setChecked(enabled);
		if (enabled) {
			statusText.setText(getResources().getString(Layouts.gamepadOnStatus));
		} else {
			statusText.setText(getResources().getString(Layouts.gamepadOffStatus));
		}
	}

	/**
	 * Static and Context-based, so it can be called without this activity instance. The URI path
	 * alone picks the action, and the ContentValues sent are empty.
	 */
	static boolean setGamepadEnabled(Context context, boolean enabled) {
		boolean flag = false;
		try {
			ContentResolver contentresolver = context.getContentResolver();
			ContentValues contentvalues = new ContentValues();
			Uri uri;
			if (enabled)
				uri = Uri.parse("content://com.galdevik.tvgamepad.provider/turnon_gamepad");
			else
				uri = Uri.parse("content://com.galdevik.tvgamepad.provider/turnoff_gamepad");
			// Counts as success only if the provider reports a nonzero row count. For example, 1
			// gives true and 0 gives false. Any exception is printed and also yields false.
			int i = contentresolver.update(uri, contentvalues, null, null);
			if (i != 0)
				flag = true;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return flag;
	}

	/**
	 * Returns true only on an exact string match against the gamepad component name.
	 */
	private boolean isGamepadInputSelected() {
		ContentResolver contentresolver = getContentResolver();
		String inputMethod = Settings.Secure.getString(contentresolver,
				"default_input_method");
		// If the secure setting is unset, getString returns null, which counts as not selected.
		return "com.galdevik.tvgamepad/.Input".equals(inputMethod);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == ViewIds.gamepadToggleLayout) {
			// 根据状态进行切换
			if (isGamepadInputSelected()) {
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.setTitle(getString(Layouts.gamepadDialogTitle))
						.setMessage(Layouts.gamepadDialogMessage)
						.setPositiveButton(Layouts.dialogConfirm,
								new SetupHandlelinkDetail3DialogListener(this))
						.setNegativeButton(Layouts.dialogCancel, null)
						.setOnKeyListener(dialogKeyListener).show();
				// Applied to the dialog returned by show().
				PackageHelper.setDialogAlpha(alertDialog,
						AppConfig2.maxPageSize);
			} else {
				// Requests the opposite of the checkbox state last set by showGamepadState. If the
				// call fails, the display is left unchanged.
				if (setGamepadEnabled(this, !enableCheckBox.isChecked())) {
					showGamepadState();
				}
			}
		} else if (viewId == ViewIds.cancelButton) {
			// 结束当前activity
			finish();
		}
	}

}
