/*
 * Compound view holding two clickable halves, each with a poster, corner image, badge, title,
 * subtitle and focus mark, all inflated from one layout. The constructor binds these views and
 * attaches shared focus, key, click and hover listeners to both halves. Those listener classes
 * read the package-private fields here (activity, halves, badges, focus marks and game list ids)
 * to drive scrolling, analytics and navigation. The panel must sit directly inside a RecyclerView,
 * because the listeners cast its parent to one.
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

public class GameClassifyDoublePanel extends RelativeLayout
{
    MainActivity activity;
    RelativeLayout leftPanel;
    private ImageView leftCornerImage;
    private ImageView leftPoster;
    ImageView leftBadge;
    private TextView leftTitle;
    private TextView leftSubtitle;
    RelativeLayout rightPanel;
    private ImageView rightCornerImage;
    private ImageView rightPoster;
    ImageView rightBadge;
    private TextView rightTitle;
    private TextView rightSubtitle;
    ImageView rightFocusMark;
    ImageView leftFocusMark;
    /**
     * Set through the setters; the click listener appends the matching id to "glist" when clearing
     * that half's badge.
     */
    String leftGameListId;
    String rightGameListId;

    public GameClassifyDoublePanel(Context context)
    {
        this(context, null);
    }

    public GameClassifyDoublePanel(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public GameClassifyDoublePanel(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // The hosting context must be a MainActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (MainActivity) context;
        // Attaching to this view makes the inflated layout a child, so the findViewById calls
        // below search it.
        LayoutInflater.from(context).inflate(ResourceIds.game_classify_double_panel, this, true);
        this.leftPanel = (RelativeLayout) findViewById(ViewIds.left_panel);
        this.leftBadge = (ImageView) findViewById(ViewIds.left_badge);
        this.rightBadge = (ImageView) findViewById(ViewIds.right_badge);
        this.rightPanel = (RelativeLayout) findViewById(ViewIds.right_panel);
        this.leftFocusMark = (ImageView) findViewById(ViewIds.left_focus_mark);
        this.rightFocusMark = (ImageView) findViewById(ViewIds.right_focus_mark);
        this.leftCornerImage = (ImageView) findViewById(ViewIds.left_corner_image);
        this.leftPoster = (ImageView) findViewById(ViewIds.left_poster);
        this.rightPoster = (ImageView) findViewById(ViewIds.right_poster);
        this.rightCornerImage = (ImageView) findViewById(ViewIds.right_corner_image);
        this.leftTitle = ((TextView) findViewById(ViewIds.left_title));
        this.leftSubtitle = ((TextView) findViewById(ViewIds.left_subtitle));
        this.rightSubtitle = ((TextView) findViewById(ViewIds.right_subtitle));
        this.rightTitle = ((TextView) findViewById(ViewIds.right_title));
        // Without this, getChildDrawingOrder below is never consulted.
        setChildrenDrawingOrderEnabled(true);
        // The listener fields are assigned by their initializers before this constructor body
        // runs, even though they are declared further down, so they are non-null here.
        this.leftPanel.setOnFocusChangeListener(this.focusListener);
        this.rightPanel.setOnFocusChangeListener(this.focusListener);
        this.leftPanel.setOnKeyListener(this.keyListener);
        this.rightPanel.setOnKeyListener(this.keyListener);
        this.leftPanel.setOnClickListener(this.clickListener);
        this.rightPanel.setOnClickListener(this.clickListener);
        this.leftPanel.setOnHoverListener(new HomeHoverHelper.HoverListener());
        this.rightPanel.setOnHoverListener(new HomeHoverHelper.HoverListener());
    }

    /**
     * One listener instance serves both halves and tells them apart by comparing the view with
     * leftPanel.
     */
    View.OnFocusChangeListener focusListener = new DoublePanelFocusListener(this);

    // Draws the focused child after the others so its scaled-up view stays on top.
    @Override
    protected int getChildDrawingOrder(int childCount, int i)
    {
        if (hasFocus())
        {
            View view = getFocusedChild();
            if (view == null)
            {
                return i;
            }
            int index = indexOfChild(view);
            if (index != -1)
            {
                // The focused child is drawn last and the children after it reverse: with 4
                // children and focus at index 1, i = 0 to 3 maps to 0, 3, 2, 1.
                return i < index ? i : index + (childCount - 1 - i);
            }
        }
        // With no focus inside, the default order is kept.
        return super.getChildDrawingOrder(childCount, i);
    }

    View.OnKeyListener keyListener = new DoublePanelKeyListener(this);
    View.OnClickListener clickListener = new DoublePanelClickListener(this);

    public final ImageView getRightCornerImage()
    {
        return this.rightCornerImage;
    }

    public final ImageView getRightBadge()
    {
        return this.rightBadge;
    }

    public final TextView getLeftTitle()
    {
        return this.leftTitle;
    }

    public final ImageView getRightPoster()
    {
        return this.rightPoster;
    }

    public final RelativeLayout getLeftPanel()
    {
        return this.leftPanel;
    }

    public final void setLeftGameListId(String gameListId)
    {
        this.leftGameListId = gameListId;
    }

    public final RelativeLayout getRightPanel()
    {
        return this.rightPanel;
    }

    public final void setRightGameListId(String gameListId)
    {
        this.rightGameListId = gameListId;
    }

    public final TextView getRightTitle()
    {
        return this.rightTitle;
    }

    public final TextView getRightSubtitle()
    {
        return this.rightSubtitle;
    }

    public final ImageView getLeftPoster()
    {
        return this.leftPoster;
    }

    public final TextView getLeftSubtitle()
    {
        return this.leftSubtitle;
    }

    public final ImageView getLeftCornerImage()
    {
        return this.leftCornerImage;
    }

    public final ImageView getLeftBadge()
    {
        return this.leftBadge;
    }
}
