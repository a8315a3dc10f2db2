/*
 * Shows games two per list item, a top card and a bottom card, each with a name and a rounded
 * large photo sized from the screen width. The constructor computes itemSize once from
 * BaseApplication.mScreenWidth. getView applies margins that differ for screens exactly 1280 wide.
 * The indices tagged on the two click targets let the shared listener hand the tapped game to the
 * callback set by setImgOnClick.
 */
package com.nordabex.tcltvmarket.control.land.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.common.adapter.BaseImgGroupAdapter;
import com.nordabex.tcltvmarket.model.entity.GameInfo;

import java.util.List;

/**
 * Function: 每日推荐未选中项和选项的ListView的Adapter
 * 
 */
public class HorizontalListViewAdapter extends BaseImgGroupAdapter<GameInfo> {

	private View.OnClickListener clickListener = new ClassifyClickListener(this);
	int itemSize ;
	ClassifyItemImgClick imgClickListener;

    public HorizontalListViewAdapter(Context context) {
        super(context);
        // A width of 1280 gives 320-9 = 311, and 1920 gives 480-50 = 430. The value is read only
        // here, so a later change to mScreenWidth does not resize items.
        if(BaseApplication.mScreenWidth == 1280){
        	itemSize = BaseApplication.mScreenWidth/4-9;
        }else {
        	itemSize = BaseApplication.mScreenWidth/4-50;
        }
    }
	

	/**
	 * Any view wired to this listener must carry an Integer tag inside the group's range, because
	 * onClick unboxes the tag and indexes the group with it.
	 */
	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	@Override
	public int getCount() {
		// Two games per item: 7 games give 3 items, and the seventh is not shown.
		return group.size() / 2;
	}

	@Override
	public long getItemId(int position) {
		return group.size() / 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler viewhodler = null;
		if (convertView == null) {
			viewhodler = new ViewHodler();
			convertView = mInflater.inflate(R.layout.horizontallistview_item, null);
			viewhodler.ivTop = (ImageView) convertView.findViewById(R.id.iv_top_horizontallistview_item);
			viewhodler.ivBotom = (ImageView) convertView.findViewById(R.id.iv_botom_horizontallistview_item);
			viewhodler.tvTop = (TextView) convertView.findViewById(R.id.tv_top_horizontallistview_item);
			viewhodler.tvBottom = (TextView) convertView.findViewById(R.id.tv_bottom_horizontallistview_item);
			viewhodler.ivContentBottom = (ImageView) convertView.findViewById(R.id.iv_content_bottom);
			viewhodler.ivContentTop = (ImageView) convertView.findViewById(R.id.iv_content_top);
			viewhodler.topView = convertView.findViewById(R.id.root_top_horizontallistview_item);
			viewhodler.bottomView = convertView.findViewById(R.id.root_bottom_horizontallistview_item);
			convertView.setTag(viewhodler);
		} else {
			viewhodler = (ViewHodler) convertView.getTag();
		}
		// The height is half the width plus 50, so itemSize 311 gives 155+50 = 205.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize/2+50);
		
		if(BaseApplication.mScreenWidth == 1280){
			 params.setMargins(0, 8, 0, 0);
		}else{
			 params.setMargins(20, 80, 20, 0);
		}
		viewhodler.topView.setLayoutParams(params);
		LinearLayout.LayoutParams paramsBottom = new LinearLayout.LayoutParams(itemSize, itemSize/2+50);
		if(BaseApplication.mScreenWidth == 1280){
			paramsBottom.setMargins(0, 12, 0, 0);
		}else{
			paramsBottom.setMargins(0, 30, 0, 0);
		}
		viewhodler.bottomView.setLayoutParams(paramsBottom);
		
		// This one params object is shared by both title views, so they get the same width and
		// margins.
		LinearLayout.LayoutParams  ImgParams= new LinearLayout.LayoutParams(itemSize,LinearLayout.LayoutParams.WRAP_CONTENT);
		if(BaseApplication.mScreenWidth == 1280){
			ImgParams.setMargins(0,0, 0, 0);
		}else{
			ImgParams.setMargins(0,16, 0, 0);
		}
		viewhodler.tvTop.setLayoutParams(ImgParams);
		viewhodler.tvBottom.setLayoutParams(ImgParams);
       
		// Item p shows games 2p and 2p+1.
		List<GameInfo> games = group.subList(position * 2, position * 2 + 2);
		viewhodler.tvTop.setText(games.get(0).getGameName());
		viewhodler.tvBottom.setText(games.get(1).getGameName());
		
		// Click tags go on ivTop and ivBotom, while the photos are drawn into ivContentTop and
		// ivContentBottom, so taps are taken from the first pair of views.
		viewhodler.ivTop.setTag(position * 2);
		viewhodler.ivBotom.setTag(position * 2 + 1);
		viewhodler.ivTop.setOnClickListener(clickListener);
		viewhodler.ivBotom.setOnClickListener(clickListener);

		bindRoundImg(games.get(0).getMaxPhoto(), viewhodler.ivContentTop, 10.0f);
		bindRoundImg(games.get(1).getMaxPhoto(), viewhodler.ivContentBottom, 10.0f);
		return convertView;
	}

	public void setImgOnClick(ClassifyItemImgClick imgClick) {
		imgClickListener = imgClick;
	}

	/**
	 * ClassifyItemImgClick<br>
	 * 每日推荐未选中项和选项的ListView的点击接口
	 * 
	 */
	public interface ClassifyItemImgClick {

		void onImgClick(Object object);

	}

	/**
	 *  ViewHodler<br>
	 Function : 每日推荐未选中项和选项的ListView的Adapter的ViewHodler
	 * 
	 */
	public static class ViewHodler {

		/** 两个图片 */
		public ImageView ivTop, ivBotom;
		/** 显示对应图片的文字 */
		public TextView tvTop, tvBottom;
		public ImageView ivContentBottom, ivContentTop;
		public View topView, bottomView;
	}

	/** 点击图片: 把它对应的游戏交给 setImgOnClick 设的回调 */
	private static class ClassifyClickListener implements View.OnClickListener {
		private final HorizontalListViewAdapter adapter;

		ClassifyClickListener(HorizontalListViewAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			if (adapter.imgClickListener != null) {
				// With no bounds check, a tag outside the group's range makes get throw.
				adapter.imgClickListener.onImgClick(adapter.group.get((Integer) v.getTag()));
			}
		}
	}
}
