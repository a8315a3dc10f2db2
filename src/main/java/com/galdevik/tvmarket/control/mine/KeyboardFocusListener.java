/*
 * Highlights account-settings keyboard views as they gain focus and clears the highlight on loss.
 * A view gaining focus in touch mode is also clicked when it matches the view stored through
 * setFocusedView.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.galdevik.tvmarket.util.FocusHighlightUtil;

final class KeyboardFocusListener implements OnFocusChangeListener {
	final AccountSettingsActivity activity;
	KeyboardFocusListener(AccountSettingsActivity activity){
		this.activity =  activity;
	}
	private View focusedView;

	public final void setFocusedView(View v) {
		focusedView = v;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {

		if (hasFocus) {
			// bringToFront raises the focused view above its siblings so the highlight is not
			// covered.
			view.bringToFront();
			FocusHighlightUtil.highlight(view);
			if (view.isInTouchMode() && view == focusedView) {
				view.performClick();
			} else {
				focusedView = null;
			}
		} else {
			FocusHighlightUtil.clearHighlight(view);
		}

	}

}
