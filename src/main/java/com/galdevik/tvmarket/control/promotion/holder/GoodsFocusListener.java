/*
 * Reacts to focus moves among goods cards in a horizontal list. It turns a focus caused by
 * touching that same view into a click, scrolls the list so the focused card stays on screen, and
 * enlarges and frames the card while it holds focus.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.view.View;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;

public final class GoodsFocusListener implements View.OnFocusChangeListener{

	final GoodsItemViewHolder panel;
	
	public GoodsFocusListener(GoodsItemViewHolder panel){
		this.panel = panel;
	}
	
	private View lastTouchedView;
	
	public final void setTouchedView(View view){
		this.lastTouchedView = view;
	}
	
	@Override
	public final void onFocusChange(View view, boolean focused) {
		if(focused){
			// In touch mode a tap first gives focus, so the view recorded by setTouchedView is
			// clicked here; any other focus gain forgets the recorded view.
			if(view.isInTouchMode() && view == lastTouchedView){
				view.performClick();
			} else {
				lastTouchedView = null;
			}
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			// Example: a 200 px card at x 1800 on a 1920 px screen ends at 2000, so the list
			// scrolls right by 230 px.
			if(location[0] + view.getWidth() > BaseApplication.screenWidth){
				panel.recyclerView.smoothScrollBy((int)(view.getWidth()*1.15), 0);
			}
			if(location[0] - view.getWidth() < panel.recyclerView.getLeft()){
				panel.recyclerView.smoothScrollBy(-view.getWidth(), 0);
			}
			if(view.getId() == ViewIds.rl_goods_card){
				panel.container.setScaleX(1.1f);
				panel.container.setScaleY(1.1f);
				panel.imageView.setBackgroundResource(DrawableIds.focus_frame);
			}
		} else {
			if(view.getId() == ViewIds.rl_goods_card){
				panel.container.setScaleX(1);
				panel.container.setScaleY(1);
				panel.imageView.setBackgroundResource(android.R.color.transparent);
			}
		}
	}

}
