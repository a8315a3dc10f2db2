/*
 * Card layout that inflates its child views into itself and hands them out through getters, so
 * callers fill in the title, status, icon, thumbnail and loading state. The play button is wired
 * to one click listener built from this card.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;

public final class GameDetailCardView extends LinearLayout {
	private GameDetailLoading loadingView;
	private ImageView playButton;
	private ImageView iconImage;
	TextView titleText;
	private TextView statusText;
	ImageView thumbImage;

	/**
	 * The listener is built during field initialization, which runs before the constructor body,
	 * so it already exists when the play button is wired.
	 */
	private View.OnClickListener clickListener = new ItemClickListener(this);

	public GameDetailCardView(Context paramContext) {
		super(paramContext);
		// Passing true attaches the inflated layout to this card, so the lookups below search the
		// card's own children.
		View localView = LayoutInflater.from(paramContext).inflate(
				ResourceIds.game_detail_card, this, true);
		this.loadingView = ((GameDetailLoading) localView
				.findViewById(ViewIds.loading_view));
		this.playButton = ((ImageView) localView
				.findViewById(ViewIds.play_button));
		this.iconImage = ((ImageView) localView
				.findViewById(ViewIds.icon_image));
		this.titleText = ((TextView) localView
				.findViewById(ViewIds.title_text));
		this.statusText = ((TextView) localView
				.findViewById(ViewIds.status_text));
		this.thumbImage = ((ImageView) localView
				.findViewById(ViewIds.thumb_image));
		this.playButton.setOnClickListener(this.clickListener);
		// Down-focus points at the button itself, so a D-pad down press keeps focus on the play
		// button.
		this.playButton.setNextFocusDownId(ViewIds.play_button);
	}

	public final ImageView getThumbImage() {
		return this.thumbImage;
	}

	public final TextView getStatusText() {
		return this.statusText;
	}

	public final TextView getTitleText() {
		return this.titleText;
	}

	public final ImageView getIconImage() {
		return this.iconImage;
	}

	public final GameDetailLoading getLoadingView() {
		return this.loadingView;
	}

	public final ImageView getPlayButton() {
		return this.playButton;
	}
}
