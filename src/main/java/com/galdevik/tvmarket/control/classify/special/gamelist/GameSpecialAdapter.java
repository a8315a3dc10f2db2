/*
 * Backs a RecyclerView of games whose rows show either a game's own info (type 1) or third-party
 * info. setGames stores a full list in sourceGames without showing any of it. Only visibleGames
 * drives the item count: addGame appends the game it is given, and on reaching six it appends the
 * rest of sourceGames in one batch. Each addGame also queues focus onto the first row.
 */
package com.galdevik.tvmarket.control.classify.special.gamelist;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.classify.special.GameSpecialActivity;
import com.galdevik.tvmarket.entity.dao.TopicToGame;
import com.galdevik.tvmarket.view.list.BaseAdapter2;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class GameSpecialAdapter extends BaseAdapter2{
	
	AppIconLoader callback;
	GameSpecialActivity activity;
	RecyclerView recyclerView;
	
	/**
	 * Full list from setGames; this class only copies its entries from index 6 upward into
	 * visibleGames.
	 */
	List<TopicToGame> sourceGames = new ArrayList<TopicToGame>();
	List<TopicToGame> visibleGames = new ArrayList<TopicToGame>();
	View footerView = null;
		
	public GameSpecialAdapter(RecyclerView recyclerView, GameSpecialActivity callback, AppIconLoader callback1) {		
		this.recyclerView = recyclerView;
		this.activity = callback;
		this.callback = callback1;
	}

	@Override
	public int getItemCount() {
		return visibleGames.size();
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				Layouts.itemLayout, parent, false);
		return new GameSpecialViewHolder(this, itemView);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		BaseViewHolder viewHolder = (BaseViewHolder) holder;
		final TopicToGame game = visibleGames.get(position);
		GameSpecialViewHolder gameHolder = (GameSpecialViewHolder) viewHolder;
		gameHolder.getContentView().setTag(Integer.valueOf(position));
		if (game != null) {
			// Type 1 reads GameInfo, uses its middle photo and hands the info object to the
			// holder; any other type reads ThirdGameInfo, uses getMinPhoto and hands over no info
			// object.
			if (game.getType().intValue() == 1) {
				gameHolder.setGameName(game.getGameInfo().getGameName());
				if (game.getGameInfo().getGameDownCount() == null) {
					gameHolder.setDownloadCount(0);
				} else {
					gameHolder.setDownloadCount(game.getGameInfo().getGameDownCount().intValue());
				}
				if (game.getGameInfo().getStartLevel() == null) {
					gameHolder.setStarLevel(0);
				} else {
					// The star level goes through its string form to a float and is rounded to the
					// nearest int, so 3.5 becomes 4.
					gameHolder.setStarLevel(Math.round(Float.valueOf(game.getGameInfo().getStartLevel().toString())
							.floatValue()));
				}
				gameHolder.setPhotoUrl(game.getGameInfo().getMiddlePhoto());
				// Integer division by 1024 twice happens before the cast, so 5000000 gives 4
				// (5000000/1024 = 4882, then 4882/1024 = 4) and the float never holds a fraction.
				gameHolder.setGameSize((float) (game.getGameInfo().getGameSize().intValue() / 1024 / 1024));
				gameHolder.setGameId(game.getGameInfo().getGameId());
				gameHolder.setGameType(game.getType());
				gameHolder.setGameInfo(game.getGameInfo());
			} else {
				gameHolder.setGameName(game.getThirdGameInfo().getGameName());
				if (game.getThirdGameInfo().getDownloadCount() == null) {
					gameHolder.setDownloadCount(0);
				} else {
					gameHolder.setDownloadCount(game.getThirdGameInfo().getDownloadCount().intValue());
				}
				if (game.getThirdGameInfo().getStartLevel() == null) {
					gameHolder.setStarLevel(0);
				} else {
					gameHolder.setStarLevel(Math.round(Float.valueOf(game.getThirdGameInfo().getStartLevel().toString())
							.floatValue()));
				}
				gameHolder.setPhotoUrl(game.getThirdGameInfo().getMinPhoto());
				gameHolder.setGameSize((float) (game.getThirdGameInfo().getGameSize().intValue() / 1024 / 1024));
				gameHolder.setGameId(game.getThirdGameInfo().getGameId());
				gameHolder.setGameType(game.getType());
			}
		}
	}

	public void clearGames() {
		sourceGames.clear();
		visibleGames.clear();
	}
	
	public void setGames(List<TopicToGame> games) {
		// Both lists are emptied, so the list shows no rows after this notify until addGame is
		// called.
		clearGames();
		this.sourceGames.addAll(games);
		notifyDataSetChanged();
	}
	
	public void addGame(TopicToGame game) {
		visibleGames.add(game);
		notifyItemInserted(getItemCount() - 1);
		// This fires only on the add that brings visibleGames to exactly six. With 10 source games
		// it copies indices 6 to 9 and announces 4 rows starting at position 6.
		if(sourceGames.size()>6 && visibleGames.size() == 6) {
			for(int i = 6; i < sourceGames.size(); i++) {
				visibleGames.add(sourceGames.get(i));
			}
			notifyItemRangeInserted(6, getItemCount() - 6);
		}
		// 制造RecyclerView绘制完成后的延时效果
		Handler handler = new Handler();
		// Each call posts its own delayed focus task on a new Handler tied to the calling thread's
		// looper, so six quick adds queue six attempts.
		handler.postDelayed(new FocusFirstItemRunnable(this), 400);
	}
	
	public void removeFooterView(View footerView) {
		this.footerView = null;
	}

	/** SpecialMessageHandler's name for setGames. */
	public void setItems(List<TopicToGame> games) {
		setGames(games);
	}

	/** SpecialNetworkReceiver's name for removeFooterView. */
	public void refresh(View footerView) {
		removeFooterView(footerView);
	}

}
