/*
 * Activity styled as a two-button confirm dialog: onCreate binds the views, reads the title,
 * message and both button labels from the launching intent's extras, writes them into the views,
 * then adds hover handling and puts focus on the right-hand button. The caller reads the outcome
 * from the activity result: 0 for the left button, 1 for the right button or the back key.
 */
package com.seltalix.common.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.seltalix.common.activity.BasActivity;
import com.seltalix.common.hover.FocusOnHoverListener;
import com.seltalix.login.LayoutIds;
import com.seltalix.login.LayoutIds2;
import com.seltalix.login.ViewIds;

public class ExitDialog extends BasActivity implements View.OnClickListener{

	private TextView tv_title,tv_message;
	private Button btn_ok;
	private Button btn_cancel;
	private String title,message,ok,cancel; 
	private FocusOnHoverListener hoverListener = new FocusOnHoverListener();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(LayoutIds2.layoutLicense);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.layoutId26);
		tv_title = (TextView) findViewById(ViewIds.viewId2131362116);
		tv_message = (TextView) findViewById(ViewIds.viewId2131362117);
		btn_ok = (Button) findViewById(ViewIds.viewId2131362118);
		btn_cancel = (Button) findViewById(ViewIds.viewId2131362119);
		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		// getData must run before setViews, because setViews copies the fields that getData fills;
		// an absent extra leaves its field null.
		getData();
		setViews();
		setMouseHover();
	}

	private void getData() {
		Intent intent = getIntent();
		title = intent.getStringExtra("seltalix_dialog_title");
		message = intent.getStringExtra("seltalix_dialog_message");
		ok = intent.getStringExtra("seltalix_dialog_btn_left");
		cancel = intent.getStringExtra("seltalix_dialog_btn_right");
	}
	
	private void setMouseHover() {
		btn_ok.setOnHoverListener(hoverListener);
		btn_cancel.setOnHoverListener(hoverListener);
		// Focus starts on the right button, so pressing confirm straight away gives result 1
		// rather than 0.
		btn_cancel.requestFocus();
	}

	private void setViews() {
		tv_message.setText(message);
		tv_title.setText(title);
		btn_ok.setText(ok);
		btn_cancel.setText(cancel);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == ViewIds.viewId2131362118){
			setResult(0);
			finish();
		}else if (id == ViewIds.viewId2131362119){
			setResult(1);
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back ends with the same result code as the right button.
			setResult(1);
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
