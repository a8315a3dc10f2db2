/*
 * On-screen numeric keypad in a PopupWindow that replaces the system soft keyboard for one
 * EditText and works by touch or gamepad. When the bound field gains focus the popup is shown, and
 * when it loses focus the popup is closed. Showing inflates the key layout once per popup,
 * suppresses the system IME and mirrors the field's text into a title TextView. A key press,
 * whether touched, clicked or sent as gamepad button A, ends in onClick, which edits the field's
 * Editable at the cursor and refreshes the mirror. mKeyboardWindow is the shared state: null means
 * no popup, and both close and a failed show reset it, so the next show rebuilds the view.
 */
package com.galdevik.api.pay.ui.tv.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdevik.api.R;
import com.galdevik.api.utils.GamepadTool;
import com.galdevik.api.utils.ResponseKeyEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AtetKeyBoard implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener {
	private Context mContext;

	/* 键盘顶部显示当前输入内容的文本框 */
	private TextView mTextView;

	/* 当前软键盘绑定的编辑框 */
	private EditText mEditText;

	private PopupWindow mKeyboardWindow;

	/**
	 * Screen height in pixels, refreshed by getDisplayMetrics on each show and used as the popup's
	 * y offset.
	 */
	private int mHight;

	public AtetKeyBoard(final Context context, final EditText editText) {
		mContext = context;
		mEditText = editText;
		// Registering as focus listener ties the keypad to this field: focus gain shows it, focus
		// loss closes it.
		mEditText.setOnFocusChangeListener(this);
	}

	public AtetKeyBoard(final Context context) {
		// Leaves mEditText null, while showAtetKeyboard and onClick both read it.
		mContext = context;
	}

	public void closeAtetKeyboard() {
		if (mKeyboardWindow != null && mKeyboardWindow.isShowing()) {
			mKeyboardWindow.dismiss();
			// Nulling the field drops the inflated view, so the next show inflates a fresh layout
			// and rebinds mTextView.
			mKeyboardWindow = null;
		}
	}

	public boolean isShowing() {
		// Reports false when no popup has been built.
		return mKeyboardWindow != null ? mKeyboardWindow.isShowing() : false;
	}

	private float getDisplayMetrics(final Context context) {
		DisplayMetrics dm;
		dm = new DisplayMetrics();
		// The new DisplayMetrics object is replaced by the application resources' metrics; only
		// heightPixels is kept, both in mHight and as the return value.
		dm = context.getApplicationContext().getResources().getDisplayMetrics();
		final int screenHeight = dm.heightPixels;
		final int screenWidth = dm.widthPixels;
		mHight = screenHeight;
		return screenHeight;
	}

	public void showAtetKeyboard() {
		try {
			// getView runs only when a popup is built, and it assigns mTextView, which is read
			// further down.
			if (mKeyboardWindow == null) {
				mKeyboardWindow = new PopupWindow();
				// 获取自定义键盘view
				mKeyboardWindow = new PopupWindow(getView(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}

			setPopupWindowTouchModal(mKeyboardWindow, false);

			// Stops the system IME from opening when the field is focused, so only this keypad
			// appears.
			hideSoftInputMethod(mEditText);
			mKeyboardWindow.setOutsideTouchable(true);
			// A background drawable is set alongside outside-touchable so a touch outside the
			// popup can dismiss it.
			mKeyboardWindow.setBackgroundDrawable(new BitmapDrawable());
			// 设置自定义键盘可获取焦点
			mKeyboardWindow.setFocusable(true);
			getDisplayMetrics(mContext);
			// Copies the field's current text into the title, so the keypad opens showing what is
			// already entered.
			mTextView.setText(mEditText.getText());

			// 设置弹出动画
			mKeyboardWindow.setAnimationStyle(R.style.atet_keyboard_animation);
			// Anchored to the field's window with no gravity, x 0 and y equal to the screen
			// height, e.g. 1080 on a 1920×1080 display.
			mKeyboardWindow.showAtLocation(mEditText, Gravity.NO_GRAVITY, 0, mHight);

			final View contentView = mKeyboardWindow.getContentView();
			if (contentView != null) {
				// Puts focus on key 1 so that gamepad navigation starts inside the keypad rather
				// than in the field.
				final View view = contentView.findViewById(R.id.atet_keyboard_btn_key01);
				if (view != null) {
					view.requestFocusFromTouch();
				}
			}

		} catch (final Exception e) {
			// A failure while showing tears the popup down and nulls it, so a later call starts
			// from scratch; the nested catch absorbs errors from dismissing a null or unshown
			// window.
			try {
				mKeyboardWindow.dismiss();
			} catch (final Exception ex) {

			}
			mKeyboardWindow = null;

		}
	}

	private View getView() {
		// Inflated without a parent, so the layout root's own params are ignored and the popup's
		// MATCH_PARENT by WRAP_CONTENT size applies.
		final View view = LayoutInflater.from(mContext).inflate(R.layout.atet_pay_keyboard, null);
		view.setFocusable(true);
		mTextView = (TextView) view.findViewById(R.id.atet_keyboard_title);
		// The title and the root also get the key listener, so button B still works when no key
		// holds focus.
		mTextView.setOnKeyListener(this);
		view.setOnKeyListener(this);

		// onClick goes by id, where keyNN inserts digit NN.
		final Button btn1 = (Button) view.findViewById(R.id.atet_keyboard_btn_key01);
		final Button btn2 = (Button) view.findViewById(R.id.atet_keyboard_btn_key02);
		final Button btn3 = (Button) view.findViewById(R.id.atet_keyboard_btn_key03);
		final Button btn4 = (Button) view.findViewById(R.id.atet_keyboard_btn_key04);
		final Button btn5 = (Button) view.findViewById(R.id.atet_keyboard_btn_key05);
		final Button btn6 = (Button) view.findViewById(R.id.atet_keyboard_btn_key06);
		final Button btn7 = (Button) view.findViewById(R.id.atet_keyboard_btn_key07);
		final Button btn8 = (Button) view.findViewById(R.id.atet_keyboard_btn_key08);
		final Button btn9 = (Button) view.findViewById(R.id.atet_keyboard_btn_key09);
		final Button btn0 = (Button) view.findViewById(R.id.atet_keyboard_btn_key00);
		final Button btnX = (Button) view.findViewById(R.id.atet_keyboard_btn_keyx);
		final Button btnClear = (Button) view.findViewById(R.id.atet_keyboard_btn_key_clear);
		final Button btnConfirm = (Button) view.findViewById(R.id.atet_keyboard_btn_key_confirm);
		final Button btnDel = (Button) view.findViewById(R.id.atet_keyboard_btn_keydel);

		// All 14 keys share this object for click, key and touch events; onClick tells them apart
		// by view id.
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);
		btn7.setOnClickListener(this);
		btn8.setOnClickListener(this);
		btn9.setOnClickListener(this);
		btn0.setOnClickListener(this);
		btnX.setOnClickListener(this);
		btnDel.setOnClickListener(this);
		btnClear.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);

		btn1.setOnKeyListener(this);
		btn2.setOnKeyListener(this);
		btn3.setOnKeyListener(this);
		btn4.setOnKeyListener(this);
		btn5.setOnKeyListener(this);
		btn6.setOnKeyListener(this);
		btn7.setOnKeyListener(this);
		btn8.setOnKeyListener(this);
		btn9.setOnKeyListener(this);
		btn0.setOnKeyListener(this);
		btnX.setOnKeyListener(this);
		btnDel.setOnKeyListener(this);
		btnClear.setOnKeyListener(this);
		btnConfirm.setOnKeyListener(this);

		btn1.setOnTouchListener(this);
		btn2.setOnTouchListener(this);
		btn3.setOnTouchListener(this);
		btn4.setOnTouchListener(this);
		btn5.setOnTouchListener(this);
		btn6.setOnTouchListener(this);
		btn7.setOnTouchListener(this);
		btn8.setOnTouchListener(this);
		btn9.setOnTouchListener(this);
		btn0.setOnTouchListener(this);
		btnX.setOnTouchListener(this);
		btnDel.setOnTouchListener(this);
		btnClear.setOnTouchListener(this);
		btnConfirm.setOnTouchListener(this);

		// Being focusable in touch mode lets requestFocusFromTouch and onTouch move the focus
		// highlight onto a touched key.
		btn1.setFocusableInTouchMode(true);
		btn2.setFocusableInTouchMode(true);
		btn3.setFocusableInTouchMode(true);
		btn4.setFocusableInTouchMode(true);
		btn5.setFocusableInTouchMode(true);
		btn6.setFocusableInTouchMode(true);
		btn7.setFocusableInTouchMode(true);
		btn8.setFocusableInTouchMode(true);
		btn9.setFocusableInTouchMode(true);
		btn0.setFocusableInTouchMode(true);
		btnX.setFocusableInTouchMode(true);
		btnDel.setFocusableInTouchMode(true);
		btnClear.setFocusableInTouchMode(true);
		btnConfirm.setFocusableInTouchMode(true);

		return view;
	}

	@Override
	public void onClick(final View v) {
		final int viewId = v.getId();

		// Insertions and the backspace both act at the selection start, which is the cursor
		// position.
		final int index = mEditText.getSelectionStart();
		// 获取Editable
		final Editable editable = mEditText.getText();
		if (viewId == R.id.atet_keyboard_btn_key00) {
			editable.insert(index, "0");
		} else if (viewId == R.id.atet_keyboard_btn_key01) {
			editable.insert(index, "1");
		} else if (viewId == R.id.atet_keyboard_btn_key02) {
			editable.insert(index, "2");
		} else if (viewId == R.id.atet_keyboard_btn_key03) {
			editable.insert(index, "3");
		} else if (viewId == R.id.atet_keyboard_btn_key04) {
			editable.insert(index, "4");
		} else if (viewId == R.id.atet_keyboard_btn_key05) {
			editable.insert(index, "5");
		} else if (viewId == R.id.atet_keyboard_btn_key06) {
			editable.insert(index, "6");
		} else if (viewId == R.id.atet_keyboard_btn_key07) {
			editable.insert(index, "7");
		} else if (viewId == R.id.atet_keyboard_btn_key08) {
			editable.insert(index, "8");
		} else if (viewId == R.id.atet_keyboard_btn_key09) {
			editable.insert(index, "9");
		} else if (viewId == R.id.atet_keyboard_btn_keyx) {
			editable.insert(index, "X");
		} else if (viewId == R.id.atet_keyboard_btn_key_clear) { // 清空
			mEditText.setText("");
		} else if (viewId == R.id.atet_keyboard_btn_key_confirm) { // 完成
			// Confirm closes the popup; the mirror update below still runs on the detached title
			// view.
			closeAtetKeyboard();
		} else if (viewId == R.id.atet_keyboard_btn_keydel) { // 回退
			// At the start of the text there is nothing to delete, so the method returns before
			// the mirror refresh.
			if (index - 1 < 0) {
				return;
			}
			// Removes the one character before the cursor: text 123 with the cursor at 3 becomes
			// 12.
			editable.delete(index - 1, index);
		}
		mTextView.setText(mEditText.getText());
		// 如果是Button使按钮具有点击效果
		if (v instanceof Button) {
			v.requestFocusFromTouch();
		}
	}

	@Override
	public void onFocusChange(final View v, final boolean hasFocus) {
		final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The system IME is hidden on both gain and loss of focus, before the keypad is shown or
		// closed.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		if (hasFocus) {
			// 显示自定义键盘
			showAtetKeyboard();
		} else {
			// 关闭自定义键盘
			closeAtetKeyboard();
		}
	}

	public void hideSoftInputMethod(final EditText ed) {
		final int currentVersion = Build.VERSION.SDK_INT;
		String methodName = null;
		// API 16 and later use setShowSoftInputOnFocus and 14 to 15 use setSoftInputShownOnFocus;
		// below 14 no name is chosen and the field's input type is set to TYPE_NULL instead.
		if (currentVersion >= 16) {
			// 4.1
			methodName = "setShowSoftInputOnFocus";
		} else if (currentVersion >= 14) {
			// 4.0
			methodName = "setSoftInputShownOnFocus";
		}

		if (methodName == null) {
			ed.setInputType(InputType.TYPE_NULL);
		} else {
			final Class<EditText> cls = EditText.class;
			Method setShowSoftInputOnFocus;
			try {
				setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				// Passing false keeps the field editable while focusing it no longer opens the
				// system keyboard.
				setShowSoftInputOnFocus.invoke(ed, false);
			} catch (final NoSuchMethodException e) {
				// A missing method falls back to TYPE_NULL; the other reflection failures are only
				// logged, leaving the input type as it was.
				ed.setInputType(InputType.TYPE_NULL);
				e.printStackTrace();
			} catch (final IllegalAccessException e) {
				e.printStackTrace();
			} catch (final IllegalArgumentException e) {
				e.printStackTrace();
			} catch (final InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	public static void setPopupWindowTouchModal(final PopupWindow popupWindow, final boolean touchModal) {
		final Method method;
		try {
			// getDeclaredMethod reaches a non-public PopupWindow method; any failure, including a
			// missing method, is only logged and the popup keeps its default touch mode.
			method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
			method.setAccessible(true);
			method.invoke(popupWindow, touchModal);

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		boolean ret = false;

		// Only ACTION_DOWN of gamepad B or A is consumed; other keys and key-up events return
		// false so default handling, such as focus movement, continues.
		if (event.getAction() == KeyEvent.ACTION_DOWN && GamepadTool.isButtonB(keyCode)) {

			// Button B passes KEYCODE_BACK to ResponseKeyEvent.rspKeyEvent.
			ResponseKeyEvent.rspKeyEvent(KeyEvent.KEYCODE_BACK);
			ret = true;
		} else if (event.getAction() == KeyEvent.ACTION_DOWN && GamepadTool.isButtonA(keyCode)) {
			// Button A clicks the view, which for a key button reaches onClick.
			v.performClick();
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// touch事件,则使按钮获取焦点并获得系统事件焦点
			v.requestFocus();
			v.setFocusable(true);
			v.performClick();
		}
		// Returns true for every event, so the button's own touch handling never runs and each
		// press yields only the click made above on ACTION_DOWN.
		return true;
	}
}
