/*
 * Feeds a list of BankItem to a spinner or list; each row is a TextView with the bank's icon on
 * the left and its name.
 */
package com.galdevik.api.pay.ui.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The bank list of the bank spinner: icon and name of each bank. */
public class BankListAdapter extends BaseAdapter {

	private final Context context;
	private final List<BankItem> items;

	public BankListAdapter(Context context, List<BankItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public BankItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the BankItem's own id, not the position.
		return items.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView; anything else gets a new one.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		BankItem item = items.get(position);
		view.setText(item.name);
		// Only the left drawable is set; 0 means none for the other sides.
		view.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
		return view;
	}
}
