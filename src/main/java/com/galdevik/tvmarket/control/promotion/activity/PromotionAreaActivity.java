/*
 * Lists promotion activities (ActInfo) in a horizontal BaseRecyclerView and opens
 * PromotionDetailsActivity for a clicked item, passing it as the "actInfo" extra. The first load
 * in onCreate uses load; an X or MENU press reloads with refresh. The refreshing flag starts true,
 * is set true again before each key-triggered reload, and is cleared only through the static
 * resetRefreshing, which takes the activity as an argument. actInfos holds the items that
 * onItemClick indexes by position.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.decoration.SecondLeftOffsetDecoration;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.util.KeyCodes;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseRecyclerView;
import com.galdevik.tvmarket.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class PromotionAreaActivity extends BaseActivity implements OnItemClickListener{

	AppLogger logger = AppLogger.getLogger(PromotionAreaActivity.class);

	BaseRecyclerView recyclerView;

	LoadingView loadingView;

	PromotionAreaAdapter adapter;

	/**
	 * Starts true, so the flag is already set during the load that onCreate starts.
	 */
	boolean refreshing = true;

	List<ActInfo> actInfos = new ArrayList<>();

	Handler handler = new PromotionAreaHandler(this);

	private SecondLeftOffsetDecoration decoration;

	private LinearLayoutManager layoutManager;

	// Clears the refreshing flag; the passed value is ignored
	static boolean resetRefreshing(PromotionAreaActivity activity, boolean value) {
		activity.refreshing = false;
		return false;
	}

	private void loadActivities(boolean isFullScreen) {
		if(actInfos!=null){
			actInfos.clear();
		}
		loadingView.getLoadingHandler().sendEmptyMessage(9000);
		// The callback is given this activity for the response.
		PromotionAreaTaskCallback callback = new PromotionAreaTaskCallback(this);
		if(isFullScreen){
			ApiRequests.requestActList(getApplicationContext(), 0, callback, false)
					.build().refresh(getApplicationContext());
		}else {
			ApiRequests.requestActList(getApplicationContext(), 0, callback, false)
					.build().load(getApplicationContext());
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean consumed = true;
		final int action = event.getAction();
		final int keyCode = event.getKeyCode();

		if (action == KeyEvent.ACTION_DOWN) {
			// Only the first ACTION_DOWN of a press counts, so holding the key does not queue
			// repeated reloads.
			if((KeyCodes.isButtonX(keyCode) || (keyCode == KeyEvent.KEYCODE_MENU))&& event.getRepeatCount() == 0 ){
				// Set before the request is sent, so it is true by the time any response arrives.
				refreshing = true;
				loadActivities(true);
			}
			else {
				consumed = super.dispatchKeyEvent(event);
			}
		}else {
			consumed = super.dispatchKeyEvent(event);
		}

		return consumed;
	}

	@Override
	public final void onItemClick(View itemView, int position) {
		StatisticsAgent.onEvent(this,"3promotion_area_detail_click");
		Intent intent = new Intent(this, PromotionDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The position must be within actInfos; ArrayList.get throws IndexOutOfBoundsException for
		// a row that is missing after a clear.
		bundle.putSerializable("actInfo", actInfos.get(position));
		intent.putExtras(bundle);
		startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceIds.activity_promotion_area);

		ViewUtils.adaptView(this.getWindow().getDecorView());
		recyclerView = (BaseRecyclerView) findViewById(ViewIds.promotion_recycler);
		loadingView = (LoadingView) findViewById(ViewIds.promotion_loading);
		loadingView.setAttachedView(recyclerView);
		layoutManager = new LinearLayoutManager(getApplicationContext());
		adapter = new PromotionAreaAdapter(this);
		decoration = new SecondLeftOffsetDecoration();
		adapter.setListener(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.addItemDecoration(decoration);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		// Runs after loadingView and adapter are set, because loadActivities uses the loading view
		// at once.
		loadActivities(false);
		applyViewState(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}
}
