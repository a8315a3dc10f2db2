/*
 * Inflates game_center_second_panel into this RelativeLayout and keeps references to its two
 * layouts, its images and its title text view, which callers fill through the getters. As in the
 * other game-center panels, the child drawing order is changed so the focused direct child is
 * painted over its siblings.
 */
package com.galdevik.tvmarket.control.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.galdevik.tvmarket.view.CloseAcceTextView;

public class GameCenterSecondPanel extends RelativeLayout {

	private RelativeLayout topRightLayout;
	private RelativeLayout bottomLeftLayout;
	
	private BaseImageView mainImage;
	private BaseImageView subImageLeft;
	private BaseImageView subImageRight;
	
	private BaseImageView ribbonImage;
	private BaseImageView frameImage;
	private BaseImageView iconImage;
	private CloseAcceTextView closeAcceTv;
	
	public GameCenterSecondPanel(Context context) {
		this(context, null);
	}

	public GameCenterSecondPanel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public GameCenterSecondPanel(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Only drawing reads this flag, so setting it before inflation works the same as setting
		// it after.
		setChildrenDrawingOrderEnabled(true);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// The inflate call attaches the layout to this panel and returns the panel, so the
		// findViewById calls below search the inflated views.
		View view = layoutInflater.inflate(ResourceIds.game_center_second_panel, this,true);
		ViewUtils.init(BaseApplication.getContext());
		ViewUtils.adjustView(view);
		
		topRightLayout = (RelativeLayout)findViewById(ViewIds.second_panel_top_right_layout);
		bottomLeftLayout = (RelativeLayout)findViewById(ViewIds.second_panel_bottom_left_layout);
		
		mainImage = (BaseImageView)findViewById(ViewIds.second_panel_main_image);
		subImageLeft = (BaseImageView)findViewById(ViewIds.second_panel_sub_image_left);
		subImageRight = (BaseImageView)findViewById(ViewIds.second_panel_sub_image_right);
		
		ribbonImage = (BaseImageView)findViewById(ViewIds.second_panel_ribbon_image);
		// item_frame, item_icon and item_title are searched from the panel root. If the layout
		// holds any of these ids more than once, the first match found in the depth-first search
		// is returned.
		frameImage = (BaseImageView)findViewById(ViewIds.item_frame);
		iconImage = (BaseImageView)findViewById(ViewIds.item_icon);
		closeAcceTv = (CloseAcceTextView)findViewById(ViewIds.item_title);
	}

	/**
	 * Same focus-on-top mapping as the other panels. With 3 children and focus at index 0: i=0→2,
	 * i=1→1, i=2→0, so the whole order is reversed and child 0 is drawn last.
	 */
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		if (hasFocus()){
	           View focusView = getFocusedChild(); 
	           if (focusView  == null){
	        	   return i;
	           }
	           int index = indexOfChild(focusView);
	           if (index != -1){
		        	if (i < index)
		        		return i;
		        	else {
		        		return childCount -1- i + index;
	               	}
	           	}
	       	}
	        return super.getChildDrawingOrder(childCount, i);
	}
	
	public final BaseImageView getIconImage() {
		return iconImage;
	}
	public final CloseAcceTextView getCloseText() {
		return closeAcceTv;
	}
	public final BaseImageView getFrameImage() {
		return frameImage;
	}
	public final RelativeLayout getTopLayout() {
		return topRightLayout;
	}
	/**
	 * getHeadImage returns the main image. getTitleImage and getLogoImage return the right and
	 * left sub-images respectively.
	 */
	public final BaseImageView getHeadImage() {
		return mainImage;
	}
	public final BaseImageView getRibbonImage() {
		return ribbonImage;
	}
	public final RelativeLayout getListLayout() {
		return bottomLeftLayout;
	}
	public final BaseImageView getTitleImage() {
		return subImageRight;
	}
	public final BaseImageView getLogoImage() {
		return subImageLeft;
	}
 
}
