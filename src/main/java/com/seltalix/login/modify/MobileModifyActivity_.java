/*
 * Activity subclass in the AndroidAnnotations style that binds views by hand. onCreate swaps in
 * its own OnViewChangedNotifier so the listener registered during super.onCreate lands on this
 * instance's injector, then restores the previous notifier and sets the layout. Every
 * setContentView override fires notifyViewChanged, which calls onViewChanged to look up the three
 * password fields, attach the submit listener and run initToolbar.
 */
package com.seltalix.login.modify;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

/**
 * 修改密码Activity.
 * 
 */
public final class MobileModifyActivity_ extends MobileModifyActivity
		implements org.androidannotations.api.view.HasViews,
		org.androidannotations.api.view.OnViewChangedListener {

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the current global notifier so it can be put back after
		// super.onCreate; registrations made in between go to this.injector.
		org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier
				.replaceNotifier(this.injector);
		org.androidannotations.api.view.OnViewChangedNotifier
				.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier
				.replaceNotifier(previousNotifier);
		// The layout is set after the notifier is restored; the overridden setContentView still
		// notifies this.injector, which is what triggers onViewChanged.
		setContentView(LayoutIds.activity_mobile_modify);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled by hand only below SDK level 5, where onBackPressed is not
		// dispatched for it; the key is passed to the superclass in every case.
		if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onViewChanged(
			org.androidannotations.api.view.HasViews hasViews) {
		// The three fields are assigned as found, while the submit view is null-checked before its
		// listener is set.
		newPasswordEdit = (EditText) hasViews.findViewById(ViewIds.new_password_edit);
		confirmPasswordEdit = (EditText) hasViews.findViewById(ViewIds.confirm_password_edit);
		oldPasswordEdit = (EditText) hasViews.findViewById(ViewIds.old_password_edit);
		View view_submit = hasViews.findViewById(ViewIds.submit);
		if (view_submit != null) {
			view_submit.setOnClickListener(new SubmitClickListener(this));
		}

		// Runs after the fields are bound and again on each setContentView call, so payInfo is
		// re-read each time.
		initToolbar();
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.injector
				.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override
	public final void setContentView(View view,
			ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.injector
				.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		this.injector
				.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

}
