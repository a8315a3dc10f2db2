/*
 * One game tile inside a GameAreaPanel: a cover and name loaded through the activity's image
 * loader, enlarged with a border while focused, and opening GameDetailActivity on click. All
 * listeners sit on the inner itemLayout. onKey reads the position tag the adapter set on this tile
 * to turn pages or move focus to the last panel. onTouch and onFocusChange together make a single
 * tap both focus and open the tile.
 */
package com.galdevik.tvmarket.control.classify.area;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.home.listener.HomeHoverListener;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;

public class GameAreaItem extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener {

	private RelativeLayout itemLayout;
	private LinearLayout focusContainer;
	private ImageView coverView;
	private ImageView focusBorder;
	private TextView nameView;

	private String gameId;
	private View touchView;
	private GameAreaActivity activity;

	public GameAreaItem(Context context) {
		this(context, null);
	}

	public GameAreaItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GameAreaItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The cast requires a GameAreaActivity as context; loadCover and the click and key
		// handlers all call back into it.
		this.activity = (GameAreaActivity)context;
		LayoutInflater.from(context).inflate(
				ResourceIds.game_area_item, this, true);
		itemLayout = (RelativeLayout) findViewById(ViewIds.item_layout);
		focusContainer = (LinearLayout) findViewById(ViewIds.focus_container);
		focusBorder = (ImageView) findViewById(ViewIds.focus_border);
		coverView = (ImageView) findViewById(ViewIds.cover);
		nameView = (TextView) findViewById(ViewIds.name);
		itemLayout.setOnFocusChangeListener(this);
		itemLayout.setOnClickListener(this);
		itemLayout.setOnKeyListener(this);
		itemLayout.setOnTouchListener(this);
		itemLayout.setOnHoverListener(new HomeHoverListener());
	}

	public final void setName(CharSequence value) {
		nameView.setText(value);
	}

	public final void loadCover(String url) {
		this.activity.imageLoader.displayImage(url, coverView, DrawableIds.default_cover);
	}

	public final void setGameId(String gameId) {
		this.gameId = gameId;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, GameDetailActivity.class);
		intent.putExtra("GAMECENTER", 3);
		// The detail screen receives the stored gameId, which is null until setGameId has run.
		intent.putExtra("gameId", this.gameId);
		this.activity.startActivity(intent);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			// On focus the border is shown (0 is VISIBLE) and the cover container scales to 1.2;
			// GameAreaPanel draws the focused child last, so the enlarged tile stays on top.
			view.requestLayout();
			focusBorder.setVisibility(0);
			focusContainer.setScaleX(1.2F);
			focusContainer.setScaleY(1.2F);
			// When a tap recorded in onTouch brings focus in touch mode, the click is performed
			// here, because the first tap on a focusable view is used up taking focus. Any other
			// focus gain drops the recorded view.
			if (view.isInTouchMode() && view == this.touchView) {
				view.performClick();
			} else {
				this.touchView = null;
			}
		} else {
			view.requestLayout();
			// 4 is INVISIBLE, which hides the border without changing the layout size.
			focusBorder.setVisibility(4);
			focusContainer.setScaleX(1.0F);
			focusContainer.setScaleY(1.0F);
		}
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// The key listener sits on itemLayout, so its parent is this tile, which carries the
			// adapter's tag.
			GameAreaItem item = (GameAreaItem) view.getParent();
			int i = ((Integer) item.getTag()).intValue();
			// Right turns the page from the last or only panel (1, 3) and jumps to the last panel
			// for 4 and 5; left turns back from the first or only panel (0, 3, 5). Returning true
			// stops the default focus search, and every other case returns false so focus moves
			// normally.
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				if (i == 1 || i == 3) {
					this.activity.nextPage();
					return true;
				}
				if (i == 4 || i == 5) {
					this.activity.focusLastPanel();
					return true;
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				if (i == 0 || i == 3 || i == 5) {
					this.activity.previousPage();
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if ((event.getAction() == MotionEvent.ACTION_UP)
				&& (view.getOnFocusChangeListener() != null)) {
			// This listener runs before the view's own touch handling, so touchView is set before
			// this ACTION_UP gives the view focus; returning false leaves that handling in place.
			this.touchView = view;
		}
		return false;
	}

}
