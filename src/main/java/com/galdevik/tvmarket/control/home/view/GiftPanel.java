/*
 * Inflates a gift layout of a container, an image, a text view and a button, exposes them through
 * getters and alias getters, and draws the focused child last. The views are inflated with the
 * application context rather than the constructor's context. With attachToRoot true, inflate
 * returns this panel, so the lookups on v search the panel's own children.
 */
package com.galdevik.tvmarket.control.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.galdevik.tvmarket.view.CloseAcceTextView;

public class GiftPanel extends RelativeLayout {

  public GiftPanel(Context context) {
    this(context, null);
  }

  public GiftPanel(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GiftPanel(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    View v = LayoutInflater.from(BaseApplication.getContext()).inflate(
        ResourceIds.gift_panel, this, true);
    ViewUtils.init(BaseApplication.getContext());
    ViewUtils.scale(v);
    // Without this getChildDrawingOrder below is never consulted.
    setChildrenDrawingOrderEnabled(true);
    
    // The lookups only work once inflation is done; an id missing from the layout leaves its field
    // null.
    container = (RelativeLayout) v.findViewById(ViewIds.gift_panel_container);
    image = (BaseImageView) v.findViewById(ViewIds.gift_panel_image);
    textView = (CloseAcceTextView) v.findViewById(ViewIds.gift_panel_text);
    button = (Button) v.findViewById(ViewIds.gift_panel_button);
  }

  private  RelativeLayout container;
  /**
   * image and button are public and are also returned by getImage, getButton and the aliases, so
   * code holding the panel can reassign them directly.
   */
  public BaseImageView image;
  private CloseAcceTextView textView;
  public Button button;
  
  /**
   * The order is reversed from the focused index on, so that child is drawn last. With three
   * children and focus at index 0, positions 0, 1, 2 map to children 2, 1, 0.
   */
  @Override
  protected int getChildDrawingOrder(int childCount, int drawingPosition) {
    if (hasFocus()) {
      View lastFocusedView = getFocusedChild();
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
          return super.getChildDrawingOrder(childCount, drawingPosition);
        }
      }
    } else {
      return super.getChildDrawingOrder(childCount, drawingPosition);
    }
  }

public final BaseImageView getImage() {
	return image;
}

public final CloseAcceTextView getTextView() {
	return textView;
}

public final Button getButton() {
	return button;
}

/* The gift holders' names for getButton, getImage and getTextView. */
public final Button getView() {
	return getButton();
}

public final Button getFocusView() {
	return getButton();
}

public final BaseImageView getIconView() {
	return getImage();
}

public final CloseAcceTextView getNameView() {
	return getTextView();
}
}
