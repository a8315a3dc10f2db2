/*
 * Dialog with the app's dialog theme and a DialogKeyListener for key events, plus a resize flag
 * that, within this code, only its getter reads.
 */
package com.galdevik.tvmarket.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.Styles;

public class FullScreenDialog2 extends Dialog {
	
	private AppLogger logger = AppLogger.getLogger(FullScreenDialog2.class);
	private DialogInterface.OnKeyListener keyListener = new DialogKeyListener(this);
	private boolean resizeEnabled;
	Context context;

	public FullScreenDialog2(Context context) {
		super(context,  Styles.dialogTheme);
		this.context = context;
		// The context must be an Activity; any other Context throws ClassCastException here, and
		// fitWindowToScreen relies on the same cast.
		this.setOwnerActivity((Activity)context);
		this.setOnKeyListener(keyListener);
	}
	
	public final void fitWindowToScreen(FullScreenDialog2 dialog) {
		ViewGroup.LayoutParams lp = dialog.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		Rect rect = new Rect();    
		View view = this.getWindow().getDecorView();   
		view.getWindowVisibleDisplayFrame(rect);
		// Height leaves out the area above the visible frame: a 1080-pixel-tall display with
		// rect.top 48 gives 1032, while width is the full display width.
		lp.height = dm.heightPixels - rect.top;
		lp.width = dm.widthPixels;
	}
	
	public final void setResizeEnabled(boolean enabled) {
		this.resizeEnabled = enabled;
	}
	
	public final boolean isResizeEnabled() {
		return resizeEnabled;
	}
}
