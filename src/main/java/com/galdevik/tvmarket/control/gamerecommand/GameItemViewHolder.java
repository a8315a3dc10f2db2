package com.galdevik.tvmarket.control.gamerecommand;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

/**
 * Holds the item layout and poster image views of one game item.
 */
final class GameItemViewHolder extends BaseViewHolder {
	final GameRecommandAdapter adapter;
	private RelativeLayout itemLayout;
	private ImageView posterImage;

	public GameItemViewHolder(GameRecommandAdapter gameRecommandAdapter,
			View view) {
		super(view);
		adapter = gameRecommandAdapter;
		this.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_recommand_item);
		this.posterImage = (ImageView) view.findViewById(R.id.iv_recommand_item_poster);
	}

	/**
	 * Loads the image at imagePath into the poster, with the default poster drawable passed along.
	 */
	public void loadImage(String imagePath) {
		adapter.imageLoader.displayImage(imagePath, posterImage,
				R.drawable.home_ad_default);
	}
}
