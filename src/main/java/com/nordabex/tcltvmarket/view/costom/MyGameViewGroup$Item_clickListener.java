package com.nordabex.tcltvmarket.view.costom;

import android.util.Log;
import android.view.View;

public class MyGameViewGroup$Item_clickListener implements View.OnClickListener {

	final MyGameViewGroup owner;

	public MyGameViewGroup$Item_clickListener(MyGameViewGroup owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// Only logs the click.
		Log.e(owner.logTag, " click hanppen.");
	}
}
