/*
 * Base adapter for lists backed by a Group of AutoType items, with an image loader of its own.
 * Subclasses supply getView and can draw images through bindRoundImg. Positions map directly onto
 * the group, so an item's id is simply its position.
 */
package com.nordabex.tcltvmarket.control.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nordabex.tcltvmarket.model.entity.AutoType;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.utils.asynCache.ImageFetcher;

/**
 * 以 Group 为数据、带图片加载的列表适配器基类
 */
public abstract class BaseImgGroupAdapter<T extends AutoType> extends BaseAdapter {

	/**
	 * Never null: it starts empty and setGroup swaps null for an empty group, so getCount can call
	 * size() without a check.
	 */
	protected Group<T> group = new Group<T>();
	protected LayoutInflater mInflater;
	protected ImageFetcher mImageFetcher = new ImageFetcher();

	public BaseImgGroupAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void setGroup(Group<T> group) {
		// This does not call notifyDataSetChanged, so the caller must do that after replacing the
		// data.
		this.group = group == null ? new Group<T>() : group;
	}

	public Group<T> getGroup() {
		return group;
	}

	/** 列表里图片的尺寸 */
	public void setImageSize(int width, int height) {
		mImageFetcher.setImageSize(width, height);
	}

	/** 以圆角加载图片 */
	protected void bindRoundImg(String url, ImageView imageView, float round) {
		// The image is loaded through this adapter's own fetcher, so the size set in setImageSize
		// applies here; round is the corner radius passed on to the fetcher.
		mImageFetcher.loadImage(url, imageView, round);
	}

	@Override
	public int getCount() {
		return group.size();
	}

	@Override
	public Object getItem(int position) {
		return group.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
