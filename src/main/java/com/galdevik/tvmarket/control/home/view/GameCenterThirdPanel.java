/*
 * Inflates game_center_third_panel, which has top, center and bottom sections plus a
 * NoFocusViewPager, and keeps references to their views for callers to fill through the getters.
 * Three repeated item blocks each carry item_frame, item_icon and item_title, so each set is
 * looked up inside its own container to get the right copy. Key handling stops D-pad down and
 * sends D-pad up to the root layout when focus sits in the center or bottom section. Drawing order
 * puts the focused direct child on top, and alias getters at the end expose some views under
 * second names.
 */
package com.galdevik.tvmarket.control.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.galdevik.tvmarket.view.CloseAcceTextView;

public class GameCenterThirdPanel extends RelativeLayout{

	private RelativeLayout rootLayout;
	
	private RelativeLayout topLayout;
	private NoFocusViewPager viewPager;
	
	private LinearLayout tabLayout;
	private BaseImageView topRightImageView1;
	private BaseImageView topRightImageView2;
	private CloseAcceTextView topRightTextView;
	
	private RelativeLayout centerLayout;
	private RelativeLayout centerLeftLayout;
	
	private BaseImageView centerMainImageView;
	private BaseImageView centerLeftImageView;
	private BaseImageView centerRightImageView1;
	private BaseImageView centerRightImageView2;
	private BaseImageView centerItemImageView1;
	private BaseImageView centerItemImageView2;
	private CloseAcceTextView centerTextView3;
	
	private RelativeLayout bottomLayout;
	private RelativeLayout bottomLeftLayout;
	private BaseImageView bottomCenterImageView;
	private BaseImageView bottomCenterImageView2;
	private BaseImageView bottomRightImageView1;
	private BaseImageView bottomRightImageView2;
	private BaseImageView bottomRightImageView3;
	private BaseImageView bottomRightImageView4;
	private CloseAcceTextView bottomRightTextView1;
	
	private BaseImageView topTitileImageView;
	private BaseImageView logoImageView;
	private BaseImageView logoTitileImg;
	
	public GameCenterThirdPanel(Context context) {
		this(context, null);
	}

	public GameCenterThirdPanel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GameCenterThirdPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Enabled before inflation. Only drawing consults this flag.
		setChildrenDrawingOrderEnabled(true);
		// The inflater is built from BaseApplication.getContext() rather than the constructor's
		// context, so the inflated views are created with that application context.
		LayoutInflater layoutInflater = LayoutInflater.from(
				BaseApplication.getContext());
		// The inflate call returns this panel, so view.findViewById below searches the same tree
		// as this.findViewById would.
		View view = layoutInflater.inflate(ResourceIds.game_center_third_panel, this,true);
		ViewUtils.init(BaseApplication.getContext());
		ViewUtils.adjustView(view);
		rootLayout = (RelativeLayout)view.findViewById(ViewIds.third_panel_root);
		/**初始化头部布局**/
		topLayout = (RelativeLayout)view.findViewById(ViewIds.third_panel_top_layout);
		topTitileImageView = (BaseImageView)view.findViewById(ViewIds.third_panel_top_title_image);
		logoImageView = (BaseImageView)view.findViewById(ViewIds.third_panel_logo_image);
		logoTitileImg = (BaseImageView)view.findViewById(ViewIds.third_panel_logo_title_image);
		tabLayout = (LinearLayout)view.findViewById(ViewIds.third_panel_tab_layout);
		
		// Searching inside rootView1 instead of the whole tree keeps this item's item_frame,
		// item_icon and item_title apart from the copies under the center and bottom items. The
		// container id must exist in the layout, or the next lookup is made on null.
		View rootView1 = view.findViewById(ViewIds.third_panel_top_right_item);
		topRightImageView1 = (BaseImageView)rootView1.findViewById(ViewIds.item_frame);
		topRightImageView2 = (BaseImageView)rootView1.findViewById(ViewIds.item_icon);
		topRightTextView = (CloseAcceTextView)rootView1.findViewById(ViewIds.item_title);
		
		
		
