/*
 * Holds one game of a topic's game list. The adapter's bind step pushes display values through the
 * setters and stores gameId and gameType, which the click reads later. The click opens the market
 * GameDetailActivity for type 1 and ThirdGameDetailActivity for anything else, each with its own
 * extra key. Focus scales the content view up by a tenth, and photos load through the adapter's
 * callback.
 */
package com.galdevik.tvmarket.control.classify.special.gamelist;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.classify.detail.ThirdGameDetailActivity;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.MyRatingBar;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

/**
 * One game of a topic: photo, name, downloads, size and stars; opens the game's detail screen
 * (type 1: a market game, otherwise a third-party game).
 */
final class GameSpecialViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
	final GameSpecialAdapter adapter;
	private final View contentView;
	private final ImageView photoView;
	private final TextView nameView;
	private final TextView countView;
	private final TextView sizeView;
	private final MyRatingBar starView;
	/**
	 * Null until setGameId; both detail screens receive it as given.
	 */
	private String gameId;
	private Integer gameType;
	private GameInfo gameInfo;

	GameSpecialViewHolder(GameSpecialAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		ViewUtils.adaptView(itemView);
		contentView = itemView.findViewById(ViewIds.special_game_content);
		photoView = (ImageView) itemView.findViewById(ViewIds.special_game_photo);
		nameView = (TextView) itemView.findViewById(ViewIds.special_game_name);
		countView = (TextView) itemView.findViewById(ViewIds.special_game_count);
		sizeView = (TextView) itemView.findViewById(ViewIds.special_game_size);
		starView = (MyRatingBar) itemView.findViewById(ViewIds.special_game_star);
		// Click, focus and hover go on the inner content view, so that is the view the focus
		// handler scales.
		contentView.setOnClickListener(this);
		contentView.setOnFocusChangeListener(this);
		contentView.setOnHoverListener(new HoverListener());
	}

	View getContentView() {
		return contentView;
	}

	void setGameName(String name) {
		nameView.setText(name);
	}

	void setDownloadCount(int count) {
		countView.setText("下载: " + count);
	}

	void setStarLevel(int level) {
		starView.setRating(level);
	}

	void setPhotoUrl(String url) {
		// Shows the default cover until the image at url is loaded.
		adapter.callback.displayImage(url, photoView, DrawableIds.game_cover_default);
	}

	void setGameSize(float megabytes) {
		// Printed as a Java float, e.g. 12.5f shows "12.5M" and 12f shows "12.0M".
		sizeView.setText("大小: " + megabytes + "M");
	}

	void setGameId(String gameId) {
		this.gameId = gameId;
	}

	void setGameType(Integer gameType) {
		this.gameType = gameType;
	}

	void setGameInfo(GameInfo gameInfo) {
		this.gameInfo = gameInfo;
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		// A null type, or any value other than 1, opens the third-party screen.
		if (gameType != null && gameType.intValue() == 1) {
			intent = new Intent(adapter.activity, GameDetailActivity.class);
			intent.putExtra("gameId", gameId);
		} else {
			intent = new Intent(adapter.activity, ThirdGameDetailActivity.class);
			// "ThirdGameId" is the key ThirdGameDetailActivity reads its id from.
			intent.putExtra("ThirdGameId", gameId);
		}
		adapter.activity.startActivity(intent);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// 1.1 enlarges the focused item and 1.0 restores it when focus leaves.
		float scale = hasFocus ? 1.1f : 1.0f;
		view.setScaleX(scale);
		view.setScaleY(scale);
	}
}
