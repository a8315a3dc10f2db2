/*
 * Builds one game-center panel by inflating game_center_first_panel into this RelativeLayout. It
 * then keeps references to the panel's layouts, images and text views so callers can fill them
 * through the getters. Inflation has to happen before the lookups, because each findViewById
 * searches the children that inflation has just attached. Drawing order is overridden so the
 * focused direct child is painted last, over its siblings.
 */
package com.galdevik.tvmarket.control.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;

public class GameCenterFirstPanel extends RelativeLayout{

	private RelativeLayout rootLayout;
	private RelativeLayout topLayout;
	private RelativeLayout bottomLeftLayout;
	
	private BaseImageView bottomLeftImage;
	private BaseImageView leftTopImage;
	private BaseImageView preViewImageView;
	
	private RelativeLayout topLeftLayout;
	
	private ImageView iconView;
	private TextView apkTitle;
	private TextView apkVersion;
	
	private RelativeLayout topRightLayout;
	private RelativeLayout topRightDescLayout;
	private TextView priceText;
	private ImageView payImage;
	private BaseImageView topRightThumbImage;
	private BaseImageView topRightPreviewImage;
	
	private BaseImageView rightImage;
	
	/**
	 * All three constructors lead to the three-argument one, so inflation and the view lookups run
	 * whether the panel is built in code or from XML.
	 */
	public GameCenterFirstPanel(Context context) {
		this(context,null);
	}

	public GameCenterFirstPanel(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	
	public GameCenterFirstPanel(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs,defStyle);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// With a parent and attachToRoot set to true, inflate adds the layout's views as children
		// of this panel and returns the panel itself. So view is this panel, not the layout's top
		// view.
		View view  = layoutInflater.inflate(ResourceIds.game_center_first_panel, this,true);
		// ViewUtils is initialised with the application context before adjustView is handed the
		// inflated tree.
		ViewUtils.init(BaseApplication.getContext());
		ViewUtils.adjustView(view);
		// Without this flag the framework never calls getChildDrawingOrder, so the focus-on-top
		// ordering below would have no effect.
		setChildrenDrawingOrderEnabled(true);

		// Each lookup searches this panel's whole subtree. An id missing from the layout gives
		// null, and casting null succeeds, so the failure only shows when the field is used.
		rootLayout = (RelativeLayout)findViewById(ViewIds.first_panel_root);
		bottomLeftImage = (BaseImageView)findViewById(ViewIds.first_panel_bottom_left_image); 
		rightImage = (BaseImageView)findViewById(ViewIds.first_panel_right_image);
		
		topLayout = (RelativeLayout)findViewById(ViewIds.first_panel_top_layout);
		apkTitle = (TextView)findViewById(ViewIds.first_panel_apk_title);
		iconView = (ImageView)findViewById(ViewIds.first_panel_icon);
		
		bottomLeftLayout = (RelativeLayout)findViewById(ViewIds.first_panel_bottom_left_layout);
		leftTopImage = (BaseImageView)findViewById(ViewIds.first_panel_left_top_image);
		preViewImageView = (BaseImageView)findViewById(ViewIds.first_panel_preview_image);
		topLeftLayout = (RelativeLayout)findViewById(ViewIds.first_panel_top_left_layout);
		
		priceText = (TextView)findViewById(ViewIds.first_panel_price);
		payImage = (ImageView)findViewById(ViewIds.first_panel_pay_image);
		topRightLayout = (RelativeLayout)findViewById(ViewIds.first_panel_top_right_layout);
		topRightDescLayout = (RelativeLayout)findViewById(ViewIds.first_panel_top_right_desc_layout);
		
		topRightThumbImage = (BaseImageView)findViewById(ViewIds.first_panel_top_right_thumb_image);
		topRightPreviewImage = (BaseImageView)findViewById(ViewIds.first_panel_top_right_preview_image);
		apkVersion = (TextView)findViewById(ViewIds.first_panel_apk_version);
		
	}

	/**
	 * Maps drawing step i to the index of the child drawn at that step. Children before the
	 * focused one keep their order, and from the focused index onward the order is reversed, so
	 * the focused child comes last. With 5 children and focus at index 1: i=0→0, i=1→4, i=2→3,
	 * i=3→2, i=4→1. Child 1 is drawn at the final step, and each index appears exactly once.
	 */
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		if (hasFocus()){
	           View focusView = getFocusedChild(); 
	           // Focus is somewhere inside the panel but no direct child holds it, so the plain
	           // layout order is kept.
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
	        // Reached when the panel has no focus, or when the focused view is not found among the
	        // direct children. Either way the default order is used.
	        return super.getChildDrawingOrder(childCount, i);
	}
	
	/**
	 * Getter names do not follow field names. For example, the banner image is the view at
	 * first_panel_preview_image, and getFooterLayout returns first_panel_top_left_layout.
	 */
	public final BaseImageView getBannerImage() {
		return preViewImageView;
	}

	public final BaseImageView getPreviewImage() {
		return topRightPreviewImage;
	}

	public final RelativeLayout getFooterLayout() {
		return topLeftLayout;
	}


	public final BaseImageView getRightImage() {
		return rightImage;
	}


	public final RelativeLayout getRootLayout() {
		return rootLayout;
	}


	public final RelativeLayout getBottomLayout() {
		return bottomLeftLayout;
	}


	public final RelativeLayout getOverlayLayout() {
		return topRightDescLayout;
	}

	public final RelativeLayout getSideLayout() {
		return topRightLayout;
	}

	public final ImageView getBadgeIcon() {
		return payImage;
	}

	public final TextView getPriceText() {
		return priceText;
	}

	public final BaseImageView getCoverImage() {
		return leftTopImage;
	}

	public final RelativeLayout getHeaderLayout() {
		return topLayout;
	}

	public final BaseImageView getLeftImage() {
		return bottomLeftImage;
	}

	public final BaseImageView getThumbImage() {
		return topRightThumbImage;
	}
	public final ImageView getIconView() {
		return iconView;
	}
}
