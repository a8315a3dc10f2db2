/*
 * A focusable tile that takes focus itself instead of its children and has a dark background. It
 * scales up by 1.2 and moves to the front when it gains focus, then scales back to 1.0 when it
 * loses focus. Callers store the icon and title views on it through setters.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class GameItem extends FrameLayout {
    private String tag = "GameItem";
    /** 图标 imageview */
    private ImageView gameIcon;
    /** 标题 textview */
    private TextView gameTitle;
    private float scaleX;
    private float scaleY;

    private Context context;
    private AttributeSet attrs;

    private boolean enlarged = false;

    /** 构造函数 */
    public GameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;

        setBackgroundResource(android.R.color.background_dark);
        // The starting factors only; onFocusChanged works out the real value from enlarged.
        scaleX = 1.2f;
        scaleY = 1.2f;

        setFocusable(true);
        setFocusableInTouchMode(true);

        // Blocks focus on the children so that focus, and the enlarge effect, always land on the
        // tile itself.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

    }

    public ImageView getGameIcon() {
        return gameIcon;
    }

    /** 获取标题 */
    public TextView getGameTitle() {
        return gameTitle;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The new scale comes from the current state: 1.2 while not enlarged, 1.0 once enlarged,
        // so each focus change moves the scale the opposite way.
        scaleX = enlarged ? 1.0f : 1.2f;
        scaleY = enlarged ? 1.0f : 1.2f;

        if (gainFocus) {
            if (!enlarged) {
                setScaleX(scaleX);
                setScaleY(scaleY);

                enlarged = true;
                // Brings the enlarged tile in front of its siblings so they do not cover it.
                this.bringToFront();
            }
        } else {
            if (enlarged) {
                setScaleX(scaleX);
                setScaleY(scaleY);
                enlarged = false;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_X) {
            // The X key is only logged, then passed on unchanged.
            Log.e(tag, "x  press");
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setGameIcon(ImageView gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameTitle(TextView gameTitle) {
        this.gameTitle = gameTitle;
    }
}
