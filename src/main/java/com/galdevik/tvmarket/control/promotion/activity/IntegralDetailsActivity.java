/*
 * Shows one goods item, passed in as a serialized GoodsInfo, in a horizontal RecyclerView whose
 * IntegralDetailsAdapter is given this activity. bindHolder and hasDetailPhotos are public helpers
 * that read the stored goodsInfo. onFocusChange hands focus from the list itself to a target view
 * inside row 0. The static isSeckill is overwritten by every onCreate from the "seckill" extra, so
 * it holds the value of the most recently created screen.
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

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.promotion.holder.IntegralDetailHolder;
import com.galdevik.tvmarket.control.promotion.holder.IntegralViewHolder;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.util.ViewUtils;

/**
 *
 *商品详情页
 *
 */
public class IntegralDetailsActivity extends BaseActivity implements View.OnFocusChangeListener {

	RecyclerView recyclerView;

	AppLogger logger = AppLogger.getLogger(IntegralDetailsActivity.class);

	private IntegralDetailsAdapter photoAdapter;

	private LinearLayoutManager layoutManager;

	GoodsInfo goodsInfo;

	private boolean firstFocus = true;

	int defaultPosition = 1;

	/**
	 * Static, so it is shared by all instances; the last onCreate to run decides its value.
	 */
	public static boolean isSeckill; // 是秒杀

	IntegralViewHolder orderHolder;

	/**
	 * Returns orderHolder, the holder that onActivityResult checks for null before use.
	 */
	public final IntegralViewHolder getOrderHolder(){
		return orderHolder;
	}

	/**
	 * The holder must be an IntegralDetailHolder, or the cast throws ClassCastException. While
	 * goodsInfo is null, the holder is left unbound.
	 */
	public final void bindHolder(RecyclerView.ViewHolder holder){
		IntegralDetailHolder detailHolder = (IntegralDetailHolder) holder;
		if(goodsInfo != null){
			detailHolder.bind(goodsInfo);
		}
	}

	public final boolean hasDetailPhotos()
	{
		// True when there is at least one detail photo. For example, a list of 2 photos gives true
		// and an empty list gives false.
		return goodsInfo.getDetailPhotos().size()==0?false:true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 triggers a refresh of the user info.
		if(requestCode == 3){
			refreshUserInfo();
		}else if(requestCode == 3 && orderHolder != null){
			orderHolder.loadOrderList();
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
		photoAdapter = new IntegralDetailsAdapter(this);
		layoutManager = new LinearLayoutManager(getApplicationContext());
		// getSerializableExtra returns null when no "goodsInfo" extra was put.
		goodsInfo = (GoodsInfo) getIntent().getSerializableExtra("goodsInfo");
		// The Boolean is unboxed here, so the caller must always supply "seckill".
		// IntegralExchangeActivity.onItemClick puts it on every path.
		isSeckill = (Boolean) getIntent().getSerializableExtra("seckill");
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(photoAdapter);
		recyclerView.setOnFocusChangeListener(this);

	}

	@Override
	public void onFocusChange(View view, boolean b) {
		// Only gaining focus matters; losing it does nothing.
		// The list can take the focus before its first layout, when it has no rows yet.
		if(b && recyclerView.getChildCount() > 0){
			// When the adapter reports exactly 3 items, every focus gain goes to focus_target in
			// row 0. With any other count, only the first gain goes to first_focus_target. After
			// that firstFocus stays false, and later gains leave focus where it lands.
			if(photoAdapter.getItemCount() == 3){
				View contentView = recyclerView.getLayoutManager().findViewByPosition(0);
				contentView.findViewById(ViewIds.focus_target).requestFocus();
			}else {
				if(firstFocus){
					View contentView = recyclerView.getLayoutManager().findViewByPosition(0);
					contentView.findViewById(ViewIds.first_focus_target).requestFocus();
					firstFocus = false;
				}
			}
		}

	}
}
