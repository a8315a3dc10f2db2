/*
 * Binds a row that shows a goods title above a horizontal nested list of items. The constructor
 * hands the row's views to the activity, refreshes user info, and wires the nested RecyclerView to
 * its adapter, spacing decoration and horizontal layout manager. bind then sets the title and
 * passes the goods to that adapter. When the nested list itself takes focus, the static
 * scrollToStart flag decides whether focus moves to the first child's button or to the last
 * visible child's layout.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.promotion.activity.IntegralDetailsActivity;
import com.galdevik.tvmarket.control.promotion.adapter.IntegralDetailsAdapter;
import com.galdevik.tvmarket.control.promotion.decoration.ItemSpacingDecoration;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.util.ViewUtils;

public class IntegralDetailHolder extends
		RecyclerView.ViewHolder implements View.OnFocusChangeListener {
	AppLogger logger = AppLogger
			.getLogger(IntegralDetailHolder.class);
	private GoodsInfo goodsInfo;
	private TextView titleText;
	private IntegralDetailsAdapter adapter;
	public RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private IntegralDetailsActivity activity;
	/**
	 * Static, so one value is shared by every instance. true sends focus to the first child, false
	 * to the last visible child, and the false path resets it to true after use.
	 */
	public static boolean scrollToStart = true;
	private RecyclerView parentRecycler;
	private ItemSpacingDecoration itemDecoration;

	public IntegralDetailHolder(View itemView, IntegralDetailsActivity act,
			RecyclerView recyclerView) {
		super(itemView);
		this.parentRecycler = recyclerView;
		this.activity = act;
		ViewUtils.inject(itemView);
		titleText = (TextView) itemView.findViewById(ViewIds.integral_title);
		this.recyclerView = (RecyclerView) itemView
				.findViewById(ViewIds.integral_goods_list);
		activity.bindViews(itemView, true);
		activity.refreshUserInfo();
		layoutManager = new LinearLayoutManager(activity);
		adapter = new IntegralDetailsAdapter(parentRecycler, this.recyclerView,
				activity);
		itemDecoration = new ItemSpacingDecoration();
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		this.recyclerView.addItemDecoration(itemDecoration);
		this.recyclerView.setLayoutManager(layoutManager);
		this.recyclerView.setAdapter(adapter);
		// The listener sits on the nested list so that focus landing on the list container is
		// passed down to a child view.
		this.recyclerView.setOnFocusChangeListener(this);
	}

	public final void bind(GoodsInfo goodsInfo) {
		this.goodsInfo = goodsInfo;
		titleText.setText(goodsInfo.getTitle());
		logger.debug(goodsInfo.toString());
		adapter.setGoods(goodsInfo);
	}

	@Override
	public void onFocusChange(View view, boolean onFocus) {

		if (onFocus) {

			if (scrollToStart) {
				// Only this holder's own nested list triggers the redirect.
				if (view.getId() == recyclerView.getId()) {
					// With an empty list getChildAt(0) returns null and focus stays on the list.
					View child = recyclerView.getChildAt(0);
					if (child != null) {
						Button btn = (Button) child.findViewById(ViewIds.item_button);
						btn.requestFocus();
					}
				}
			} else {
				// With 4 visible children, index is 3, so the fourth child's last_item_layout
				// takes focus and the outer list scrolls 1000 px left. With no children, index is
				// -1, nothing is focused, but the flag is still reset.
				int index = recyclerView.getChildCount() - 1;
				if (index > 0) {
					View child = recyclerView.getChildAt(index);
					RelativeLayout btn = (RelativeLayout) child
							.findViewById(ViewIds.last_item_layout);
					btn.requestFocus();
					parentRecycler.smoothScrollBy(-1000, 0);

				} else if (index == 0) {
					// only one child: focus the first item
					View child = recyclerView.getChildAt(0);
					RelativeLayout btn = (RelativeLayout) child
							.findViewById(ViewIds.first_item_layout);
					btn.requestFocus();
				}
				scrollToStart = true;
			}

		}

	}

}