		/**初始化中部布局**/
		viewPager = (NoFocusViewPager)view.findViewById(ViewIds.third_panel_view_pager);
		
		centerLayout = (RelativeLayout)view.findViewById(ViewIds.third_panel_center_layout);
		centerLeftLayout = (RelativeLayout)view.findViewById(ViewIds.third_panel_center_left_layout);
		centerMainImageView = (BaseImageView)view.findViewById(ViewIds.third_panel_center_main_image);
		
		centerRightImageView1 = (BaseImageView)view.findViewById(ViewIds.third_panel_center_right_image1);
		centerLeftImageView = (BaseImageView)view.findViewById(ViewIds.third_panel_center_left_image);
		centerRightImageView2 = (BaseImageView)view.findViewById(ViewIds.third_panel_center_right_image2);
		
		// The center item's copy of the shared item ids, scoped to rootView2 for the same reason
		// as the top-right item.
		View rootView2 = view.findViewById(ViewIds.third_panel_center_item);
		centerItemImageView1 = (BaseImageView)rootView2.findViewById(ViewIds.item_frame);
		centerItemImageView2 = (BaseImageView)rootView2.findViewById(ViewIds.item_icon);
		centerTextView3 = (CloseAcceTextView)rootView2.findViewById(ViewIds.item_title);
		
		/**初始化底部布局**/
		bottomLayout = (RelativeLayout)view.findViewById(ViewIds.third_panel_bottom_layout);
		bottomLeftLayout = (RelativeLayout)view.findViewById(ViewIds.third_panel_bottom_left_layout);
		bottomCenterImageView = (BaseImageView)view.findViewById(ViewIds.third_panel_bottom_center_image);
		bottomCenterImageView2 = (BaseImageView)view.findViewById(ViewIds.third_panel_bottom_center_image2);
		
		bottomRightImageView2 = (BaseImageView)view.findViewById(ViewIds.third_panel_bottom_right_image2);
		bottomRightImageView1 = (BaseImageView)view.findViewById(ViewIds.third_panel_bottom_right_image1);
		
