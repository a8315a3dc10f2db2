/*
 * Highlights the page indicator that matches the selected ViewPager page, giving it its focus icon
 * and every other indicator child its normal icon.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v4.view.ViewPager;

final class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener{

	final GoodsViewHolder holder;
	
	IndicatorPageChangeListener(GoodsViewHolder holder){
		this.holder = holder;
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public final void onPageSelected(int position) {
		int number = holder.indicatorLayout.getChildCount();
		for(int i = 0; i < number; i++){
			// The position wraps by the indicator count, so with 4 indicators page 6 lights index
			// 2; with no indicators the loop never runs and the modulo is not reached.
			if(i == position%number){
				holder.logger.debug("jdoe"+position);
				holder.indicatorLayout.getChildAt(i).setBackgroundResource(holder.focusIconIds[i]);
			} else {
				holder.indicatorLayout.getChildAt(i).setBackgroundResource(holder.topIconIds[i]);
			}
		}
	}
	
	
}
