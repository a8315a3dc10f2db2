/*
 * Inflates the fourth promotion layout into this panel, scales it, and caches typed references to
 * its four image tiles and its content and sub-layouts, which callers read through getters. As in
 * the first panel, the direct child holding focus is drawn last so it shows above its siblings.
 */
package com.galdevik.tvmarket.control.promotion.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;

public class PromotionFourthPanel extends RelativeLayout {

	private BaseImageView	firstImage;				/* 第一个图片 */
	private BaseImageView	secondImage;			/* 第二个图片 */
	private BaseImageView	thirdImage;				/* 第三个图片 */
	private BaseImageView	fourthImage;			/* 第四个图片 */
	
	private RelativeLayout	contentLayout;			/* 内容布局 */
	private RelativeLayout	firstLayout;			/* 第一个布局 */
	private RelativeLayout	secondLayout;			/* 第二个布局 */
	private RelativeLayout	thirdLayout;			/* 第三个布局 */

	public PromotionFourthPanel(Context context) {
		this(context, null);
	}

	public PromotionFourthPanel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PromotionFourthPanel(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Needed so the framework consults getChildDrawingOrder below; otherwise children are
		// drawn in plain index order.
		setChildrenDrawingOrderEnabled(true);
		
		// Because attachToRoot is true, the returned view is this panel, so scaleView covers the
		// whole inflated tree.
		View view = LayoutInflater.from(context).inflate(ResourceIds.promotion_fourth_panel, this, true);
		ViewUtils.init(BaseApplication.getContext());
		ViewUtils.scaleView(view);
		
		contentLayout = (RelativeLayout)findViewById(ViewIds.fourth_panel_content);
		
		// Lookups run once here; a missing id leaves the field and its getter null, and a
		// mismatched view type throws ClassCastException.
		firstImage = (BaseImageView)findViewById(ViewIds.fourth_panel_image1);
		secondImage = (BaseImageView)findViewById(ViewIds.fourth_panel_image2);
		firstLayout = (RelativeLayout)findViewById(ViewIds.fourth_panel_layout1);
		secondLayout = (RelativeLayout)findViewById(ViewIds.fourth_panel_layout2);
		
		thirdImage = (BaseImageView)findViewById(ViewIds.fourth_panel_image3);
		fourthImage = (BaseImageView)findViewById(ViewIds.fourth_panel_image4);
		thirdLayout = (RelativeLayout)findViewById(ViewIds.fourth_panel_layout3);
	}

	/* 让获得焦点的子控件最后绘制，使其显示在最上层 */
	@Override
	protected int getChildDrawingOrder(int childCount, int index) {
		if (hasFocus()) {
			View focusedChild = getFocusedChild();
			// Null when the panel itself, not a child, holds focus; identity order is then used.
			if (focusedChild == null) {
				return index;
			}
			int focusedIndex = indexOfChild(focusedChild);
			if(focusedIndex != -1){
				if (index < focusedIndex) {
					return index;
				}else{
					// With four children and focus at 2, steps 0 to 3 draw children 0, 1, 3, 2:
					// earlier children keep their order, later ones are reversed, and the focused
					// one is drawn last.
					return childCount - 1 - index + focusedIndex;
				}
			}
		}
		return super.getChildDrawingOrder(childCount, index);
	}

	public final RelativeLayout getContentLayout() {
		return contentLayout;
	}

	public final BaseImageView getFirstImage() {
		return firstImage;
	}

	public final BaseImageView getSecondImage() {
		return secondImage;
	}

	public final RelativeLayout getFirstLayout() {
		return firstLayout;
	}

	public final RelativeLayout getSecondLayout() {
		return secondLayout;
	}

	public final RelativeLayout getThirdLayout() {
		return thirdLayout;
	}

	public final BaseImageView getThirdImage() {
		return thirdImage;
	}

	public final BaseImageView getFourthImage() {
		return fourthImage;
	}
	
	
}
