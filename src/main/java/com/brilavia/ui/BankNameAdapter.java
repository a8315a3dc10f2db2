/*
 * Feeds a list view one row per bank name from a string array. Each row is inflated from
 * bankname_style, and its text view shows the name. A view passed back for reuse is only given new
 * text, not inflated again.
 */
package com.brilavia.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class BankNameAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater; 
	private String[] bankName;
	TextView nameTextView;
	public BankNameAdapter(Context context, String[] bn) {
		this.context = context;
		bankName = bn;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null array shows as an empty list. getItem and getView index the array directly, so
		// they rely on the list asking only for positions below this count.
		return bankName==null?0:bankName.length;
	}

	@Override
	public Object getItem(int position) {
		return bankName[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// Inflated with no parent, so the layout_ attributes on the row's root are not
			// applied.
			convertView = inflater.inflate(R.layout.bankname_style, null);
		}
		nameTextView = (TextView) convertView.findViewById(R.id.bankNameTextId);
		nameTextView.setText(bankName[position]);
		return convertView;
	}

}
