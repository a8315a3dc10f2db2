/*
 * Adapter for OrderFormFragment's order list, using two row layouts. The row at selectedPosition
 * uses order_focused_item, which shows every order field: date, scrolling item list, total, state,
 * express company and number, consignee, phone and address. All other rows use order_item, which
 * has labelled date, items, state and total. OrderFormFragment's listeners write selectedPosition
 * and then call notifyDataSetChanged, so rows are rebound and change layout. The static helpers on
 * OrderFormFragment build the HTML text, and the fragment's resources supply the labels. setOrders
 * must run before the ListView asks for rows.
 */
package com.nordabex.tcltvmarket.shop.fragment;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.shop.entity.OrderInfo;
import com.nordabex.tcltvmarket.utils.DateTimeUtilitis;
import com.nordabex.tcltvmarket.view.costom.ScrollForeverTextView;

import java.text.DecimalFormat;

public class MyListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Group<OrderInfo> orders;
	/**
	 * Index of the expanded row, or -1 when no row is expanded. Written by OrderFormFragment's
	 * selection, click and focus code.
	 */
	int selectedPosition = -1;
	final OrderFormFragment fragment;

	public MyListAdapter(OrderFormFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Replaces the data and builds the inflater from the given context. getCount and getView
	 * dereference these, so this call comes first.
	 */
	static void setOrders(MyListAdapter adapter, Group<OrderInfo> orders, Context context) {
		adapter.orders = orders;
		adapter.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public static final int VALUE_NOR = 0;
	public static final int VALUE_FOCUS = 1;

	/**
	 * Separate view types let the ListView recycle expanded and normal rows in separate pools. A
	 * convertView's tag then always matches the holder class cast below.
	 */
	@Override
	public int getItemViewType(int position) {
		return selectedPosition == position ? VALUE_FOCUS : VALUE_NOR;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns (0 and 1).
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch (type) {
		case VALUE_FOCUS:
			FocusedOrderViewHolder foHolder;
			// The first inflation of each type caches its child views in a holder stored as the
			// tag. Recycled views skip the findViewById lookups.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.order_focused_item, null);
				foHolder = new FocusedOrderViewHolder(fragment);
				foHolder.dateText = (TextView) convertView.findViewById(R.id.focus_date_label);
				foHolder.itemsText = (ScrollForeverTextView) convertView.findViewById(R.id.focus_order_items);
				foHolder.priceText = (TextView) convertView.findViewById(R.id.focus_total_price);
				foHolder.stateText = (TextView) convertView.findViewById(R.id.focus_state_label);
				foHolder.expressCompanyText = (TextView) convertView.findViewById(R.id.company_label);
				foHolder.expressNoText = (TextView) convertView.findViewById(R.id.nu_label);
				foHolder.userNameText = (TextView) convertView.findViewById(R.id.username_label);
				foHolder.phoneText = (TextView) convertView.findViewById(R.id.phone_label);
				foHolder.addressText = (TextView) convertView.findViewById(R.id.address_label);
				convertView.setTag(foHolder);
			} else {
				foHolder = (FocusedOrderViewHolder) convertView.getTag();
			}
			// createTime is a long that is formatted as yyyy-MM-dd. This row has no date label
			// prefix, unlike the normal row.
			foHolder.dateText.setText(DateTimeUtilitis.transferLongToDate("yyyy-MM-dd", orders.get(position)
					.getCreateTime()));
			foHolder.itemsText.setText(Html.fromHtml(OrderFormFragment.getOrderItemsText(fragment, orders.get(position)
					.getOrderItems())));
			foHolder.itemsText.setFocus(true);
			// Builds the ruby symbol plus the total in "#.00" form (35 becomes "35.00"), wraps it
			// in boldText's colored bold markup, then parses it with Html.fromHtml.
			foHolder.priceText.setText(Html.fromHtml(OrderFormFragment.boldText(fragment,
					fragment.getResources().getString(R.string.ruby_symbol)
							+ new DecimalFormat("#.00").format(orders.get(position).getTotalPrice()))));
			foHolder.stateText.setText(Html.fromHtml(OrderFormFragment.boldText(fragment, OrderFormFragment
					.getStateText(fragment, orders.get(position).getState()))));
			// A null express company or number is shown as an empty string. Orders that have not
			// shipped yet leave these blank.
			if (orders.get(position).getExpressCompany() == null) {
				foHolder.expressCompanyText.setText("");
			} else {
				foHolder.expressCompanyText.setText(orders.get(position).getExpressCompany());
			}
			if (orders.get(position).getExpressNo() == null) {
				foHolder.expressNoText.setText("");
			} else {
				foHolder.expressNoText.setText(orders.get(position).getExpressNo());
			}
			foHolder.userNameText.setText(fragment.getResources().getString(R.string.consignee_label)
					+ orders.get(position).getUserName());
			foHolder.phoneText.setText(fragment.getResources().getString(R.string.phone_label)
					+ orders.get(position).getPhone());
			foHolder.addressText.setText(orders.get(position).getAddress());
			break;
		case VALUE_NOR:
			NormalOrderViewHolder noHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.order_item, null);
				noHolder = new NormalOrderViewHolder(fragment);
				noHolder.dateText = (TextView) convertView.findViewById(R.id.date_label);
				noHolder.itemsText = (TextView) convertView.findViewById(R.id.order_items);
				noHolder.stateText = (TextView) convertView.findViewById(R.id.state_label);
				noHolder.priceText = (TextView) convertView.findViewById(R.id.total_price);
				convertView.setTag(noHolder);
			} else {
				noHolder = (NormalOrderViewHolder) convertView.getTag();
			}
			// The normal row puts a localized label before each value, while the expanded row
			// shows most values bare.
			noHolder.dateText.setText(fragment.getResources().getString(R.string.date_label)
					+ DateTimeUtilitis.transferLongToDate("yyyy-MM-dd", orders.get(position).getCreateTime()));
			noHolder.itemsText.setText(Html.fromHtml(fragment.getResources().getString(R.string.item_label) +
					OrderFormFragment.getOrderItemsText(fragment, orders.get(position).getOrderItems())));
			// The state is unboxed with intValue() here; the expanded row relies on implicit
			// unboxing of the same getter.
			noHolder.stateText.setText(Html.fromHtml(fragment.getResources().getString(R.string.order_state_label)
					+ OrderFormFragment.boldText(fragment,
					OrderFormFragment.getStateText(fragment, orders.get(position).getState().intValue()))));
			// Same price text as the expanded row, with the total_price_label prefix added outside
			// the bold markup.
			noHolder.priceText.setText(Html.fromHtml(fragment.getResources().getString(R.string.total_price_label)
					+ OrderFormFragment.boldText(fragment,
					fragment.getResources().getString(R.string.ruby_symbol)
							+ new DecimalFormat("#.00").format(orders.get(position).getTotalPrice())
									.toString())));
			break;
		default:
			break;
		}
		return convertView;
	}

	/** 选中的订单行: 订单全部信息 */
	private static class FocusedOrderViewHolder {
		final OrderFormFragment fragment;
		TextView dateText;
		ScrollForeverTextView itemsText;
		TextView priceText;
		TextView stateText;
		TextView expressCompanyText;
		TextView expressNoText;
		TextView userNameText;
		TextView phoneText;
		TextView addressText;

		FocusedOrderViewHolder(OrderFormFragment fragment) {
			this.fragment = fragment;
		}
	}

	/** 普通订单行 */
	private static class NormalOrderViewHolder {
		final OrderFormFragment fragment;
		TextView dateText;
		TextView itemsText;
		TextView priceText;
		TextView stateText;

		NormalOrderViewHolder(OrderFormFragment fragment) {
			this.fragment = fragment;
		}
	}
}
