/*
 * Reusable two-button confirm dialog built on an AlertDialog with a custom layout, usable by touch
 * and gamepad. showDialog creates the AlertDialog on first use and shows it, then swaps in the
 * layout and rebinds the buttons and title on every call. Confirm and cancel run the matching
 * registered listener, if any, and then dismiss. Gamepad A clicks the focused button, and B on
 * key-down dismisses without calling either listener.
 */
package com.galdevik.api.pay.ui.tv.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galdevik.api.R;
import com.galdevik.api.utils.GamepadTool;

public class CommonDialog implements View.OnClickListener, View.OnTouchListener {

	private Context mContext;
	private AlertDialog mAlertDialog;
	private TextView mDialogTitleTv;
	private Button mCancleBtn;
	private Button mConfirmBtn;
	private DialogPositiveListener mConfirmListener;
	private DialogNegativeListener mNegativeListener;
	
	public CommonDialog(Context context){
		mContext = context;
	}
	
	public interface DialogPositiveListener {
		public void onConfirm();
	}
	
	public interface DialogNegativeListener {
		public void onCancle();
	}
	
	public void setPositiveListener(DialogPositiveListener confirm) {
		mConfirmListener = confirm;
 	}
	
	public void setDialogNegativeListener(DialogNegativeListener cancle) {
		mNegativeListener = cancle;
	}
	
	public void showDialog(String title) {
		if(mAlertDialog == null){
			 mAlertDialog = new AlertDialog.Builder(mContext).create();  
		}
		// show() comes before window.setContentView because AlertDialog installs its own layout
		// when it is first shown, which would replace a layout set earlier.
		mAlertDialog.show();  
		Window window = mAlertDialog.getWindow();
		
		window.setContentView(R.layout.common_dialog);  
		// Views are looked up again on each call, since setContentView inflates a new layout every
		// time.
		mCancleBtn = (Button) window.findViewById(R.id.common_dialog_btn_cancel);
		mConfirmBtn = (Button) window.findViewById(R.id.common_dialog_btn_confirm);
		mDialogTitleTv = (TextView) window.findViewById(R.id.common_dialog_tv_title);
		// The title width is fixed at nine ems.
		mDialogTitleTv.setEms(9);
		mCancleBtn.setOnClickListener(this);
		mConfirmBtn.setOnClickListener(this);
		mCancleBtn.setOnTouchListener(this);
		mConfirmBtn.setOnTouchListener(this);
		
		// Touches outside do not close the dialog, so only the buttons and keys do.
		mAlertDialog.setCanceledOnTouchOutside(false);
		mAlertDialog.setOnKeyListener(mOnDialogKeyListener);
		// Cancel starts focused, so pressing A right away picks cancel.
		mCancleBtn.requestFocus();
		mCancleBtn.setFocusable(true);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		lp.alpha = 0.96f;
		lp.dimAmount = 0.96f;
		window.setAttributes(lp);

		// The title is set last; a missing title view only logs the text.
		if(mDialogTitleTv != null){
			mDialogTitleTv.setText("");
			mDialogTitleTv.setText(title);
		} else {
			Log.e("sheng", "setDialogTitle=="+title);
		}
	}
	
	public void dimiss() {
		// Does nothing if showDialog was never called.
		if(mAlertDialog != null) {
			mAlertDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		// The listener runs before dismiss, so it sees the dialog still showing.
		if(id == R.id.common_dialog_btn_confirm){
			if(mConfirmListener != null){
				mConfirmListener.onConfirm();
			}
			mAlertDialog.dismiss();
		} else if(id == R.id.common_dialog_btn_cancel){
			if(mNegativeListener != null){
				mNegativeListener.onCancle();
			}
			mAlertDialog.dismiss();   
		}
	}
	
	private DialogInterface.OnKeyListener mOnDialogKeyListener = new DialogInterface.OnKeyListener(){
		@Override
		public boolean onKey(DialogInterface dia, int keyCode, KeyEvent event) {
			boolean ret = false;
			Dialog d = (Dialog) dia;
			View view = d.getCurrentFocus();
			// With no focused view, no key is consumed.
			if (view == null)return false;
			// A is matched for any key action and clicks the focused button, which reaches
			// onClick.
			if (GamepadTool.isButtonA(keyCode)) {
				ret = true;
				view.performClick();
			}else if ( event.getAction() == KeyEvent.ACTION_DOWN  && GamepadTool.isButtonB(keyCode)) {
				// B closes the dialog directly, without calling the negative listener.
				if (mAlertDialog != null && d != null && d.isShowing()) {
					d.dismiss();
					ret = true;
				}
			}else if (event.getAction() == KeyEvent.ACTION_UP && GamepadTool.isButtonBack(keyCode)) {
				if (mAlertDialog != null && event.getAction() == KeyEvent.ACTION_DOWN && d != null && d.isShowing()){
					d.dismiss();
					ret = true;
				}
			}
			return ret;
		}
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean ret = false;
		// A touch that lifts on an unfocused button clicks it and consumes the event; on a focused
		// button this returns false and normal touch handling applies.
		if (!v.hasFocus() && event.getAction() == MotionEvent.ACTION_UP) {
			ret = true;
			v.performClick();
		}
		return ret;
	}
}
