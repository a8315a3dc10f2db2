/*
 * Shows a full-screen, centered dialog with a title, a message and two buttons. Its texts come
 * from a constructor or the setters and are applied when the dialog is created. Both buttons
 * report their clicks to one MyDialogListener. Remote keys A and B become synthetic touch down/up
 * pairs, so A taps the focused view and B taps the cancel button, each giving a normal click.
 */
package com.nordabex.tcltvmarket.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.utils.DebugTool;

public class UnLoginDialog extends Dialog implements View.OnClickListener {
	/**
	 * 对话框标题
	 */
	private String titleText;

	/**
	 * 对话框内容
	 */
	private String messageText;
	/**
	 * Receives every button click. It must be set before a button is pressed, because onClick
	 * calls it without a null check.
	 */
	private MyDialogListener listener;

	private Context context;

	private final String logTag = "UnLoginDialog";

	/**
	 * These views are looked up in onCreate and stay null until then.
	 */
	private TextView titleView;
	private TextView messageView;
	private Button cancelButton;
	private Button sureButton;
	private String sureText;
	private String cancelText;

	public UnLoginDialog(Context context) {
		super(context);
		this.context = context;
		initWindow();
	}

	public UnLoginDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		initWindow();
	}

	public UnLoginDialog(Context context, int theme, MyDialogListener listener, String titleText, String messageText) {
		super(context, theme);
		this.listener = listener;
		this.titleText = titleText;
		this.messageText = messageText;
		initWindow();
	}

	public UnLoginDialog(Context context, int theme, MyDialogListener listener, String titleText, String messageText, String sure,
			String cancel) {
		super(context, theme);
		this.listener = listener;
		this.titleText = titleText;
		this.messageText = messageText;
		this.sureText = sure;
		this.cancelText = cancel;
		initWindow();
	}

	@SuppressLint("NewApi")
	private void initWindow() {
		Window window = getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.CENTER);
		// The window stays focusable, so this flag marks it as not needing the input method and
		// lets it sit above an on-screen keyboard.
		getWindow().setFlags(LayoutParams.FLAG_ALT_FOCUSABLE_IM, LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	/**
	 * 得到取消按钮的文本显示
	 * 
	 * @return 取消按钮的文本显示
	 */
	public String getCancle() {
		return cancelText;
	}

	public MyDialogListener getListener() {
		return listener;
	}

	/**
	 * 得到 中间内容
	 * 
	 * @return message中间内容
	 */
	public String getMessage() {
		return messageText;
	}

	/**
	 * 得到确定按钮的文本显示
	 * 
	 * @return sure 确定按钮的文本显示
	 */
	public String getSure() {
		return sureText;
	}

	/**
	 * 得到标题
	 * 
	 * @return title 标题
	 */
	public String getTitle() {
		return titleText;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unlogin);
		titleView = (TextView) findViewById(R.id.dialog_unlogin_title_tv);
		// The title is set even when null, which leaves the view empty. The texts below keep the
		// layout's defaults when they are null.
		titleView.setText(titleText);
		messageView = (TextView) findViewById(R.id.dialog_unlogin_msg_tv);
		if (messageText != null) {
			messageView.setText(messageText);
		}
		cancelButton = (Button) findViewById(R.id.dialog_unlogin_cancel_btn);
		if (cancelText != null) {
			cancelButton.setText(cancelText);
		}
		sureButton = (Button) findViewById(R.id.dialog_unlogin_sure_btn);
		if (sureText != null) {
			sureButton.setText(sureText);
		}
		// Both buttons route through onClick, so the listener tells them apart by the view it
		// receives.
		cancelButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A held key repeats its down event. Consuming the repeats means holding A or B
		// synthesizes only one press.
		if (event.getRepeatCount() > 0) {
			return true;
		}

		DebugTool.info("CommonCallbackDialog", "onKeyDown keyCode:" + keyCode);
		switch (keyCode) {
		// The ACTION_DOWN sent here and the ACTION_UP sent from onKeyUp form one tap, so the
		// focused view's click handling runs when the key is released.
		case KeyEvent.KEYCODE_A:
		case KeyEvent.KEYCODE_BUTTON_A:
			try {
				MotionEvent event3 = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
				View view = getCurrentFocus();
				if (view != null) {
					view.onTouchEvent(event3);
				}
				// The key is consumed even when no view has focus.
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case KeyEvent.KEYCODE_B:
		case KeyEvent.KEYCODE_BUTTON_B:
			MotionEvent event1 = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
			// Before onCreate the button is null, so B falls through to the default key handling.
			if (cancelButton != null) {
				cancelButton.onTouchEvent(event1);

				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 按键抬起时，向当前焦点或取消按钮发送触摸抬起事件
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		DebugTool.info("UnLoginDialog", "onKeyUp keyCode:" + keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_A:
		case KeyEvent.KEYCODE_BUTTON_A:
			try {
				View itemView = getCurrentFocus();
				if (itemView != null) {
					itemView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case KeyEvent.KEYCODE_B:
		case KeyEvent.KEYCODE_BUTTON_B:
			// This pairs with the down event from onKeyDown, so the cancel button clicks and the
			// listener receives it.
			MotionEvent upEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
			if (cancelButton != null) {
				cancelButton.onTouchEvent(upEvent);
				return true;
			}
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * The setters only store text. onCreate reads it once, so calls made after the dialog is first
	 * shown do not change the screen.
	 */
	public void setCancle(String cancle) {
		this.cancelText = cancle;
	}

	public void setListener(MyDialogListener listener) {
		this.listener = listener;
	}

	public void setMessage(String message) {
		this.messageText = message;
	}

	/**
	 * This uses messageView, so call it only after onCreate. Passing true does not show a message
	 * that was hidden earlier.
	 */
	public void setMessageVisible(boolean visible) {
		if (!visible) {
			messageView.setVisibility(View.GONE);
		}
	}

	public void setSure(String sure) {
		this.sureText = sure;
	}

	/**
	 * With a String argument this overload is chosen over Dialog.setTitle(CharSequence), so it
	 * only stores the text for the layout's title view.
	 */
	public void setTitle(String title) {
		this.titleText = title;
	}

	public interface MyDialogListener {

		/**
		 * 对话框按钮的点击事件监听
		 * 
		 * @param v
		 *            被点击的按钮
		 */
		public void onClick(View v);
	}
}
