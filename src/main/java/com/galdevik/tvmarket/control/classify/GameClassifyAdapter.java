/*
 * Feeds the classify list: position 0 is the shared ranking panel and position 1 a fixed topic
 * entry in a single panel. From position 2 on, each row built by setGameTypes is shown, with even
 * positions as double panels holding up to two types and odd ones as single panels holding one.
 * Until setGameTypes runs, only the ranking panel and an unbound single panel exist. listKeys
 * decides which entries show a badge.
 */
package com.galdevik.tvmarket.control.classify;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.ColorIds;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.StringIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.list.BaseAdapter2;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class GameClassifyAdapter extends BaseAdapter2
{
  private Context context;
  private AppIconLoader imageLoader;
  private RecyclerView recyclerView;
  /**
   * Keys are "glist" followed by a type id, or "topiclist"; an entry whose key is present gets its
   * badge view made visible.
   */
  private List<String> listKeys = new ArrayList<String>();
  /**
   * Each row is a two-slot array; slot 1 is null for rows shown in a single panel and for a final
   * double row with only one type left.
   */
  private List<GameTypeInfo[]> rows = new ArrayList<GameTypeInfo[]>();

  Comparator<GameTypeInfo> orderComparator = new OrderNumComparator(this);

  private GameClassifyRankingPanel rankingPanel;
  public GameClassifyAdapter(Context paramContext, RecyclerView paramRecyclerView,
                             AppIconLoader paramImageLoader,
                             GameClassifyRankingPanel paramRankingPanel)
  {
    this.context = paramContext;
    this.imageLoader = paramImageLoader;
    this.recyclerView = paramRecyclerView;
    this.rankingPanel = paramRankingPanel;
  }

  @Override
  public final int getItemCount()
  {
    // Two items precede the rows, the ranking panel and the topic entry, so 3 rows give 5 items
    // and no rows still give 2.
    if(rows.size() == 0)
      return 2;
    else
      return rows.size()+2;
  }

  @Override
  public final int getItemViewType(int position)
  {
    // Type follows position parity: 0 is ranking, odd is single, even above 0 is double; position
    // 3 is odd, matching row 1, which setGameTypes fills with one type.
    if(position == 0)
    {
      return GameClassifyItemType.ITEM_TYPE_ONE.ordinal();//上方排行榜
    }else if(position > 0 && (position % 2) == 1)
    {
      return GameClassifyItemType.ITEM_TYPE_TWO.ordinal();
    }else if(position > 0 && (position % 2) == 0)
    {
      return GameClassifyItemType.ITEM_TYPE_THREE.ordinal();
    }
    return position;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int position)
  {
    BaseViewHolder holder = (BaseViewHolder) paramViewHolder;
    holder.itemView.setTag(Integer.valueOf(position));
    if(holder.itemView instanceof GameClassifyRankingPanel)
    {
      // the ranking panel has nothing to bind here
    }else if(holder.itemView instanceof GameClassifyDoublePanel)
    {
      GameClassifyDoublePanel doublePanel = (GameClassifyDoublePanel)holder.itemView;
      doublePanel.getLeftPanel().setNextFocusUpId(ViewIds.focus_up_target);
      if(rows.size() != 0)
      {
        // Double panels sit at even positions from 2, so position 2 reads row 0 and position 4
        // reads row 2, which setGameTypes fills at even row indices.
        GameTypeInfo[] typeInfos = rows.get(position-2);
        doublePanel.getLeftTitle().setText(typeInfos[0].getName());
        doublePanel.getRightSubtitle().setText(typeInfos[0].getName());
        doublePanel.setLeftGameListId(typeInfos[0].getTypeId());
        // The hot and special categories are matched by their localized names, not by type id, and
        // get a fixed badge drawable instead of the loaded icon; leftTitle and rightSubtitle both
        // hold the name and each branch makes exactly one of them visible.
        if(typeInfos[0].getName().equals(context.getText(StringIds.mod_hot)))
        {
          doublePanel.getRightPoster().setVisibility(View.VISIBLE);
          doublePanel.getRightPoster().setImageResource(DrawableIds.type_hot_badge);
          imageLoader.displayImage("", doublePanel.getLeftCornerImage(), ColorIds.placeholder);
          doublePanel.getLeftTitle().setVisibility(View.INVISIBLE);
          doublePanel.getRightSubtitle().setVisibility(View.VISIBLE);
        }else if(typeInfos[0].getName().equals(context.getText(StringIds.mod_special)))
        {
          doublePanel.getRightPoster().setVisibility(View.VISIBLE);
          doublePanel.getRightPoster().setImageResource(DrawableIds.type_special_badge);
          imageLoader.displayImage("", doublePanel.getLeftCornerImage(), ColorIds.placeholder);
          doublePanel.getLeftTitle().setVisibility(View.INVISIBLE);
          doublePanel.getRightSubtitle().setVisibility(View.VISIBLE);
        }else
        {
          doublePanel.getRightPoster().setVisibility(View.INVISIBLE);
          imageLoader.displayImage(typeInfos[0].getIcon(), doublePanel.getLeftCornerImage(),
                  DrawableIds.type_icon_default_double);
          doublePanel.getLeftTitle().setVisibility(View.VISIBLE);
          doublePanel.getRightSubtitle().setVisibility(View.INVISIBLE);
        }
        // A type is badged when listKeys holds "glist" plus its id; type id 12 needs the key
        // "glist12".
        if(listKeys.contains("glist"+typeInfos[0].getTypeId()))
        {
          doublePanel.getLeftBadge().setVisibility(View.VISIBLE);
        }else
        {
          doublePanel.getLeftBadge().setVisibility(View.INVISIBLE);
        }
        // A null second slot hides the right half with GONE so it takes no space; four types give
        // rows [A,B], [C], [D,null], and the last double row shows only D.
        if(typeInfos[1] == null)
        {
          doublePanel.getRightPanel().setVisibility(View.GONE);
        }else
        {
          doublePanel.getRightPanel().setVisibility(View.VISIBLE);
          doublePanel.getLeftSubtitle().setText(typeInfos[1].getName());
          doublePanel.getRightTitle().setText(typeInfos[1].getName());
          doublePanel.setRightGameListId(typeInfos[1].getTypeId());
          if(typeInfos[1].getName().equals(context.getText(StringIds.mod_hot)))
          {
            doublePanel.getRightCornerImage().setVisibility(View.VISIBLE);
            doublePanel.getRightCornerImage().setImageResource(DrawableIds.type_hot_badge);
            imageLoader.displayImage("", doublePanel.getLeftPoster(), ColorIds.placeholder);
            doublePanel.getLeftSubtitle().setVisibility(View.INVISIBLE);
            doublePanel.getRightTitle().setVisibility(View.VISIBLE);
          }else if(typeInfos[1].getName().equals(context.getText(StringIds.mod_special)))
          {
            doublePanel.getRightCornerImage().setVisibility(View.VISIBLE);
            doublePanel.getRightCornerImage().setImageResource(DrawableIds.type_special_badge);
            imageLoader.displayImage("", doublePanel.getLeftPoster(), ColorIds.placeholder);
            doublePanel.getLeftSubtitle().setVisibility(View.INVISIBLE);
            doublePanel.getRightTitle().setVisibility(View.VISIBLE);
          }else
          {
            doublePanel.getRightCornerImage().setVisibility(View.INVISIBLE);
            doublePanel.getLeftSubtitle().setVisibility(View.VISIBLE);
            doublePanel.getRightTitle().setVisibility(View.INVISIBLE);
            imageLoader.displayImage(typeInfos[1].getIcon(), doublePanel.getLeftPoster(),
                    DrawableIds.type_icon_default_double);
          }
          if(listKeys.contains("glist"+typeInfos[1].getTypeId()))
          {
            doublePanel.getRightBadge().setVisibility(View.VISIBLE);
          }else
          {
            doublePanel.getRightBadge().setVisibility(View.INVISIBLE);
          }
        }
      }
    }else if(holder.itemView instanceof GameClassifySinglePanel)
    {
      GameClassifySinglePanel singlePanel = (GameClassifySinglePanel)holder.itemView;
      singlePanel.getGamePanel().setNextFocusUpId(ViewIds.focus_up_target);
      if(rows.size() != 0)
      {
        // Position 1 is the fixed topic entry, so only positions above 2 map to rows; odd
        // positions 3, 5, 7 read rows 1, 3, 5, each holding a single type.
        if(position > 2)
        {
          GameTypeInfo[] typeInfos = rows.get(position-2);
          singlePanel.getTitle().setText(typeInfos[0].getName());
          singlePanel.setGameListId(typeInfos[0].getTypeId());
          // Unlike the double panel, spaces are stripped from the name before it is matched with
          // the hot and special strings.
          if(typeInfos[0].getName().replace(" ","").equals(context.getText(StringIds.
                  mod_hot)))
          {
            singlePanel.getPoster().setVisibility(View.VISIBLE);
            singlePanel.getPoster().setImageResource(DrawableIds.type_hot_badge);
            imageLoader.displayImage("", singlePanel.getBadge(), ColorIds.placeholder);
          }else if(typeInfos[0].getName().replace(" ","").equals(context.getText(StringIds.
                  mod_special)))
          {
            singlePanel.getPoster().setVisibility(View.VISIBLE);
            singlePanel.getPoster().setImageResource(DrawableIds.type_special_badge);
            imageLoader.displayImage("", singlePanel.getBadge(), ColorIds.placeholder);
          }else
          {
            singlePanel.getPoster().setVisibility(View.INVISIBLE);
            imageLoader.displayImage(typeInfos[0].getIcon(), singlePanel.getBadge(),
                    DrawableIds.type_icon_default_single);
          }
          if(listKeys.contains("glist"+typeInfos[0].getTypeId()))
          {
            singlePanel.getCornerImage().setVisibility(View.VISIBLE);
          }else
          {
            singlePanel.getCornerImage().setVisibility(View.INVISIBLE);
          }
        }else
        {
          // Topic entry: a fixed title and drawable, badged when listKeys contains "topiclist".
          singlePanel.getPoster().setVisibility(View.INVISIBLE);
          singlePanel.getTitle().setText(context.getText(StringIds.topic_list_title));
          imageLoader.displayDrawable(DrawableIds.topic_icon,
                  singlePanel.getBadge(), DrawableIds.type_icon_default_single);
          if(listKeys.contains("topiclist"))
          {
            singlePanel.getCornerImage().setVisibility(View.VISIBLE);
          }else
          {
            singlePanel.getCornerImage().setVisibility(View.INVISIBLE);
          }
        }
      }
    }

    // Fresh margin params replace whatever the view had. Right margins are negative scaled widths,
    // so neighbouring items overlap: -40 scaled for the first item, -81 scaled for middle items,
    // and 0 for the last.
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.
            LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    if(position == 0)
      params.rightMargin = (int) ViewUtils.scaleWidth(-40f);
    else if(position == getItemCount() - 1)
      params.rightMargin = 0;
    else
      params.rightMargin = (int) ViewUtils.scaleWidth(-81f);
    holder.itemView.setLayoutParams(params);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int viewType)
  {
    if(viewType == GameClassifyItemType.ITEM_TYPE_ONE.ordinal())
    {
      // Every ranking-type holder wraps the same panel passed to the constructor rather than a new
      // view.
      return new GameClassifyViewHolder(this, rankingPanel);
    }else if(viewType == GameClassifyItemType.ITEM_TYPE_TWO.ordinal())
    {
      return new GameClassifyViewHolder(this, new GameClassifySinglePanel(paramViewGroup.getContext()));
    }else if(viewType == GameClassifyItemType.ITEM_TYPE_THREE.ordinal())
    {
      return new GameClassifyViewHolder(this, new GameClassifyDoublePanel(paramViewGroup.getContext()));
    }
    return null;
  }

  public final void setGameTypes(List<GameTypeInfo> paramList)
  {
    // Sorts the caller's list in place, and the loop below removes every entry from it, so the
    // passed list is empty on return.
    Collections.sort(paramList, orderComparator);

    rows.clear();
    // rows alternate between two types (double panel) and one type (single panel)
    while(paramList.size()>0)
    {
      GameTypeInfo[] datas = new GameTypeInfo[2];

      // Rows alternate by index: even rows take two types when at least two remain, and odd rows
      // take one. Types A to E give [A,B], [C], [D,E].
      if(rows.size()%2==0)
      {
        if(paramList.size()>=2)
        {
          datas[0] = paramList.get(0);
          datas[1] = paramList.get(1);
          paramList.remove(0);
          paramList.remove(0);
        }else
        {
          datas[0] = paramList.get(0);
          datas[1] = null;
          paramList.remove(0);
        }
        rows.add(datas);
      }else{
        datas[0] = paramList.get(0);
        datas[1] = null;
        paramList.remove(0);
        rows.add(datas);
      }
    }
    notifyDataSetChanged();
  }

  public final void setListKeys(List<String> paramList)
  {
    this.listKeys.clear();
    // Replaces the keys without notifying, so badges change only on the next bind; ClassifyHandler
    // calls this before setGameTypes, whose notifyDataSetChanged rebinds everything.
    this.listKeys.addAll(paramList);
  }

}
