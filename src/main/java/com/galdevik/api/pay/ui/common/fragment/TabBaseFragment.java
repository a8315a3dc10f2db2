/*
 * Chains key handling: onKeyDown calls the two-argument handleKeyEvent, which calls the
 * one-argument one. A page may override any level.
 */
package com.galdevik.api.pay.ui.common.fragment;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

/** A tab page of the pay screen; the screen hands it the keys first. */
public class TabBaseFragment extends Fragment {

	/** Returns true when the page used the key. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return handleKeyEvent(keyCode, event);
	}

	/** The page's own key handling; true when it used the key. */
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		return handleKeyEvent(event);
	}

	public boolean handleKeyEvent(KeyEvent event) {
		// The default false leaves the key to the screen, which, for example, ends the payment on
		// back.
		return false;
	}
}
