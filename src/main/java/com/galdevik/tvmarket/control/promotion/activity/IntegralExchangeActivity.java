/*
 * Lists exchangeable goods in a horizontal RecyclerView and opens IntegralDetailsActivity for a
 * clicked item. Pressing the X button or MENU reloads the list. loadGoods empties goodsList and
 * asks ApiRequests for the goods, passing a GoodsListCallback that holds this activity;
 * key-triggered reloads use refresh, and the first load in onCreate uses load. At most one
 * IntegralCountDownTimer runs, held in countDownTimer: startCountDown cancels the previous timer
 * before starting another, and reloads and onDestroy cancel it too. The static
 * RewardExchangeView.running is set true in onCreate and false in onDestroy.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.app.FeatureFlags;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.decoration.SecondLeftOffsetDecoration;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.promotion.holder.GoodsItemViewHolder;
import com.galdevik.tvmarket.control.promotion.view.RewardExchangeView;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.util.KeyCodes;
import com.galdevik.tvmarket.util.TimeHelper;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class IntegralExchangeActivity extends BaseActivity implements OnItemClickListener{

	AppLogger logger = AppLogger.getLogger(IntegralExchangeActivity.class);

	IntegralExchangeAdapter adapter;

	RecyclerView recyclerView;

	private SecondLeftOffsetDecoration itemDecoration;

	private LinearLayoutManager layoutManager;

	IntegralCountDownTimer countDownTimer;

	RewardExchangeView rewardView;

	LoadingView loadingView;

	/**
	 * onItemClick indexes this list by row position, so its order must match the rows the adapter
	 * shows.
	 */
	List<GoodsInfo> goodsList = new ArrayList<>();

	List<String> nameList = new ArrayList<>();

	Handler handler = new IntegralExchangeHandler(this);

	/** The countdown runnable's and the adapter's name for the static startCountDown. */
	final void startCountDown(GoodsItemViewHolder holder) {
		startCountDown(this, holder);
	}

	// Starts a one-second countdown for the given holder
	static void startCountDown(IntegralExchangeActivity activity, GoodsItemViewHolder holder) {
		// The length is re-read from TimeHelper on each call, so a restart counts down from the
		// current remaining time. The 1000 ms interval gives one tick per second.
		long millisInFuture = TimeHelper.getRemainingMillis();
		// Cancelling before replacing the timer keeps two timers from updating holders at the same
		// time.
		if (activity.countDownTimer != null) {
			activity.countDownTimer.cancel();
		}
		activity.countDownTimer = new IntegralCountDownTimer(activity, millisInFuture, 1000L, holder);
		activity.countDownTimer.start();
	}

	private void loadGoods(boolean isFullScreen) {
		// Notifying right after clearing keeps the adapter's item count in step with the now empty
		// list while the request is pending.
		goodsList.clear();
		adapter.notifyDataSetChanged();
		loadingView.getLoadingHandler().sendEmptyMessage(9000);
		GoodsListCallback callback = new GoodsListCallback(this);
		// Both branches send the same request; they differ only in calling refresh or load on the
		// built request.
		if(isFullScreen){
			ApiRequests.requestGoodsList(getApplicationContext(), 0, callback, false)
					.build().refresh(getApplicationContext());
		}else {
			ApiRequests.requestGoodsList(getApplicationContext(), 0, callback, false)
					.build().load(getApplicationContext());
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Stays true for a handled X or MENU press, so that press is swallowed and never reaches
		// super.
		boolean consumed = true;
		final int action = event.getAction();
		final int keyCode = event.getKeyCode();

		if (action == KeyEvent.ACTION_DOWN) {
			// Only the first ACTION_DOWN of a press counts (repeat count 0), so holding the key
			// down reloads once. Key-up events go to super.
			if((KeyCodes.isButtonX(keyCode) || (keyCode == KeyEvent.KEYCODE_MENU)) && event.getRepeatCount() == 0 ){
				// The running timer is stopped before the rows it was given are cleared by the
				// reload.
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				loadGoods(true);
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
	public final void onItemClick(View itemView, int position){
		itemView.requestFocus();
		StatisticsAgent.onEvent(this,"3promotion_integral_goods_click");
		Intent intent = new Intent(this, IntegralDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("goodsInfo", goodsList.get(position));
		// "seckill" is true only for the item at position 0 and only when
		// FeatureFlags.debugEnabled is set. Every other case puts false, so the extra is always
		// present.
		if(position==0&& FeatureFlags.debugEnabled){
			bundle.putSerializable("seckill", true); // 秒杀
		}else {
			bundle.putSerializable("seckill", false); // 非秒杀
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any view exists and cleared in onDestroy.
		RewardExchangeView.running = true;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceIds.activity_integral_exchange);
		ViewUtils.initDisplay((Context) this);
		ViewUtils.adaptView(this.getWindow().getDecorView());
		recyclerView = (RecyclerView) findViewById(ViewIds.exchange_recycler);
		rewardView = (RewardExchangeView) findViewById(ViewIds.reward_view);
		loadingView = (LoadingView) findViewById(ViewIds.exchange_loading);
		loadingView.setAttachedView(recyclerView);
		layoutManager = new LinearLayoutManager(getApplicationContext());
		adapter = new IntegralExchangeAdapter(this);
		itemDecoration = new SecondLeftOffsetDecoration();
		adapter.setListener(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.addItemDecoration(itemDecoration);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		rewardView.setSuffix(BaseApplication.getContext().getResources().getString(Layouts.reward_suffix));
		// Must come after loadingView and adapter are assigned, since loadGoods uses both right
		// away.
		loadGoods(false);
		applyViewState(true);
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled before the activity goes away.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		RewardExchangeView.running = false;
		rewardView.stop();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}
}
