/*
 * Binds CollectionInfo entries to list rows that show an icon, name, star rating, size and
 * download count, with download and delete buttons. getView inflates a row once and keeps its
 * child views in a CollectionViewHolder stored as the row's tag. On every call it refreshes the
 * texts and listeners. Each button's tag holds the row position, which the two listener classes
 * read to look up the entry in group and forward it to buttonClickListener.
 */
package com.nordabex.tcltvmarket.control.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.common.adapter.BaseImgGroupAdapter;
import com.nordabex.tcltvmarket.model.entity.CollectionInfo;
import com.nordabex.tcltvmarket.utils.StringTool;

public class CollectionAdapter extends BaseImgGroupAdapter<CollectionInfo> {
	private Context context;
	private LayoutInflater inflater = null;
	/**
	 * Package-private so the listener classes in this package can call it. Only the two-argument
	 * constructor sets it.
	 */
	CollectionAdapter$CollectionButtonClickInterface buttonClickListener;
	private View.OnClickListener itemClickListener = new ItemClickListener(this); 

	public CollectionAdapter(Context context) {
		super(context);
	}

	public CollectionAdapter(Context context,
			CollectionAdapter$CollectionButtonClickInterface buttonClickListener) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.buttonClickListener = buttonClickListener;
		
		setImageSize(110, 110);
		mImageFetcher.setLoadingImage(2130837537);
	}
	
	@SuppressLint("WrongViewCast")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectionViewHolder holder = null;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// child views are looked up once. Recycled rows reuse the holder kept in their tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(2130903216,
					null);
			holder = new CollectionViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.ratingBar = (ProgressBar) convertView.findViewById(R.id.star_level_bar);
			holder.starText = (TextView) convertView.findViewById(R.id.star_level_text);
			holder.downloadCount = (TextView) convertView.findViewById(R.id.down_counts_text);
			holder.sizeText = (TextView) convertView.findViewById(R.id.size);
			holder.downloadButton = (Button) convertView.findViewById(R.id.download_button);
			holder.deleteButton = (Button) convertView.findViewById(R.id.delete_button);
			
			// With a maximum of 5, the star level is used directly as progress; for example, level
			// "3" fills three fifths of the bar.
			holder.ratingBar.setMax(5);
			
			convertView.setTag(holder);
		} else {
			holder = (CollectionViewHolder) convertView.getTag();
		}
		CollectionInfo data = this.group.get(position);
		if (null != data) {
			holder.name.setText(data.getName());
			// getStarLevel must hold a whole-number string, or parseInt throws
			// NumberFormatException.
			holder.ratingBar.setProgress(Integer.parseInt(data.getStarLevel()));
			holder.starText.setText(data.getStarLevel()+context.getString(2131231074));
			holder.sizeText.setText(StringTool.StringToFloat(data.getSize()) + context.getString(2131231075));
			holder.downloadCount.setText(data.getDownCounts() + context.getString(2131231073));
			bindRoundImg(data.getIconMin(), holder.icon, 10);
			
			// New listener objects are attached on each bind. They find their row only through the
			// button tags set below.
			holder.downloadButton.setOnClickListener(new CollectionAdapter$DownLoadorInstallListern(this));
			holder.deleteButton.setOnClickListener(new CollectionAdapter$CollectionDeleteListern(this));
			convertView.setOnClickListener(itemClickListener);
		}
		// Positions are written even when the entry is null, so a recycled row never keeps the
		// previous row's position. The row's own position is stored under the key
		// convertView.getId(), beside the holder tag.
		convertView.setTag(convertView.getId(), position);
		holder.downloadButton.setTag(position);
		holder.deleteButton.setTag(position);
		return convertView;
	}

}
