/*
 * Shows one promotion activity, read from the "actInfo" extra, in a horizontal RecyclerView fed by
 * PromotionDetailsAdapter. onCreate builds a static GameInfo holding only the activity's game id.
 * When a started activity returns RESULT_OK, onActivityResult gives it the type name
 * "GameActivity" and passes it to MyGameActivity.downloadGame. onFocusChange passes focus from the
 * list into row 0. onDestroy unbinds the download button controller it can reach through
 * listHolder.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.control.promotion.holder.DetailBannerHolder;
import com.galdevik.tvmarket.control.promotion.holder.PromotionListHolder;
import com.galdevik.tvmarket.control.promotion.holder.PromotionInfoHolder;
import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.net.http.download.GameDownloadButtonController;
import com.galdevik.tvmarket.util.ViewUtils;

/**
 *
 *活动详情页
 *
 */
public class PromotionDetailsActivity extends BaseActivity implements View.OnFocusChangeListener {

	RecyclerView recyclerView;

	private PromotionDetailsAdapter adapter;

	private LinearLayoutManager layoutManager;

	/**
	 * Static, so it is shared by every instance. Each onCreate replaces it, so an older screen's
	 * onActivityResult acts on the game of the most recently created screen.
	 */
	public static GameInfo gameInfo;

	ActInfo actInfo;

	PromotionListHolder listHolder;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code qualifies; only the result code and the presence of gameInfo are
		// checked.
		if (resultCode == RESULT_OK && gameInfo != null) {
			gameInfo.setTypeName("GameActivity");
			MyGameActivity.downloadGame(this, gameInfo);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceIds.activity_details);
		ViewUtils.initDisplay((Context) this);
		ViewUtils.adaptView(this.getWindow().getDecorView());
		recyclerView = (RecyclerView) findViewById(ViewIds.details_recycler);
		adapter = new PromotionDetailsAdapter(this);
		layoutManager = new LinearLayoutManager(getApplicationContext());
		// The extra must be present, because the next lines call getGameId on it straight away.
		actInfo = (ActInfo) getIntent().getSerializableExtra("actInfo");
		gameInfo = new GameInfo();
		gameInfo.setGameId(actInfo.getGameId());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.setOnFocusChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stays null unless both listHolder and its adapter's header holder exist. Each link in
		// the chain is checked before it is dereferenced.
		GameDownloadButtonController downloader = null;
		// listHolder is set when the list row is bound. Any bound download button is unbound
		// once the screen is destroyed.
		if (listHolder != null && listHolder.getAdapter().getHeaderHolder() != null) {
			downloader = listHolder.getAdapter().getHeaderHolder().getDownloader();
		}
		if (downloader != null) {
			downloader.unbind();
		}
	}

	@Override
	public void onFocusChange(View itemView, boolean focused) {
		// The list can take the focus before its first layout (the window's first focus), when it has
		// no rows to pass it on to yet.
		if (itemView.hasFocus() && recyclerView.getChildCount() > 0) {
			// A non-null, non-empty URL means row 0 is cast to DetailBannerHolder; otherwise it is
			// cast to PromotionListHolder. For example, a URL of "" takes the list branch. The
			// cast throws ClassCastException if row 0 holds another holder type.
			if(actInfo.getUrl()!=null && !actInfo.getUrl().isEmpty()){
				View contentView = recyclerView.getChildAt(0);
				DetailBannerHolder holder = (DetailBannerHolder) recyclerView.getChildViewHolder(contentView);
				holder.button.requestFocus();
			}else {
				View contentView = recyclerView.getChildAt(0);
				PromotionListHolder detailHolder = (PromotionListHolder) recyclerView.getChildViewHolder(contentView);
				// This needs the nested list to have laid out its first entry, whose action button
				// receives the focus.
				View childZero = detailHolder.list.getChildAt(0);
				PromotionInfoHolder infoHolder = (PromotionInfoHolder) detailHolder.list.getChildViewHolder(childZero);
				infoHolder.actionButton.requestFocus();
			}

		}
	}
}
