package com.nordabex.tcltvmarket.view.costom;

import android.view.View;

public class MyGameViewGroup$Item_focusChangeListenr implements View.OnFocusChangeListener {
	/**
	 * Enlarges a focused item to 1.2 times its size and marks it selected.
	 */
	final MyGameViewGroup owner;

	public MyGameViewGroup$Item_focusChangeListenr(MyGameViewGroup owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if(hasFocus)
		{
			v.setScaleX(1.2f);
			v.setScaleY(1.2f);

			v.setSelected(true);
			// Moving the item to the front reorders the parent's children, which changes their
			// indices.
			v.bringToFront();

		}

		else{
			v.setScaleX(1.0f);
			v.setScaleY(1.0f);

			v.setSelected(false);

		}

	}

}
