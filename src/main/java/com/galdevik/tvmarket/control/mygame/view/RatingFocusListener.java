/*
 * Focus listener that turns a row of five check boxes into a star-style score. When the box with
 * tag index n gains focus, boxes 0 through n are checked and the rest are unchecked, and n is
 * stored as the bar's selected index.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.view.View;

 final class RatingFocusListener implements View.OnFocusChangeListener {
	 final ScoreRatingBar bar;

	 RatingFocusListener(ScoreRatingBar paramScoreRatingBar) {
		this.bar = paramScoreRatingBar;
	}

	public final void onFocusChange(View paramView, boolean paramBoolean) {
		// Each box's tag must be an Integer: a missing tag fails on the unboxing, and a tag of
		// another type fails on the cast.
		int index = ((Integer) paramView.getTag()).intValue();
		// Losing focus changes nothing, so the last focused box keeps the score.
		if (paramBoolean) {
			// For example, focusing the box tagged 2 checks boxes 0, 1 and 2 and clears 3 and 4.
			// Tags outside 0 to 4 leave both the selection and the boxes untouched.
			switch (index) {
				default:
					break;
				case 0:
					this.bar.selectedIndex = index;
					this.bar.checkBoxes.get(0).setChecked(true);
					this.bar.checkBoxes.get(1).setChecked(false);
					this.bar.checkBoxes.get(2).setChecked(false);
					this.bar.checkBoxes.get(3).setChecked(false);
					this.bar.checkBoxes.get(4).setChecked(false);
					break;
				case 1:
					this.bar.selectedIndex = index;
					this.bar.checkBoxes.get(0).setChecked(true);
					this.bar.checkBoxes.get(1).setChecked(true);
					this.bar.checkBoxes.get(2).setChecked(false);
					this.bar.checkBoxes.get(3).setChecked(false);
					this.bar.checkBoxes.get(4).setChecked(false);
					break;
				case 2:
					this.bar.selectedIndex = index;
					this.bar.checkBoxes.get(0).setChecked(true);
					this.bar.checkBoxes.get(1).setChecked(true);
					this.bar.checkBoxes.get(2).setChecked(true);
					this.bar.checkBoxes.get(3).setChecked(false);
					this.bar.checkBoxes.get(4).setChecked(false);
					break;
				case 3:
					this.bar.selectedIndex = index;
					this.bar.checkBoxes.get(0).setChecked(true);
					this.bar.checkBoxes.get(1).setChecked(true);
					this.bar.checkBoxes.get(2).setChecked(true);
					this.bar.checkBoxes.get(3).setChecked(true);
					this.bar.checkBoxes.get(4).setChecked(false);
					break;
				// The highest tag checks all five boxes.
				case 4:
					this.bar.selectedIndex = index;
					this.bar.checkBoxes.get(0).setChecked(true);
					this.bar.checkBoxes.get(1).setChecked(true);
					this.bar.checkBoxes.get(2).setChecked(true);
					this.bar.checkBoxes.get(3).setChecked(true);
					this.bar.checkBoxes.get(4).setChecked(true);
			}
		}
	}
}
