/*
 * Click listener that checks the clicked view, which must be a RadioButton or the cast fails.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.view.View;
import android.widget.RadioButton;

final class RadioCheckListener implements View.OnClickListener {
	final GameDetailPanel host;
	
	RadioCheckListener(GameDetailPanel paramGameDetailPanel) {
		this.host = paramGameDetailPanel;
	}
	
	public final void onClick(View paramView) {
		((RadioButton) paramView).setChecked(true);
	}
}
