/*
 * Lets the user pick one of four game categories and returns the choice to the caller. Each radio
 * button's click listener checks that button in the group, the group's change listener enables the
 * confirm button while something is checked, and the confirm listener maps the checked id to its
 * position 1 to 4 and returns it as the "classify" extra with RESULT_OK. onKeyDown and onKeyUp
 * turn A, gamepad A and Enter into a synthetic down/up touch pair on the focused view, and check
 * and click a focused radio button, so a remote can select a category.
 */
package com.nordabex.tcltvmarket.control.setting;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nordabex.tcltvmarket.R;

public class GameClassifyActivity extends Activity{
	private RadioGroup classifyRadioGroup;
	private RadioButton firstRadioButton;
	private RadioButton secondRadioButton;
	private RadioButton thirdRadioButton;
	private RadioButton fourthRadioButton;
	private Button confirmButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除头部
		Log.i("GameClassifyActivity","onCreate()");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//载入布局
		setContentView(R.layout.classify);
		firstRadioButton = (RadioButton) findViewById(R.id.radioButton1);
		firstRadioButton.setOnClickListener(new FirstRadioClickListener(GameClassifyActivity.this));
		secondRadioButton=(RadioButton) findViewById(R.id.radioButton2);
		secondRadioButton.setOnClickListener(new SecondRadioClickListener(GameClassifyActivity.this));
		thirdRadioButton = (RadioButton) findViewById(R.id.radioButton3);
		thirdRadioButton.setOnClickListener(new ThirdRadioClickListener(GameClassifyActivity.this));
		fourthRadioButton = (RadioButton)findViewById(R.id.radioButton4);
		fourthRadioButton.setOnClickListener(new FourthRadioClickListener(GameClassifyActivity.this));
		classifyRadioGroup = (RadioGroup) findViewById(R.id.radiogroup1);
		classifyRadioGroup.setOnCheckedChangeListener(new ClassifyCheckedListener(GameClassifyActivity.this));
		confirmButton = (Button) findViewById(R.id.classify_confirm);
		// Confirm reads the checked button from the group at click time, so it does not depend on
		// the order in which the listeners above fire.
		confirmButton.setOnClickListener(new ClassifyConfirmListener(this));
		
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("GameClassifyActivity", "[onKeyDown]keyCode:"+keyCode+";event:"+event);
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
		        // Only the down half of a tap, at time 0 and position (0,0); the up half follows
		        // from onKeyUp.
		        MotionEvent motionEvent=MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, metaState);
		        View curView = getCurrentFocus();
		        Log.i("GameClassifyActivity", "view:"+curView);
				if(curView!=null){
					curView.onTouchEvent(motionEvent);
				}
				ret = true; 
				break;
			case KeyEvent.KEYCODE_B:
			case KeyEvent.KEYCODE_BUTTON_B:
				// B finishes on key down without calling setResult, so the caller gets the default
				// canceled result; onKeyUp consumes the B release.
				finish();
				ret = true;
				break;
			default:
				ret = super.onKeyDown(keyCode, event);
				break;
		}
		return ret;
	}

	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.i("GameClassifyActivity", "[onKeyUp]keyCode:"+keyCode+";event:"+event);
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
			Log.i("GameClassifyActivity", "view:"+curView);
			if(curView!=null){
				curView.onTouchEvent(motionEvent);
				// Checking the focused radio button and calling performClick routes key selection
				// through RadioClickListener, so the group ends up with the same checked id as
				// after a touch.
				if(curView instanceof RadioButton){
					((RadioButton)curView).setChecked(true);
					curView.performClick();
				}
			}
			ret = true;
			break;
		case KeyEvent.KEYCODE_B:
		case KeyEvent.KEYCODE_BUTTON_B:
			ret = true;
			break;
		default:
			ret = super.onKeyUp(keyCode, event);
			break;
		}
		
		
		return ret;
    }

	/** 点击一个分类: 选中它 */
	private static class RadioClickListener implements View.OnClickListener {
		private final GameClassifyActivity activity;

		RadioClickListener(GameClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Checking by the clicked view's id keeps the group's checked id in step with the
			// button the user chose, and this fires ClassifyCheckedListener.
			activity.classifyRadioGroup.check(v.getId());
		}
	}

	/**
	 * These four subclasses add no behaviour; each button gets an instance that works exactly like
	 * RadioClickListener.
	 */
	private static class FirstRadioClickListener extends RadioClickListener {
		FirstRadioClickListener(GameClassifyActivity activity) {
			super(activity);
		}
	}

	private static class SecondRadioClickListener extends RadioClickListener {
		SecondRadioClickListener(GameClassifyActivity activity) {
			super(activity);
		}
	}

	private static class ThirdRadioClickListener extends RadioClickListener {
		ThirdRadioClickListener(GameClassifyActivity activity) {
			super(activity);
		}
	}

	private static class FourthRadioClickListener extends RadioClickListener {
		FourthRadioClickListener(GameClassifyActivity activity) {
			super(activity);
		}
	}

	/** 选中的分类改变时记下它 */
	private static class ClassifyCheckedListener implements RadioGroup.OnCheckedChangeListener {
		private final GameClassifyActivity activity;

		ClassifyCheckedListener(GameClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			Log.i("GameClassifyActivity", "checked:" + checkedId);
			// RadioGroup reports -1 when nothing is checked, so confirm is disabled only in that
			// state; until the first change the button keeps the state set by the layout.
			activity.confirmButton.setEnabled(checkedId != -1);
		}
	}

	/** 确定: 把选中的分类 (1 到 4) 交回并关闭 */
	private static class ClassifyConfirmListener implements View.OnClickListener {
		private final GameClassifyActivity activity;

		ClassifyConfirmListener(GameClassifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Example: the third button checked gives a match at i = 2, so classify = 3. When
			// nothing is checked (-1), no index matches, setResult is never called and the caller
			// gets the default canceled result.
			int checked = activity.classifyRadioGroup.getCheckedRadioButtonId();
			RadioButton[] buttons = { activity.firstRadioButton, activity.secondRadioButton,
					activity.thirdRadioButton, activity.fourthRadioButton };
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i].getId() == checked) {
					activity.setResult(RESULT_OK, new android.content.Intent().putExtra("classify", i + 1));
				}
			}
			activity.finish();
		}
	}
}
