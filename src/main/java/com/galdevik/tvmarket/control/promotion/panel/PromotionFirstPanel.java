/*
 * Inflates the first promotion layout into this panel, scales it, and keeps typed references to
 * its image tiles, sub-layouts and text views for callers to reach through getters. Drawing order
 * is overridden so the direct child holding focus is drawn after its siblings and sits on top. The
 * two shorter constructors only delegate to the full one, where all lookups happen once.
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
import com.galdevik.tvmarket.view.CloseAcceTextView;

public class PromotionFirstPanel extends RelativeLayout {
	
	public  RelativeLayout	contentLayout;				/* 内容布局 */
	
	private BaseImageView	firstImage;					/* 第一张图片 */
	private BaseImageView	secondImage;				/* 第二张图片 */
	private BaseImageView	thirdImage;					/* 第三张图片 */
	private RelativeLayout	firstLayout;				/* 第一个布局 */
	private CloseAcceTextView firstCloseText;			/* 第一个文本 */
	
	private RelativeLayout	secondLayout;				/* 第二个布局 */
	private BaseImageView	fourthImage;				/* 第四张图片 */
	private BaseImageView	fifthImage;					/* 第五张图片 */
	private BaseImageView	sixthImage;					/* 第六张图片 */
	
	private RelativeLayout	thirdLayout;				/* 第三个布局 */
	private CloseAcceTextView secondCloseText;			/* 第二个文本 */

	public PromotionFirstPanel(Context context) {
		this(context, null);
	}

	public PromotionFirstPanel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PromotionFirstPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Without this flag the framework never calls getChildDrawingOrder, and the focused child
		// could be covered by siblings drawn after it.
		setChildrenDrawingOrderEnabled(true);
				
		// With attachToRoot true, inflate returns the root passed in, so view is this panel and
		// the scaling reaches every inflated child.
		View view = LayoutInflater.from(context).inflate(ResourceIds.promotion_first_panel, this, true);
		ViewUtils.init(BaseApplication.getContext());
		ViewUtils.scaleView(view);
		
		// An id missing from the layout leaves its field null, and a view of another class throws
		// ClassCastException during construction.
		contentLayout = (RelativeLayout)findViewById(ViewIds.first_panel_content);
		
		firstImage = (BaseImageView)findViewById(ViewIds.first_panel_image1);
		secondImage = (BaseImageView)findViewById(ViewIds.first_panel_image2);
		thirdImage = (BaseImageView)findViewById(ViewIds.first_panel_image3);
		firstLayout = (RelativeLayout)findViewById(ViewIds.first_panel_layout1);
		firstCloseText = (CloseAcceTextView)findViewById(ViewIds.first_panel_text1);
		
		secondLayout = (RelativeLayout)findViewById(ViewIds.first_panel_layout2);
		fourthImage = (BaseImageView)findViewById(ViewIds.first_panel_image4);
		fifthImage = (BaseImageView)findViewById(ViewIds.first_panel_image5);
		sixthImage = (BaseImageView)findViewById(ViewIds.first_panel_image6);	
		
		thirdLayout = (RelativeLayout)findViewById(ViewIds.first_panel_layout3);
		secondCloseText = (CloseAcceTextView)findViewById(ViewIds.first_panel_text2);
	}

	/* 让获得焦点的子控件最后绘制，使其显示在最上层 */
	@Override
	protected int getChildDrawingOrder(int childCount, int index) {
		if (hasFocus()) {
			View focusedChild = getFocusedChild();
			// hasFocus is also true when the panel itself holds focus; then there is no focused
			// child and identity order is kept.
			if (focusedChild == null) {
				return index;
			}
			int focusedIndex = indexOfChild(focusedChild);
			if(focusedIndex != -1){
				if (index < focusedIndex) {
					return index;
				}else{
					// Indexes from the focused one upward are reversed: with five children and
					// focus at 1, steps 0 to 4 draw children 0, 4, 3, 2, 1, so the focused child
					// comes last.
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

	public final BaseImageView getThirdImage() {
		return thirdImage;
	}

	public final RelativeLayout getFirstLayout() {
		return firstLayout;
	}

	public final RelativeLayout getSecondLayout() {
		return secondLayout;
	}

	public final BaseImageView getFourthImage() {
		return fourthImage;
	}

	public final BaseImageView getFifthImage() {
		return fifthImage;
	}

	public final BaseImageView getSixthImage() {
		return sixthImage;
	}

	public final RelativeLayout getThirdLayout() {
		return thirdLayout;
	}	

}
