/*
 * View holder for one game poster cell: the constructor looks up the item layout and poster image
 * once, and loadImage hands a path to the owning adapter's shared icon loader to draw into that
 * image.
 */
package com.galdevik.tvmarket.control.gamerecommand;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

final class GameItemViewHolder extends BaseViewHolder {
	/**
	 * Owning adapter, kept so every holder it creates draws through the same loader instance.
	 */
	final GameRecommandAdapter adapter;
	private RelativeLayout itemLayout;
	private ImageView posterImage;

	public GameItemViewHolder(GameRecommandAdapter gameRecommandAdapter,
			View view) {
		super(view);
		adapter = gameRecommandAdapter;
		this.itemLayout = (RelativeLayout) view.findViewById(ViewIds.itemLayout);
		this.posterImage = (ImageView) view.findViewById(ViewIds.posterImage);
	}

	public void loadImage(String imagePath) {
		// Passes the default poster drawable id along with the path, to be used for this image
		// view.
		adapter.imageLoader.displayImage(imagePath, posterImage,
				DrawableIds.defaultPoster);
	}
}
