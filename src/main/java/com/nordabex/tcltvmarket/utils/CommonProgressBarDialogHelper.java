/*
 * Builds and shows a fixed-size dialog from downloadprogressbar_dialog with a title, a message, an
 * OK button and an optional Cancel button. It routes button presses and a setup hook to the
 * caller's Callbacks. All state is held in static fields, so only the most recent dialog is
 * tracked. Opening another one replaces dialog and callbacks, and the buttons of an earlier dialog
 * then notify and dismiss the newer one.
 */
package com.nordabex.tcltvmarket.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;

public class CommonProgressBarDialogHelper {

	static Dialog dialog;
	private static View contentView;
	private static Button okButton ;
	private static Button cancelButton;
	static Callbacks callbacks;
	private static TextView titleText;
	private static TextView messageText;
	
	public static Dialog openDialog(Activity activity,int type,String title,String message,Callbacks callbackss) {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//关闭标题栏
			// The dialog is shown before its content and window size are set, so the layout and
			// attributes below are applied to a window that is already visible.
			dialog.show();
			
			contentView = activity.getLayoutInflater().inflate(R.layout.downloadprogressbar_dialog, null);
			dialog.setContentView(contentView);
			
			Window window = dialog.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			//此处设置窗体大小
			wl.width = 616;
			wl.height = 353;
			wl.alpha = 1.0f;
			window.setAttributes(wl);
				
			callbacks = callbackss;
			
			cancelButton = (Button) contentView.findViewById(R.id.Cancel);
			okButton = (Button) contentView.findViewById(R.id.OK);
			// Type 1 shows Cancel and gives it focus. Any other value hides Cancel and focuses OK,
			// leaving a single-button dialog.
			if(type == 1){
				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.requestFocusFromTouch();
			}else{
				cancelButton.setVisibility(View.GONE);
				okButton.requestFocusFromTouch();
			}
			titleText = (TextView) contentView.findViewById(R.id.dialog_title_text);
			messageText = (TextView) contentView.findViewById(R.id.message_text);
			titleText.setText(title);
			messageText.setText(message);

			cancelButton.setOnClickListener(new CancelClickListener());
			okButton.setOnClickListener(new OkClickListener());
			// The setup hook runs once, synchronously, after the buttons are wired and before the
			// dialog is returned. callbackss must therefore be non-null here.
			callbacks.progressDialogIoControl();
			return dialog;
	}

	//通知取消并关闭对话框
	private static void onCancelClick(Callbacks callbacks) {
		callbacks.progressDialogClickCancle();
		// The callback runs while the dialog is still showing. Dismissal happens only after the
		// callback returns.
		dialog.dismiss();
	}

	//通知确定并关闭对话框
	private static void onOkClick(Callbacks callbacks) {
		callbacks.progressDialogClickOk();
		dialog.dismiss();
	}

	/**
	 * Reads the static callbacks at click time, not the instance that was current when the
	 * listener was made.
	 */
	private static class CancelClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			onCancelClick(callbacks);
		}
	}

	private static class OkClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			onOkClick(callbacks);
		}
	}

	/**
	 * Receives the OK and Cancel presses, plus progressDialogIoControl, which openDialog calls
	 * once at the end of setup.
	 */
	public static interface Callbacks {
		public void progressDialogClickOk();
		public void progressDialogClickCancle();
		public void progressDialogIoControl();
		
	}
}
