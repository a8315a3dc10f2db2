/*
 * Compound view for one game category tile, built from an inflated layout whose focusable
 * gamePanel holds a poster, corner image, badge, title and a focus mark. The constructor binds
 * those views and attaches a SinglePanelFocusListener, a PanelKeyListener, a
 * GameClassifyPanelClickListener and a hover listener to gamePanel. The focus listener reads
 * focusMark to show and hide it as focus changes. Callers fill the tile through the getters and
 * setGameListId.
 */
package com.galdevik.tvmarket.control.classify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.home.HomeHoverHelper;
import com.galdevik.tvmarket.control.home.MainActivity;

public class GameClassifySinglePanel extends RelativeLayout
{
    private RelativeLayout gamePanel;
    ImageView focusMark;
    private ImageView poster;
    ImageView cornerImage;
    private ImageView badge;
    private TextView title;
    private MainActivity activity;
    /**
     * Stored by setGameListId and package-private, like focusMark and cornerImage.
     */
    String gameListId;

    public GameClassifySinglePanel(Context context)
    {
        this(context, null);
    }

    public GameClassifySinglePanel(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public GameClassifySinglePanel(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // The panel must be created with a MainActivity context; anything else makes this cast
        // throw ClassCastException.
        activity = (MainActivity) context;
        LayoutInflater.from(context).inflate(ResourceIds.game_classify_single_panel, this, true);
        this.gamePanel = ((RelativeLayout) findViewById(ViewIds.game_panel));
        this.focusMark = ((ImageView) findViewById(ViewIds.focus_mark));
        this.poster = ((ImageView) findViewById(ViewIds.poster));
        this.cornerImage = ((ImageView) findViewById(ViewIds.corner_image));
        this.badge = ((ImageView) findViewById(ViewIds.badge));
        this.title = ((TextView) findViewById(ViewIds.title));
        // The listener fields below are assigned by their initializers before this body runs, so
        // they are non-null here.
        this.gamePanel.setOnFocusChangeListener(this.focusListener);
        this.gamePanel.setOnKeyListener(this.keyListener);
        this.gamePanel.setOnClickListener(this.clickListener);
        this.gamePanel.setOnHoverListener(new HomeHoverHelper.HoverListener());
    }

    View.OnFocusChangeListener focusListener = new SinglePanelFocusListener(this);
    View.OnKeyListener keyListener = new PanelKeyListener(this);
    View.OnClickListener clickListener = new GameClassifyPanelClickListener(this);

    public final ImageView getCornerImage()
    {
        return this.cornerImage;
    }

    public final ImageView getBadge()
    {
        return this.badge;
    }

    public final void setGameListId(String gameListId)
    {
        this.gameListId = gameListId;
    }

    public final ImageView getPoster()
    {
        return this.poster;
    }

    public final RelativeLayout getGamePanel()
    {
        return this.gamePanel;
    }

    public final TextView getTitle()
    {
        return this.title;
    }
}
