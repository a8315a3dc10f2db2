/*
 * Custom RelativeLayout inflated from two_panel_item; it holds two focusable sub-layouts,
 * firstLayout and secondLayout, plus poster, icon, overlay and arrow images. Both sub-layouts
 * share the same focus, key, click and touch listeners, so those listeners tell them apart by the
 * view they receive. Like RecommanedPanel, it casts its context to NewGameRecommandActivity and
 * draws its focused child last.
 */
package com.galdevik.tvmarket.control.gamerecommand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.control.home.HomeHoverHelper;

public class TwoPanelItem extends RelativeLayout {

    /**
     * Set by TwoPanelTouchListener to the last sub-layout that received ACTION_UP and has a focus
     * listener.
     */
    View lastTouchedView = null;
    RelativeLayout firstLayout;
    RelativeLayout secondLayout;
    ImageView posterImage;
    ImageView overlayImage;
    private ImageView iconImage;
    private ImageView arrowImage;

    /**
     * Field initializers run before the constructor body, so these listeners exist when the
     * sub-layouts are wired up below.
     */
    OnFocusChangeListener focusListener = new TwoPanelFocusListener(this);

    OnClickListener clickListener = new TwoPanelClickListener(this);

    OnKeyListener keyListener = new TwoPanelKeyListener(this);

    OnTouchListener touchListener = new TwoPanelTouchListener(this);

    NewGameRecommandActivity activity;

    public TwoPanelItem(Context context) {
        this(context, null);
    }

    public TwoPanelItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoPanelItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (NewGameRecommandActivity) context;
        // Enables the custom getChildDrawingOrder below.
        setChildrenDrawingOrderEnabled(true);
        LayoutInflater.from(context).inflate(R.layout.two_panel_item, this,
                true);

        firstLayout = (RelativeLayout)findViewById(R.id.rl_item_first);
        secondLayout = (RelativeLayout)findViewById(R.id.rl_item_second);
        posterImage = (ImageView)findViewById(R.id.iv_item_poster);
        iconImage = (ImageView)findViewById(R.id.iv_item_icon);
        overlayImage = (ImageView)findViewById(R.id.iv_item_overlay);
        arrowImage = (ImageView)findViewById(R.id.iv_item_arrow);

        firstLayout.setOnFocusChangeListener(focusListener);
        firstLayout.setOnKeyListener(keyListener);
        firstLayout.setOnClickListener(clickListener);
        firstLayout.setOnTouchListener(touchListener);
        // Each sub-layout gets its own HoverListener instance, unlike the shared listeners above.
        firstLayout.setOnHoverListener(new HomeHoverHelper.HoverListener());

        secondLayout.setOnFocusChangeListener(focusListener);
        secondLayout.setOnKeyListener(keyListener);
        secondLayout.setOnClickListener(clickListener);
        secondLayout.setOnTouchListener(touchListener);
        secondLayout.setOnHoverListener(new HomeHoverHelper.HoverListener());
    }

    /**
     * 获得焦点的子view最后绘制，使其显示在最上层
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if(this.hasFocus() ){
            View view = getFocusedChild();
            if(view ==null){
                // A null focused child while hasFocus is true means this view itself holds focus,
                // so the normal order is kept.
                return i;
            }else{
                int position =  indexOfChild(view);
                if(position != -1 ){
                    if(i < position){
                        return i;
                    }else{
                        // Example: with 3 children and index 0 focused, i = 0, 1, 2 map to 2, 1,
                        // 0, so the focused child is drawn last and the whole order is reversed.
                        return childCount - 1 - i +position;
                    }
                }else{
                    // A focused view that is not a direct child falls back to the default order.
                    return super.getChildDrawingOrder(childCount, i);
                }

            }
        }else{
            return super.getChildDrawingOrder(childCount, i);
        }

    }

    public final RelativeLayout getFirstLayout() {
        return firstLayout;
    }

    public final RelativeLayout getSecondLayout() {
        return secondLayout;
    }

    public final ImageView getArrowImage() {
        return arrowImage;
    }

    public final ImageView getIconImage() {
        return iconImage;
    }

}
