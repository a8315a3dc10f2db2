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
	public final void onFocusChange(View arg0, boolean arg1) {

		if (arg1) {
			// Brought to front so the highlight is drawn above neighbouring views.
			arg0.bringToFront();
			FocusHighlightUtil.highlight(arg0);
			// Matches the touched view recorded by setFocusedView, so a touch both focuses and
			// clicks; key focus only highlights.
			if (arg0.isInTouchMode() && arg0 == focusedView) {
				arg0.performClick();
			} else {
				focusedView = null;
			}
		} else {
			FocusHighlightUtil.clearHighlight(arg0);
		}

	}

}
