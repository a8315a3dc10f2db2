/*
 * Adapter for a grid of launchable apps, given as ResolveInfo entries. Each cell shows the entry's
 * icon and label, read from the PackageManager, and reuses the my-games item layout.
 */
package com.nordabex.tcltvmarket.control.manage.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;

import java.util.List;

/**
 * 已安装应用的网格: 图标和名称
 */
public class AddAppAdapter extends BaseAdapter {

	private final List<ResolveInfo> apps;
	private final PackageManager packageManager;
	private final LayoutInflater inflater;

	public AddAppAdapter(Context context, List<ResolveInfo> apps) {
		this.apps = apps;
		this.packageManager = context.getPackageManager();
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView are never asked for a position.
		return apps == null ? 0 : apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mygame, parent, false);
		}
		// The icon and label are loaded from the PackageManager every time a cell is bound;
		// nothing is cached between binds.
		ResolveInfo info = apps.get(position);
		((ImageView) convertView.findViewById(R.id.mygame_item_icon)).setImageDrawable(info.loadIcon(packageManager));
		((TextView) convertView.findViewById(R.id.mygame_item_name)).setText(info.loadLabel(packageManager));
		return convertView;
	}
}
