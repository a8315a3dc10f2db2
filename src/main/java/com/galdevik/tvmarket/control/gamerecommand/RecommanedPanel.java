/*
 * Custom RelativeLayout that inflates recommaned_panel and exposes its poster, icon, corner image,
 * title and two TwoPanelItem children through getters. Focus, click, key, touch and hover events
 * on the inner root layout go to listener objects that hold a reference back to this panel. The
 * constructor casts its context to NewGameRecommandActivity, and the click listener calls into
 * that activity. While the panel has focus, its focused child is drawn last so that it sits on
 * top.
 */
package com.galdevik.tvmarket.control.gamerecommand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.control.home.HomeHoverHelper;

public class RecommanedPanel extends RelativeLayout {

    View selectedView = null;

    private RelativeLayout rootLayout;
    private ImageView thumbnail;
    ImageView icon;
    private ImageView cornerImage;
    private TextView titleView;
    private TwoPanelItem firstPanel;
    private TwoPanelItem secondPanel;

    NewGameRecommandActivity activity;

    public RecommanedPanel(Context context) {
        this(context, null);
    }

    public RecommanedPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommanedPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (NewGameRecommandActivity) context;
        // Required, or getChildDrawingOrder below is never consulted.
        setChildrenDrawingOrderEnabled(true);
        LayoutInflater.from(context).inflate(R.layout.recommaned_panel, this,
                true);

        rootLayout = (RelativeLayout)findViewById(R.id.panel);
        icon = (ImageView)findViewById(R.id.iv_game_icon);
        cornerImage = (ImageView)findViewById(R.id.btn_game_recommand);
        thumbnail = (ImageView)findViewById(R.id.iv_game_poster);
        titleView = (TextView)findViewById(R.id.tv_panel_title);

        // The listener fields are set by field initializers, which run before this constructor
        // body, so they are non-null here even though they are declared further down.
        rootLayout.setOnFocusChangeListener(focusChangeListener);
        rootLayout.setOnClickListener(clickListener);
        rootLayout.setOnKeyListener(keyListener);
        rootLayout.setOnTouchListener(touchListener);
        rootLayout.setOnHoverListener(new HomeHoverHelper.HoverListener());


        firstPanel = (TwoPanelItem)findViewById(R.id.panel_item_first);
        secondPanel = (TwoPanelItem)findViewById(R.id.panel_item_second);
    }

    OnFocusChangeListener focusChangeListener = new RecommanedPanelFocusListener(this);

    /**
     * Reaches the activity through this panel's activity field.
     */
    OnClickListener clickListener = new RecommanedPanelClickListener(this);

    OnKeyListener keyListener = new RecommanedPanelUpKeyListener(this);

    OnTouchListener touchListener = new RecommanedPanelTouchListener(this);

    /**
     * 获得焦点的子view最后绘制，使其显示在最上层
     * @param childCount 子view数量
     * @param i 正常的绘制顺序
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if(this.hasFocus() ){
            View view = getFocusedChild();
            if(view ==null){
                return i;
            }else{
                int position =  indexOfChild(view);
                if(position != -1 ){
                    if(i < position){
                        return i;
                    }else{
                        // Example: with 4 children and index 1 focused, i = 0, 1, 2, 3 map to 0,
                        // 3, 2, 1, so the focused child is drawn last and the children after it
                        // are drawn in reverse.
                        return childCount - 1 - i +position;
                    }
                }else{
                    return super.getChildDrawingOrder(childCount, i);
                }
            }
        }else{
            return super.getChildDrawingOrder(childCount, i);
        }

    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final ImageView getThumbnail() {
        return thumbnail;
    }

    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public final TwoPanelItem getFirstPanel() {
        return firstPanel;
    }

    public final ImageView getCornerImage() {
        return cornerImage;
    }

    public final TwoPanelItem getSecondPanel() {
        return secondPanel;
    }

}
