/*
 * An image view that, when setPlayShow(true) has been called, draws a play icon centred
 * horizontally on top of its normal image; setPlayShow also redraws the view. The icon is scaled
 * by the screen zoom.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.utils.DebugTool;

public class MyImageView extends ImageView {
	
	private boolean playShow = false;
	
	private int index;
	/**
	 * The bitmap is decoded separately for each instance, when the view is constructed.
	 */
	private Bitmap playIcon=BitmapFactory.decodeResource(this.getResources(), R.drawable.mysple);
	
	
	public MyImageView(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
	}
	
	public MyImageView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}

	public MyImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		
		if(null!=playIcon){
				if(playShow){
					Paint paint = new Paint();
					paint.setARGB(0xFF, 0x42, 0x42, 0x42);
					paint.setAntiAlias(true);
					
					/*边界*/
					int whIconBoundLeft = (int)(this.getWidth()/2-playIcon.getWidth()/3*2*BaseApplication.sScreenWZoom/2);
					int whIconBoundTop = (int)((int)(this.getHeight()/2-playIcon.getHeight()/3*2*BaseApplication.sScreenWZoom/2) + 18*BaseApplication.sScreenWZoom);
					Rect rect = new Rect();
					rect.left = whIconBoundLeft;
					rect.top = whIconBoundTop;
					rect.right = (int)(whIconBoundLeft+playIcon.getWidth()/3*2*BaseApplication.sScreenWZoom);
					rect.bottom = (int) (whIconBoundTop+playIcon.getHeight()/3*2*BaseApplication.sScreenWZoom);
					DebugTool.debug("MyImageView", "image.getwidth="+playIcon.getWidth()+"image.getHeight = "+playIcon.getHeight()+"sScreenWZoom="+BaseApplication.sScreenWZoom);
					canvas.drawBitmap(playIcon, null, rect, null);
				}
		}
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setPlayShow(boolean playShow) {
		this.playShow = playShow;
		invalidate();
	}
	
}
