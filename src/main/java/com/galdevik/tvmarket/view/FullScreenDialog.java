/*
 * Dialog with a full-screen style whose keys go to a FullScreenKeyListener. setDialogSize
 * stretches a dialog's window attributes to the display width, and to the height left below the
 * top of the visible frame.
 */
package com.galdevik.tvmarket.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.galdevik.tvmarket.Styles;

/**
 * 全屏显示的Dialog
 * 
 *
 */
public final class FullScreenDialog extends Dialog {
	private DialogInterface.OnKeyListener keyListener = new FullScreenKeyListener(this);
	private Context context;
	public FullScreenDialog(Context context) {
		super(context, Styles.fullScreenDialog);
		this.context = context;
		// The context is cast to Activity here and again in setDialogSize, so it must be an
		// Activity.
		setOwnerActivity((Activity) context);
		setOnKeyListener(keyListener);
	}
	
	

	public final void setDialogSize(FullScreenDialog dialog) {
		
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Rect rect = new Rect();  
		        
		View view = getWindow().getDecorView();  
		view.getWindowVisibleDisplayFrame(rect);  
		        
		// E.g. a 1080-pixel-high display whose visible frame starts at 48 gives a height of 1032;
		// the frame is measured on this dialog's decor view while params belong to the dialog
		// argument.
		params.height = metrics.heightPixels - rect.top;

		params.width = metrics.widthPixels;
		
	}
}
