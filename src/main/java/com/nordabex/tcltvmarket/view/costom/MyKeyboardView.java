/*
 * Draws one highlighted key on top of the standard keyboard rendering: after the base drawing it
 * takes the key at lastKeyIndex from the current keyboard, paints a nine-patch background over
 * that key's area and centres its label on it in white. Callers pick the key through
 * setLastKeyIndex, and every onDraw reads that index again. The index must therefore stay below
 * the key count of whatever keyboard is set.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class MyKeyboardView extends KeyboardView {

	// 存放键盘中的按键值
	private List<Keyboard.Key> keys = new ArrayList<Keyboard.Key>();
	// 键盘中的最后一个按键值
	private int lastKeyIndex = 0;
	private Keyboard.Key currentKey;
	private Keyboard keyboard;
	
	public MyKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
    public int getLastKeyIndex() {
		return lastKeyIndex;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		keyboard=getKeyboard();

		keys = keyboard.getKeys();
		// keys.get throws IndexOutOfBoundsException when lastKeyIndex is not below the key count;
		// the default of 0 picks the first key.
		currentKey=keys.get(lastKeyIndex);	
		
		CharSequence label = null;
		if (currentKey.label == null) {
			label = null;
		}else {
			label = currentKey.label;
			// Shifted keyboards show short lowercase labels in upper case: "a" becomes "A", while
			// a three-character label such as "abc" stays as it is.
			if (keyboard.isShifted() && label != null && label.length() < 3 && Character.isLowerCase(label.charAt(0))) {
				label =  label.toString().toUpperCase();
			}
		}
		String textSoFar = null;
		if (null != label) {
			textSoFar = label.toString();
		}
		
		NinePatchDrawable background = (NinePatchDrawable) getResources().getDrawable(
                2130837786);
		Rect rect = background.getBounds();
		// The bounds are kept at the origin, so right and bottom equal width and height; they are
		// reset only when the key size differs.
		if (currentKey.width != rect.right || currentKey.height != rect.bottom) {
			background.setBounds(0, 0, currentKey.width, currentKey.height);
		}
		// Moving the origin to the key's top-left corner lets both the background and the text be
		// drawn in key-relative coordinates.
		canvas.translate(currentKey.x, currentKey.y);
		background.draw(canvas);
		Paint paint = new Paint();
		if (null != textSoFar) {
			paint.setTextSize(28);
			// Single characters use size 28, and any longer label drops to bold 21.
			if (textSoFar.toString().length() > 1) {
				paint.setTextSize(21);
				paint.setTypeface(Typeface.DEFAULT_BOLD);
			}
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.WHITE);
			Paint.FontMetrics fm = paint.getFontMetrics();

			float textHeight;
			
			textHeight =fm.bottom-fm.top;
			// Centres the text box vertically. Example: height 60, textHeight 32, fm.bottom 7
			// gives 60 - 14 - 7 = 39, so the box spans 14 to 46 inside 0 to 60.
			float baseline = currentKey.height - (currentKey.height -textHeight) / 2 - fm.bottom;

			canvas.drawText(textSoFar, currentKey.width / 2, baseline, paint);
		}
		}
	
	/**
	 * There is no range check here; the next onDraw uses the value directly.
	 */
	public void setLastKeyIndex(int lastKeyIndex) {
		this.lastKeyIndex = lastKeyIndex;
	}
}
