/*
 * Holds one game row and reacts to a TV remote and to touch. Gaining focus scales the container to
 * 110 %, shows the cover image and scrolls the RecyclerView to pull the row toward its centre;
 * losing focus undoes this. A click opens GameDetailActivity for the stored game id. onKey
 * throttles left and right presses through the activity's shared lastEventTime and stops them at
 * the list ends.
 */
package com.galdevik.tvmarket.control.classify.area;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.home.HomeHoverHelper;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

final class GameItemViewHolder extends BaseViewHolder
		implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener {

	final GameAreaAdapter2 owner;
	private ImageView coverImage = null;
	private RelativeLayout container = null;
	private ImageView iconImage = null;
	private TextView nameText = null;
	private String gameId;
	private View focusedView;

	public GameItemViewHolder(GameAreaAdapter2 owner, View childView) {
		super(childView);
		this.owner = owner;
		ViewUtils.injectViews(childView);
		container = (RelativeLayout) childView.findViewById(ViewIds.GAME_CONTAINER);
		coverImage = (ImageView) childView.findViewById(ViewIds.COVER_IMAGE);
		iconImage = (ImageView) childView.findViewById(ViewIds.ICON_IMAGE);
		nameText = (TextView) childView.findViewById(ViewIds.NAME_TEXT);
		childView.setOnFocusChangeListener(this);
		childView.setOnClickListener(this);
		childView.setOnKeyListener(this);
		childView.setOnTouchListener(this);
		childView.setOnHoverListener(new HomeHoverHelper.HoverListener());
	}

	public void setName(CharSequence name) {
		nameText.setText(name);
	}

	public void loadImage(String icon) {
		owner.parentAdapter.displayImage(icon, iconImage, DrawableIds.DEFAULT_COVER);
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, GameDetailActivity.class);
		intent.putExtra("GAMECENTER", 3);
		intent.putExtra("gameId", gameId);
		owner.activity.startActivity(intent);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			v.requestLayout();
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			// Scroll amount is the row's screen x minus half the RecyclerView width minus a
			// quarter of the row width. Example: width 1920, row width 200, x 1200 gives
			// 1200-960-50 = 190 px right; x 400 gives -610, a scroll left.
			if (location[0] > owner.recyclerView.getWidth() / 2)
				owner.recyclerView.smoothScrollBy(
						location[0] - (owner.recyclerView.getWidth() / 2) - (v.getWidth() / 4),
						0);
			if (location[0] < owner.recyclerView.getWidth() / 2)
				owner.recyclerView.smoothScrollBy(
						location[0] - (owner.recyclerView.getWidth() / 2) - (v.getWidth() / 4),
						0);
			coverImage.setVisibility(View.VISIBLE);
			container.setScaleX(1.1f);
			container.setScaleY(1.1f);
			// A tap first marks the row in onTouch; when that same row then gains focus in touch
			// mode, the tap becomes a click. Any other focus gain clears the mark.
			if (v.isInTouchMode() && v == focusedView){
                v.performClick();
            }else {
                focusedView = null;
            }
		} else {
			v.requestLayout();
			coverImage.setVisibility(View.INVISIBLE);
			container.setScaleX(1.0f);
			container.setScaleY(1.0f);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int pos = owner.recyclerView.getChildAdapterPosition(v);
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_RIGHT: {
					//判断系统切换速度以及是否是最后一个item
					if (System.currentTimeMillis() - owner.activity.lastEventTime < 400L
							|| pos == owner.getItemCount() - 1) {
						// Returning true consumes the press so focus stays put, and lastEventTime
						// is not updated. Example: last accepted press at 0 ms, then presses at
						// 300 and 450 ms: 300 is consumed, 450 moves focus.
						return true;
					}
					owner.activity.lastEventTime = System.currentTimeMillis();
					break;
				}
				case KeyEvent.KEYCODE_DPAD_LEFT: {
					//判断系统切换速度以及是否是第一个item
					if (System.currentTimeMillis() - owner.activity.lastEventTime < 400L
							|| pos == 0) {
						// The timestamp is shared with the right key, so a left press soon after a
						// right press is also blocked.
						return true;
					}
					owner.activity.lastEventTime = System.currentTimeMillis();
					break;
				}
				default: {
					break;
				}
			}
		}
		return false;
	}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP){
            if (v.getOnFocusChangeListener() != null){
                focusedView = v;
            }
        }
        return false;
    }
}
