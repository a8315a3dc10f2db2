/*
 * Shows a gamepad settings menu with a pairing option, a Bluetooth connection option and a back
 * button, navigable by remote or touch. onCreate sets the layout and starts a thread that only
 * posts back to the UI thread, where findViews, setListeners and setFocusOrder run in that order
 * and focus goes to the pairing option. Clicks on the activity itself open the pairing screen,
 * open ConnBTActivity with isFromSetting set to true, or close the screen. A focused option is
 * drawn at 1.1 times its size, and touching an option gives it focus.
 */
package com.nordabex.tcltvmarket.control.setting;

import android.view.MotionEvent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.control.start.ConnBTActivity;

public class GamepadChoiceActivity extends LandControllerKeyActivity implements View.OnClickListener{

    /**
     * Built with the activity before any view exists; it only keeps the activity reference and is
     * attached later by setListeners.
     */
    FocusChangeListener focusChangeListener =new FocusChangeListener(GamepadChoiceActivity.this);
    
    Button backButton;// 返回按钮
    FrameLayout bluetoothFrame; // 蓝牙管理
    FrameLayout gamepadConnectFrame; // 手柄配对
    

    /** 
     * 监听 TV版 ontouch事件
     */
    View.OnTouchListener touchListener =new GamepadTouchListener(GamepadChoiceActivity.this);

	/**
	 * Must run on the UI thread after setContentView; setListeners and setFocusOrder read these
	 * fields and would throw a NullPointerException if called before this.
	 */
	static void findViews(GamepadChoiceActivity activity) {
		activity.gamepadConnectFrame = (FrameLayout) activity.findViewById(R.id.gamepad_connect_settings);
		activity.bluetoothFrame = (FrameLayout) activity.findViewById(R.id.bluetooth_connect_settings);
		activity.backButton = (Button) activity.findViewById(R.id.back_Btn);
	}

	static void setListeners(GamepadChoiceActivity activity) {
		activity.gamepadConnectFrame.setOnClickListener(activity);
		activity.bluetoothFrame.setOnClickListener(activity);
		activity.backButton.setOnClickListener(activity);
		activity.bluetoothFrame.setOnTouchListener(activity.touchListener);
		activity.bluetoothFrame.setOnFocusChangeListener(activity.focusChangeListener);
		activity.gamepadConnectFrame.setOnTouchListener(activity.touchListener);
		activity.gamepadConnectFrame.setOnFocusChangeListener(activity.focusChangeListener);
	}

	// 设置遥控器焦点移动顺序
	static void setFocusOrder(GamepadChoiceActivity activity) {
		// Pointing a direction at the view itself keeps focus where it is at that edge. Down from
		// either option goes to back, right from pairing goes to Bluetooth, left from Bluetooth
		// returns to pairing, and up from back goes to pairing.
		activity.gamepadConnectFrame.setNextFocusDownId(activity.backButton.getId());
		activity.gamepadConnectFrame.setNextFocusRightId(activity.bluetoothFrame.getId());
		activity.gamepadConnectFrame.setNextFocusUpId(activity.gamepadConnectFrame.getId());
		activity.gamepadConnectFrame.setNextFocusLeftId(activity.gamepadConnectFrame.getId());
		activity.bluetoothFrame.setNextFocusDownId(activity.backButton.getId());
		activity.bluetoothFrame.setNextFocusLeftId(activity.gamepadConnectFrame.getId());
		activity.bluetoothFrame.setNextFocusUpId(activity.bluetoothFrame.getId());
		activity.bluetoothFrame.setNextFocusRightId(activity.bluetoothFrame.getId());
		activity.backButton.setNextFocusUpId(activity.gamepadConnectFrame.getId());
		activity.backButton.setNextFocusDownId(activity.backButton.getId());
		activity.backButton.setNextFocusLeftId(activity.backButton.getId());
		activity.backButton.setNextFocusDownId(activity.backButton.getId());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gamepad_connect_settings:
			// 配对
			startActivity(new Intent(GamepadChoiceActivity.this,
					GamepadConnectActivity.class));
			break;
		case R.id.bluetooth_connect_settings:// 连接蓝牙设备
			// 跳转到连接蓝牙界面
			Intent mConnectintent = new Intent(GamepadChoiceActivity.this,
					ConnBTActivity.class);
			// Marks the Bluetooth screen as opened from this settings menu through the
			// isFromSetting extra.
			mConnectintent.putExtra("isFromSetting", true);
			startActivity(mConnectintent);
			break;
		case R.id.back_Btn:
			finish();
			break;
		default:
			break;
		}
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamepadsetting_choice);
		
		// Until the posted runnable runs, the view fields are null and the options have no
		// listeners, so early key presses fall to the default handling.
		new Thread(new GamepadLoadRunnable(GamepadChoiceActivity.this)).start();
	}
	
	

	/** 得到焦点的选项放大 */
	private static class FocusChangeListener implements View.OnFocusChangeListener {
		private final GamepadChoiceActivity activity;

		FocusChangeListener(GamepadChoiceActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// 1.1 on gaining focus and back to 1.0 on losing it, so only the focused option
			// appears enlarged.
			float scale = hasFocus ? 1.1f : 1.0f;
			v.setScaleX(scale);
			v.setScaleY(scale);
		}
	}

	/** 触摸选项时让它得到焦点, 触摸事件继续传递 */
	private static class GamepadTouchListener implements View.OnTouchListener {
		private final GamepadChoiceActivity activity;

		GamepadTouchListener(GamepadChoiceActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Taking focus on touch-down also triggers the enlarge effect; returning false
				// lets the view keep handling the event, so its click listener still fires.
				v.requestFocusFromTouch();
			}
			return false;
		}
	}

	/** 绑定视图和监听, 焦点给第一个选项 */
	private static class GamepadLoadRunnable implements Runnable {
		private final GamepadChoiceActivity activity;

		GamepadLoadRunnable(GamepadChoiceActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Views must be touched on the UI thread, so the background thread only schedules this
			// work and does none itself.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					findViews(activity);
					setListeners(activity);
					setFocusOrder(activity);
					activity.gamepadConnectFrame.requestFocus();
				}
			});
		}
	}
}
