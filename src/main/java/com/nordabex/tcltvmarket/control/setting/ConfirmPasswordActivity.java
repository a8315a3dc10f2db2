/*
 * Asks the user to re-enter the stored login password and finishes with RESULT_OK only when the
 * typed text matches it exactly. onCreate decrypts the saved password once into savedPassword and
 * attaches ConfirmClickListener to the submit button, which compares the input against that value.
 * onKeyDown and onKeyUp turn the A, gamepad A and Enter keys into a synthetic down/up touch pair
 * on the focused view, and B closes the screen.
 */
package com.nordabex.tcltvmarket.control.setting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.utils.AESCryptoUtils;
import com.nordabex.tcltvmarket.utils.DebugTool;

public class ConfirmPasswordActivity extends Activity{
	EditText passwordEditText;
	private Button confirmButton;
	/**
	 * Null when nothing is stored or decryption failed; in that case no input can match, so every
	 * confirm attempt shows the wrong-password toast.
	 */
	String savedPassword;
	/**
	 * Created on the first wrong attempt and reused afterwards, so repeated failures re-show one
	 * toast instead of creating a new one each time.
	 */
	Toast toast = null;
	
	/**
	 * Returns the decrypted stored login password, or null when none is stored or when
	 * decryption throws.
	 */
	private static String loadSavedPassword(Context mContext){
		// The password lives in the private "account" preferences file under LOGIN_PASSWORD and is
		// stored encrypted.
		SharedPreferences sp = mContext.getSharedPreferences("account", Context.MODE_PRIVATE);
		String encodePw = sp.getString("LOGIN_PASSWORD", null);
		String jm ="";
		//判断是否有账号 密码信息
		if (encodePw != null) {
					// A decryption failure is printed and treated as no stored password.
					try {
						jm = AESCryptoUtils.decrypt("AES_KEY_PLACEHOLDER", encodePw);
					} catch (Exception e) {
						e.printStackTrace();
						jm = null;
					}
		}else {
			jm = null;
		}
		return jm;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugTool.info("ConfirmPasswordActivity", "onCreate()");
		//去除头部
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//载入布局
		setContentView(R.layout.activity_password_input);
		//读取保存的密码，赋值到SavedPassword
		savedPassword = loadSavedPassword(ConfirmPasswordActivity.this);
		//显示输入框
		passwordEditText = (EditText) findViewById(R.id.password_input_edit_);
		confirmButton = (Button) findViewById(R.id.password_submit_);
		confirmButton.setOnClickListener(new ConfirmClickListener(ConfirmPasswordActivity.this));
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("ConfirmPasswordActivity", "[onKeyDown]keyCode:"+keyCode+";event:"+event);
		// 重复按键时，不对事件作出响应，直接return true 
		if(event.getRepeatCount()>0){
			return true;
		}

		boolean ret = false;
		switch(keyCode){
			case KeyEvent.KEYCODE_A:
			case KeyEvent.KEYCODE_BUTTON_A:
			case KeyEvent.KEYCODE_ENTER:
				long downTime = 0;   
			    long eventTime = 0;   
			    float x = 0.0f;   
			    float y = 0.0f;   
			    int metaState = 0;   
		        // Time 0, position (0,0), no meta state: only the down half of a tap; onKeyUp
		        // sends the matching ACTION_UP, so one A/Enter press reaches the focused view as a
		        // full press-and-release.
		        MotionEvent motionEvent=MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, metaState);
		        View curView = getCurrentFocus();
		        Log.i("ConfirmPasswordActivity", "view:"+curView);
				if(curView!=null){
					curView.onTouchEvent(motionEvent);
				}
				ret = true; 
				break;
			case KeyEvent.KEYCODE_B:
			case KeyEvent.KEYCODE_BUTTON_B:
				// B finishes on key down; the matching key up is consumed in onKeyUp so it never
				// reaches the default handling.
				finish();
				ret = true;
				break;
			default:
				// Every other key, including Back and the D-pad, gets the normal Activity
				// handling, so focus still moves with the remote.
				ret = super.onKeyDown(keyCode, event);
				break;
		}
		return ret;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.i("ConfirmPasswordActivity", "[onKeyUp]keyCode:"+keyCode+";event:"+event);
		// 重复按键时，不对事件作出响应，直接return true 
		if(event.getRepeatCount()>0){
			return true;
		}
		boolean ret = false;
		switch(keyCode){
		case KeyEvent.KEYCODE_A:
		case KeyEvent.KEYCODE_BUTTON_A:
		case KeyEvent.KEYCODE_ENTER:
			long downTime = 0;   
		    long eventTime = 0;   
		    float x = 0.0f;   
		    float y = 0.0f;   
		    int metaState = 0;   
			MotionEvent motionEvent=MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, x, y, metaState);
	        View curView = getCurrentFocus();
			Log.i("ConfirmPasswordActivity", "view:"+curView);
			if(curView!=null){
				curView.onTouchEvent(motionEvent);
				// For a focused radio button, besides the synthetic up event, it is checked and
				// its click listener is run directly.
				if(curView instanceof RadioButton){
					((RadioButton)curView).setChecked(true);
					curView.performClick();
				}
			}
			ret = true;
			break;
		case KeyEvent.KEYCODE_B:
		case KeyEvent.KEYCODE_BUTTON_B:
			// Only consumed here, because the screen was already closed on key down.
			ret = true;
			break;
		default:
			ret = super.onKeyUp(keyCode, event);
			break;
		}
		
		
		return ret;
    }

	/** 确定按钮: 输入与保存的登录密码相同时返回成功, 否则提示密码错误 */
	private static class ConfirmClickListener implements View.OnClickListener {
		private final ConfirmPasswordActivity activity;

		ConfirmClickListener(ConfirmPasswordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			String input = activity.passwordEditText.getText().toString();
			// The input is not trimmed. Example: stored "1234", typed "1234" gives RESULT_OK and
			// closes; typed "1234 " falls through to the toast.
			if (activity.savedPassword != null && activity.savedPassword.equals(input)) {
				activity.setResult(RESULT_OK);
				activity.finish();
				return;
			}
			if (activity.toast == null) {
				activity.toast = Toast.makeText(activity, R.string.password_wrong, Toast.LENGTH_SHORT);
			}
			activity.toast.show();
		}
	}
}