		// The bottom-right item's copy of the shared item ids, scoped to rootView3.
		View rootView3 = view.findViewById(ViewIds.third_panel_bottom_right_item);
		bottomRightImageView3 = (BaseImageView)rootView3.findViewById(ViewIds.item_frame);
		bottomRightImageView4 = (BaseImageView)rootView3.findViewById(ViewIds.item_icon);
		bottomRightTextView1 = (CloseAcceTextView)rootView3.findViewById(ViewIds.item_title);
		
	}
	/**
	 * Looks two levels down the focus chain: the panel's focused direct child, cast to
	 * RelativeLayout, then that child's own focused child. When the grandchild has the id of
	 * centerLayout or bottomLayout, a D-pad down press is consumed so focus stays put, and a D-pad
	 * up press moves focus to rootLayout and is consumed. Key releases, other keys and focus
	 * elsewhere go to the default dispatch. The chain expects a focused direct child of type
	 * RelativeLayout whenever a key arrives.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		int action = event.getAction();   
        int code = event.getKeyCode();   
		View view = ((RelativeLayout)getFocusedChild()).getFocusedChild();
		if (view!=null){
			// Ids are compared, not references, so any focused view that carries one of these ids
			// matches.
			if (view.getId()==centerLayout.getId()||view.getId()==bottomLayout.getId()){
				if(action == KeyEvent.ACTION_DOWN && code == KeyEvent.KEYCODE_DPAD_DOWN) {
					return true;
	            } else if (action == KeyEvent.ACTION_DOWN && code == KeyEvent.KEYCODE_DPAD_UP) {  
	                // rootLayout's own focus handling decides which descendant ends up focused.
	                rootLayout.requestFocus();
	                return true; 
	            }
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * Same mapping as in the other panels: children after the focused index are drawn in reverse,
	 * so the focused child is painted last.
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
	
	public final NoFocusViewPager getPager() {
		return viewPager;
	}
	
	public final BaseImageView getCenterImage() {
		return centerRightImageView1;
	}
	/**
	 * getRightLayout returns the center-left layout, while getLeftLayout further down returns the
	 * whole center layout.
	 */
	public final RelativeLayout getRightLayout() {
		return centerLeftLayout;
	}
	/**
	 * Returns the view at third_panel_logo_title_image, not the logo image. That one is returned
	 * by getLogoImage.
	 */
	public final BaseImageView getIconImage() {
		return logoTitileImg;
	}
	public final RelativeLayout getRootLayout() {
		return rootLayout;
	}
	/**
	 * The getters come in three families. Inner* reads the top-right item, Sub* the center item
	 * and Lower* the bottom-right item. In each family the Icon getter returns item_frame, the
	 * Badge getter item_icon and the Close getter item_title.
	 */
	public final BaseImageView getInnerBadge() {
		return topRightImageView2;
	}
	public final BaseImageView getSubIcon() {
		return centerItemImageView1;
	}
	public final CloseAcceTextView getInnerClose() {
		return topRightTextView;
	}
	public final BaseImageView getLowerBadge() {
		return bottomRightImageView4;
	}
	public final BaseImageView getCenterBadge() {
		return centerLeftImageView;
	}
	public final BaseImageView getCenterIcon() {
		return centerRightImageView2;
	}
	public final BaseImageView getExtraBadge() {
		return bottomRightImageView2;
	}
	public final BaseImageView getSubBadge() {
		return centerItemImageView2;
	}
	public final CloseAcceTextView getSubClose() {
		return centerTextView3;
	}
	public final BaseImageView getTitleImage() {
		return topTitileImageView;
	}
	public final BaseImageView getExtraIcon() {
		return bottomRightImageView1;
	}
	public final BaseImageView getFooterImage() {
		return bottomCenterImageView;
	}
	public final BaseImageView getSideImage() {
		return centerMainImageView;
	}
	public final RelativeLayout getLowerLayout() {
		return bottomLayout;
	}
	public final BaseImageView getExtraImage() {
		return bottomCenterImageView2;
	}
	public final CloseAcceTextView getLowerClose() {
		return bottomRightTextView1;
	}
	public final RelativeLayout getHeaderLayout() {
		return topLayout;
	}
	public final RelativeLayout getFooterLayout() {
		return bottomLeftLayout;
	}
	public final LinearLayout getTabLayout() {
		return tabLayout;
	}
	public final BaseImageView getLogoImage() {
		return logoImageView;
	}
	public final BaseImageView getLowerIcon() {
		return bottomRightImageView3;
	}
	public final RelativeLayout getLeftLayout() {
		return centerLayout;
	}
	public final BaseImageView getInnerIcon() {
		return topRightImageView1;
	}

	/* The banner holder's names for the getters above. */
	public final RelativeLayout getBottomLayout() {
		// Each alias calls a primary getter instead of reading a field, so changing a primary
		// getter's target also changes its alias. For example, getRightImage → getIconImage → the
		// view at third_panel_logo_title_image.
		return getLowerLayout();
	}
	public final BaseImageView getRightImage() {
		return getIconImage();
	}
	public final RelativeLayout getBannerFrame() {
		return getHeaderLayout();
	}
	public final BaseImageView getCornerView() {
		return getLogoImage();
	}
	/**
	 * Resolves through getInnerClose to the item_title text view of the top-right item.
	 */
	public final CloseAcceTextView getOnlineView() {
		return getInnerClose();
	}
	/**
	 * Resolves through getInnerIcon to the item_frame image of the top-right item, not its
	 * item_icon.
	 */
	public final BaseImageView getAdImageView() {
		return getInnerIcon();
	}
 

	
	
}
