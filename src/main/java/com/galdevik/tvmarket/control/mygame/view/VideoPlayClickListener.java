/*
 * Click listener that starts PlayVideoActivity from the owner's context and passes the URL given
 * at construction as the videoUrl extra.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.content.Intent;
import android.view.View;

import com.galdevik.tvmarket.control.video.PlayVideoActivity;

final class VideoPlayClickListener implements View.OnClickListener {
	private String videoUrl;
	final GameDetailViewGroup owner;
	
	VideoPlayClickListener(GameDetailViewGroup paramGameDetailViewGroup, String videoUrl) {
		owner = paramGameDetailViewGroup;
		this.videoUrl = videoUrl;
	}
	
	public final void onClick(View paramView) {
		Intent intent = new Intent();
		intent.setClass(owner.context, PlayVideoActivity.class);
		// The extra is keyed by a plain string, so the receiving side has to use the same
		// spelling.
		intent.putExtra("videoUrl", videoUrl);
		owner.context.startActivity(intent);
	}
}
