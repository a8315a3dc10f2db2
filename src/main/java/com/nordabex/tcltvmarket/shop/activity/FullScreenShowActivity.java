/*
 * Full-screen image pager: it reads a list of image infos and a start page from the launching
 * intent, makes one blank ImageView per info, and lets the adapter load each image only when its
 * page is instantiated. The views list is shared by activity and adapter, so its size and order
 * must match urlInfos.
 */
package com.nordabex.tcltvmarket.shop.activity;

import android.view.ViewGroup;
import android.support.v4.view.PagerAdapter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.shop.entity.HandleImgInfo;
import com.nordabex.tcltvmarket.utils.DebugTool;

import java.util.ArrayList;
import java.util.List;

public class FullScreenShowActivity extends LandControllerKeyActivity {
	private ViewListPagerAdapter pagerAdapter; 
	private ViewPager viewPager;
	private List<View> views=new ArrayList<View>();
	List<HandleImgInfo> urlInfos=new ArrayList<HandleImgInfo>();
	private int position = 0;
	/**
	 * Views start empty; their images are requested later in instantiateItem, one page at a time.
	 */
	private void fillViews(){
		views.clear();
		for (int i = 0; i < urlInfos.size(); i++) { 
			views.add(new ImageView(this));
		} 
	}	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen);
		// The extras must hold the list under "urlinfos"; its order fixes the page order.
		urlInfos = (List<HandleImgInfo>) getIntent().getExtras().getSerializable("urlinfos");
		DebugTool.debug(FullScreenShowActivity.class.getSimpleName(), "urlInfos =" + urlInfos);
		// Without a position extra the pager opens on the first page.
		position = getIntent().getIntExtra("position", 0);
		//填充数据
		fillViews();
		viewPager = (ViewPager) findViewById(R.id.fullscreen_viewpager);
		pagerAdapter = new ViewListPagerAdapter(this, views);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DebugTool.debug(FullScreenShowActivity.class.getSimpleName(), "onDestroy");
		// This is the same list the adapter holds, so its page count drops to zero.
		views.clear();
		pagerAdapter=null;
		viewPager=null;
	}

	/** 全屏图片页 */
	private static class ViewListPagerAdapter extends PagerAdapter {
		private final FullScreenShowActivity activity;
		private final List<View> views;

		ViewListPagerAdapter(FullScreenShowActivity activity, List<View> views) {
			this.activity = activity;
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so an identity check is
			// enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = (ImageView) views.get(position);
			container.addView(view);
			// Reuses the pre-built view at this index and asks the activity's mImageFetcher to
			// fill it from the matching info's photo URL.
			activity.mImageFetcher.loadImage(activity.urlInfos.get(position).getPhotoUrl(), view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in the list and is added again when the page
			// returns.
			container.removeView((View) object);
		}
	}
}
