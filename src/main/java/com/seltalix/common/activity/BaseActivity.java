/*
 * Base for SDK screens with an action bar. The home item and closeAfterInput both go through
 * exitActivity, which finishes the screen, so a subclass can override exitActivity to change every
 * way of closing. setupTouchListener must be called by the subclass after its layout is set.
 */
package com.seltalix.common.activity;

import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * SDK带标题栏界面的基类：标题栏返回键关闭界面，点击空白处收起软键盘。
 */
public class BaseActivity extends ActionBarActivity {

	/** 点击界面空白处时收起软键盘 */
	protected void setupTouchListener() {
		View content = findViewById(android.R.id.content);
		content.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (getCurrentFocus() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				}
				// Returning false leaves the touch unconsumed, so the content view's own touch
				// handling still runs after the keyboard is hidden.
				return false;
			}
		});
	}

	/** 关闭界面 */
	public void exitActivity() {
		finish();
	}

	/** 输入结束, 关闭界面 */
	public void closeAfterInput() {
		exitActivity();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			exitActivity();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
