/*
 * A CheckBox whose performClick returns false without toggling, so only setChecked calls change
 * its state.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.content.Context;
import android.widget.CheckBox;

public final class RatingCheckBox extends CheckBox {
    /**
	 * 禁止点击切换选中状态
	 */
    @Override
    public final boolean performClick() {
        return false;
    }
    
	public RatingCheckBox(Context context) {
    	super(context);
    }
}
