/*
 * Compound view pairing a ranking entry with a two-column vertical grid of games. The constructor
 * inflates the layout and sets up the grid with a GridSpacingDecoration and a GameListAdapter
 * backed by an AppIconLoader. It attaches focus, click, key and hover listeners to the entry only.
 * Games reach the grid through setGameList, and the key listener reads gameRecyclerView and
 * gameAdapter directly to move focus into the grid.
 */
package com.galdevik.tvmarket.control.classify;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.HomeHoverHelper;
import com.galdevik.tvmarket.entity.dao.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class GameClassifyRankingPanel extends RelativeLayout
{
    ImageView rankingIcon;
    RecyclerView gameRecyclerView;
    GameListAdapter gameAdapter;
    LinearLayout rankingEntry;
    private AppIconLoader dataSource;
    private List<GameInfo> gameList = new ArrayList<GameInfo>();
    AppLogger logger = AppLogger.getLogger(GameClassifyRankingPanel.class);

    public GameClassifyRankingPanel(Context context)
    {
        this(context, null);
    }

    public GameClassifyRankingPanel(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public GameClassifyRankingPanel(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(ResourceIds.game_classify_ranking_panel, this, true);
        this.gameRecyclerView = (RecyclerView) findViewById(ViewIds.game_recycler_view);
        this.rankingEntry = ((LinearLayout) findViewById(ViewIds.ranking_entry));
        // rankingIcon is bound to the view with the focus_mark id.
        this.rankingIcon = ((ImageView) findViewById(ViewIds.focus_mark));
        // Two spans in a vertical grid lay the games out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        this.gameRecyclerView.setLayoutManager(gridLayoutManager);
        GridSpacingDecoration divider = new GridSpacingDecoration(context);
        this.gameRecyclerView.addItemDecoration(divider);
        this.dataSource = new AppIconLoader();
        this.gameAdapter = new GameListAdapter(context, this.gameRecyclerView, this.dataSource);
        this.gameRecyclerView.setAdapter(this.gameAdapter);
        // The listener fields are set by their initializers before this body runs, so they are
        // non-null here.
        this.rankingEntry.setOnFocusChangeListener(this.focusListener);
        this.rankingEntry.setOnClickListener(this.clickListener);
        this.rankingEntry.setOnKeyListener(this.keyListener);
        this.rankingEntry.setOnHoverListener(new HomeHoverHelper.HoverListener());

    }

    View.OnFocusChangeListener focusListener = new RankingFocusChangeListener(this);
    View.OnClickListener clickListener = new RankingPanelClickListener(this);
    View.OnKeyListener keyListener = new RankingPanelKeyListener(this);

    public final RecyclerView getGameRecyclerView()
    {
        return this.gameRecyclerView;
    }

    public final void setGameList(List<GameInfo> gameList)
    {
        // Only this panel's own gameList is emptied; the new games go straight to the adapter, so
        // gameList stays empty.
        this.gameList.clear();
        this.gameAdapter.setGames(gameList);
    }

    public final LinearLayout getRankingEntry()
    {
        return this.rankingEntry;
    }
}
