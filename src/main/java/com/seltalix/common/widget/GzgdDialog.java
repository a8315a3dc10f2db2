/*
 * Full-screen dialog over an activity that shows a tip text with a leading icon and one button.
 * Pressing the button dismisses the dialog, cancels pending network requests tagged tag_qrcode,
 * sets the activity's result to 10002 and finishes the activity. Key events are remapped before
 * normal dispatch, so confirm and alternate keys act as centre and back.
 */
package com.seltalix.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.KeyEventUtils;
import com.seltalix.login.DrawableIds;
import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;
import com.seltalix.login.ViewIds2;

public class GzgdDialog extends Dialog{
	
	private Activity activity;
	private int layoutRes = LayoutIds.layoutId40;
	private Button btn_back2game;
	private GzgdDialog dialog;
	private TextView iv_tips;
	
	public GzgdDialog(Activity context) {
		super(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.activity = context;
		this.dialog = this;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode  = event.getKeyCode();
		if(KeyEventUtils.isConfirmKey(keyCode)){
			event = KeyEventUtils.copyWithKeyCode(event, KeyEvent.KEYCODE_DPAD_CENTER);
		}else if(KeyEventUtils.isAlternateKey(keyCode)){
			event = KeyEventUtils.copyWithKeyCode(event, KeyEvent.KEYCODE_BACK);
		}
		// The superclass dispatch result is passed through isNavigationKey with the original key
		// code, so what this returns depends on that helper as well as on super.
		return KeyEventUtils.isNavigationKey(keyCode, super.dispatchKeyEvent(event));
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);
		btn_back2game = (Button) findViewById(ViewIds.viewId2131362124);
		iv_tips = (TextView) findViewById(ViewIds.viewId2131362121);
		iv_tips.setText(ViewIds2.viewId105);
		Drawable drawable = activity.getResources().getDrawable(DrawableIds.drawableId2130837570);
		// setCompoundDrawables uses the bounds set on the drawable; without setBounds the icon
		// would have zero size and not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		iv_tips.setCompoundDrawables(drawable, null, null, null);
		
		btn_back2game.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				confirmOrder();
			}
		});
		
	}
	
	final void confirmOrder() {
		dialog.dismiss();
		RequestManager.getInstance(activity).cancelAll2("tag_qrcode");
		activity.setResult(10002);
		activity.finish();
	}


	
}
