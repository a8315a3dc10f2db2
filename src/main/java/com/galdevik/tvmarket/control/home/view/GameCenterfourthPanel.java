/*
 * Inflates a panel of two layouts, six images and a text view, hands those views to callers
 * through getters, and draws the focused child last so it paints over its siblings. The
 * constructor must finish inflating before the lookups run, and getChildDrawingOrder reads the
 * current focus again on every draw.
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

public class GameCenterfourthPanel extends RelativeLayout
{
 
  
  public GameCenterfourthPanel(Context context) {
    this(context, null);
  }

  public GameCenterfourthPanel(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The two shorter constructors both end here. Inflating with attachToRoot true makes the
   * layout's views children of this panel, which the findViewById lookups below then search; an id
   * the layout lacks leaves its field null, and its getter returns null.
   */
  public GameCenterfourthPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(ResourceIds.game_center_fourth_panel, this, true);
    ViewUtils.init(BaseApplication.getContext());
    ViewUtils.scale(this );
    // Without this getChildDrawingOrder below is never consulted.
    setChildrenDrawingOrderEnabled(true);
  
    layout1 = (RelativeLayout) this.findViewById(ViewIds.fourth_panel_layout1);
    layout2 = (RelativeLayout) this.findViewById(ViewIds.fourth_panel_layout2);
    image1 = (BaseImageView) this.findViewById(ViewIds.fourth_panel_image1);
    image2 = (BaseImageView) this.findViewById(ViewIds.fourth_panel_image2);
    image3 = (BaseImageView) this.findViewById(ViewIds.fourth_panel_image3);
    image4 = (BaseImageView) this.findViewById(ViewIds.fourth_panel_image4);
    textView = (CloseAcceTextView) this.findViewById(ViewIds.fourth_panel_text);
    image5 = (BaseImageView) this.findViewById(ViewIds.fourth_panel_image5);
    image6 = (BaseImageView) this.findViewById(ViewIds.fourth_panel_image6);

  }
  /**
   * Children before the focused one keep their order; from the focused index on, positions are
   * reversed so the focused child is drawn last. With five children and focus at index 2,
   * positions 0 to 4 map to children 0, 1, 4, 3, 2.
   */
  @Override
  protected int getChildDrawingOrder(int childCount, int drawingPosition) {
    if (hasFocus()) {
      View lastFocusedView = getFocusedChild();
      // hasFocus is also true when the panel itself holds focus and no child does; natural order
      // is kept then.
      if (lastFocusedView == null) {
        return drawingPosition;
      } else {
        int focusedViewIndex = indexOfChild(lastFocusedView);
        if (focusedViewIndex != -1) {
          if (drawingPosition < focusedViewIndex) {
            return drawingPosition;
          } else {
            return childCount - 1 - drawingPosition + focusedViewIndex;
          }
        } else {
          // indexOfChild gives -1 when the focused view is not a direct child, so the default
          // order is used.
          return super.getChildDrawingOrder(childCount, drawingPosition);
        }
      }
    } else {
      return super.getChildDrawingOrder(childCount, drawingPosition);
    }
  }

  private RelativeLayout layout1;
  private RelativeLayout layout2;
  private BaseImageView image1;
  private BaseImageView image2;
  private BaseImageView image3;
  private BaseImageView image4;
  private CloseAcceTextView textView;
  private BaseImageView image5;
  private BaseImageView image6;
public final BaseImageView getImage3() {
	return image3;
}
public final BaseImageView getImage4() {
	return image4;
}
public final RelativeLayout getLayout1() {
	return layout1;
}
/** MainActivity's name for getLayout1. */
public final RelativeLayout getRootLayout() {
	return getLayout1();
}
public final BaseImageView getImage6() {
	return image6;
}
public final RelativeLayout getLayout2() {
	return layout2;
}
public final BaseImageView getImage5() {
	return image5;
}
public final BaseImageView getImage2() {
	return image2;
}
public final CloseAcceTextView getTextView() {
	return textView;
}
public final BaseImageView getImage1() {
	return image1;
}

}
