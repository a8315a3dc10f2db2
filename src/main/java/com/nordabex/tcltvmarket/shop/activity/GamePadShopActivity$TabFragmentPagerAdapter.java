package com.nordabex.tcltvmarket.shop.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.nordabex.tcltvmarket.home.fragment.TabBaseFragment;
import com.nordabex.tcltvmarket.shop.fragment.GamePadBuyFragment;
import com.nordabex.tcltvmarket.shop.fragment.GamePadDetailFragment;
import com.nordabex.tcltvmarket.shop.fragment.OrderFormFragment;
import com.nordabex.tcltvmarket.utils.DebugTool;

/**
 * 各Tab对应Fragment的分页适配器
 */
public class GamePadShopActivity$TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
	final  GamePadShopActivity activity;
	private FragmentManager fragmentManager;

	public GamePadShopActivity$TabFragmentPagerAdapter(  GamePadShopActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
		fragmentManager=fm;
	}

	@Override
	public int getCount() {
		// Must match the tab count built in initTabs: one page per handle plus buy and order
		// pages.
		return activity.handleInfos.size()+2;
	}

	@Override
	public Fragment getItem(int arg0) {
		Fragment item = null;
		DebugTool.debug(GamePadShopActivity.class.getSimpleName(), "TabFragmentPagerAdapter position=" + arg0 
				+ "gamePadTabInfos.size() = " + activity.tabFragments.size());
		//比handleinfo多两个Fragment 1.购买界面 2.订单查询界面
		if(arg0 ==activity.handleInfos.size()){
			GamePadBuyFragment buyFragment = new GamePadBuyFragment();
			item = buyFragment;
			
			buyFragment.setOrderListListener(activity);
		}else if(arg0==activity.handleInfos.size()+1){
			item = new OrderFormFragment();
		}else{
			//手柄详情
			item = new GamePadDetailFragment(arg0); 
			Bundle args=new Bundle();
			args.putSerializable("GAMEPAD_DETAIL", activity.handleInfos.get(arg0));// serializable
			item.setArguments(args);
		}
		// Only replaces entries once initTabs has filled the list to full size, so set never goes
		// out of range.
		if(activity.tabFragments.size()>0 && activity.tabFragments.size()>=getCount()){
			// Keeps tabFragments pointing at the instance actually shown, since the state adapter
			// can recreate pages.
			activity.tabFragments.set(arg0, (TabBaseFragment) item);
		}
		return item;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) { 
		try{
			ViewPager viewpager = ((ViewPager) container);
			viewpager.removeView((View)object);
			// Failures while removing a page are logged and ignored so paging continues.
			super.destroyItem(container, position, object);
		}catch(Exception e){
			e.printStackTrace(); 
		} 
	}
	@Override
	public int getItemPosition(Object object) {
		// Reports every page as changed, so notifyDataSetChanged rebuilds all pages from getItem.
		return POSITION_NONE;
	}
}
