/*
 * Inflates game_center_fifth_panel into this RelativeLayout and keeps references to its left and
 * right images, its top, center and bottom sections, and two repeated items, which callers fill
 * through the getters. Both repeated items use the shared ids item_frame, item_icon and
 * item_title, so each set is searched inside its own item container. Drawing order is overridden
 * so the focused direct child is painted over its siblings.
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

public class GameCenterfifthPanel extends RelativeLayout{


	private RelativeLayout rootLayout;
	private BaseImageView leftImageView;
	private BaseImageView rightImageView;
	
	private RelativeLayout centerLayout;
	private BaseImageView centerLeftImageBottom;
	private BaseImageView centerRightImageView1;
	
	private RelativeLayout bottomLayout;
	
	private BaseImageView bottomLeftImageView1;
	private BaseImageView bottomLeftImageView2;
	private BaseImageView bottomRightImageView1;
	private BaseImageView bottomRightImageView2;
	private CloseAcceTextView bottomRightTextView;
	
	
	private RelativeLayout topLayout;
	private BaseImageView topLeftTv;
	private BaseImageView topRightImageView;
	private BaseImageView topRightImageView1;
	private BaseImageView topRightImageView2;
	private CloseAcceTextView topRightTextView;
	
	
	public GameCenterfifthPanel(Context context) {
		this(context, null);
	}

	public GameCenterfifthPanel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public GameCenterfifthPanel(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		// Enabled before inflation. Only drawing consults this flag.
		setChildrenDrawingOrderEnabled(true);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// The inflate call attaches the layout to this panel and returns the panel, so the
		// findViewById calls below search the inflated views.
		View view = layoutInflater.inflate(ResourceIds.game_center_fifth_panel, this,true);
		ViewUtils.init(BaseApplication.getContext());
		ViewUtils.adjustView(view);
		
		rootLayout = (RelativeLayout)findViewById(ViewIds.fifth_panel_root);
		leftImageView = (BaseImageView)findViewById(ViewIds.fifth_panel_left_image);
		rightImageView = (BaseImageView)findViewById(ViewIds.fifth_panel_right_image);
		
		topLayout = (RelativeLayout)findViewById(ViewIds.fifth_panel_top_layout);
		// The view at fifth_panel_top_left_image is cast to BaseImageView, and getLogoImage
		// returns it.
		topLeftTv = (BaseImageView)findViewById(ViewIds.fifth_panel_top_left_image);
		topRightImageView = (BaseImageView)findViewById(ViewIds.fifth_panel_top_right_image);
		
		// Scoping the shared item ids to the top-right item's container keeps them apart from the
		// bottom-right item's copies. That container id must be in the layout, or the next lookup
		// is made on null.
		View topRightView = findViewById(ViewIds.fifth_panel_top_right_item);
		topRightImageView1 =(BaseImageView)topRightView.findViewById(ViewIds.item_frame);
		topRightImageView2 =(BaseImageView)topRightView.findViewById(ViewIds.item_icon);
		topRightTextView = (CloseAcceTextView)topRightView.findViewById(ViewIds.item_title);
		
		centerLayout = (RelativeLayout)findViewById(ViewIds.fifth_panel_center_layout);
		centerRightImageView1 = (BaseImageView)findViewById(ViewIds.fifth_panel_center_right_image);
		centerLeftImageBottom = (BaseImageView)findViewById(ViewIds.fifth_panel_center_left_image);
		
		bottomLayout = (RelativeLayout)findViewById(ViewIds.fifth_panel_bottom_layout);
		
		bottomLeftImageView1 = (BaseImageView)findViewById(ViewIds.fifth_panel_bottom_left_image1);
		bottomLeftImageView2 = (BaseImageView)findViewById(ViewIds.fifth_panel_bottom_left_image2);
		
		// The bottom-right item's copy of item_frame, item_icon and item_title, scoped to its own
		// container.
		View contentView = findViewById(ViewIds.fifth_panel_bottom_right_item);
		bottomRightImageView1 =(BaseImageView)contentView.findViewById(ViewIds.item_frame);
		bottomRightImageView2 =(BaseImageView)contentView.findViewById(ViewIds.item_icon);
		bottomRightTextView = (CloseAcceTextView)contentView.findViewById(ViewIds.item_title);
	}


	/**
	 * Same focus-on-top mapping as the other panels. With 4 children and focus on the last one
	 * (index 3), i=0..2 map to themselves and i=3 → 4-1-3+3 = 3, so the order is unchanged.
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
	
	 /**
	  * Inner* getters read the top-right item and Lower* getters the bottom-right item. In each,
	  * the Icon getter returns item_frame and the Badge getter returns item_icon.
	  */
	 public final BaseImageView getRightImage() {
		return rightImageView;
	}
	    public final BaseImageView getInnerBadge() {
		return topRightImageView2;
	}
	    /**
	     * Returns the center section. getFooterLayout further down returns the bottom section.
	     */
	    public final RelativeLayout getListLayout() {
		return centerLayout;
	}
	    public final BaseImageView getLeftImage() {
		return leftImageView;
	}
	    public final BaseImageView getLogoImage() {
		return topLeftTv;
	}
	    /**
	     * getThumbImage and getPreviewImage return bottom-left images 1 and 2. getCoverImage and
	     * getBannerImage return the center-left and center-right images.
	     */
	    public final BaseImageView getThumbImage() {
		return bottomLeftImageView1;
	}
	    /**
	     * Returns the view at fifth_panel_top_right_image. The top-right item's own icon is
	     * returned by getInnerBadge.
	     */
	    public final BaseImageView getIconImage() {
		return topRightImageView;
	}
	    public final BaseImageView getPreviewImage() {
		return bottomLeftImageView2;
	}
	    public final BaseImageView getCoverImage() {
		return centerLeftImageBottom;
	}
	    public final BaseImageView getBannerImage() {
		return centerRightImageView1;
	}
	    public final BaseImageView getLowerBadge() {
		return bottomRightImageView2;
	}
	    public final CloseAcceTextView getInnerClose() {
		return topRightTextView;
	}
	    public final RelativeLayout getHeaderLayout() {
		return topLayout;
	}
	    public final RelativeLayout getFooterLayout() {
		return bottomLayout;
	}
	    public final RelativeLayout getRootLayout() {
			return rootLayout;
		}
	    public final BaseImageView getInnerIcon() {
		return topRightImageView1;
	}
	    public final BaseImageView getLowerIcon() {
		return bottomRightImageView1;
	}
	    public final CloseAcceTextView getLowerClose() {
		return bottomRightTextView;
	}
	

	
	
}
