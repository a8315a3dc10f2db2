/*
 * Lays out one page of games as panels of three items. getItemCount turns the game count into a
 * panel count and records the remainder in lastRowCount, which onBindViewHolder uses to hide empty
 * slots in the last panel. Binding also tags every item with a position code that
 * GameAreaItem.onKey reads to turn pages or jump focus. setGames replaces the data and triggers a
 * full rebind.
 */
package com.galdevik.tvmarket.control.classify.area;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.entity.dao.TypeToGame;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.list.BaseAdapter2;
import com.galdevik.tvmarket.view.list.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class GameAreaAdapter extends BaseAdapter2 {

	
	private RecyclerView recycler;
	private AppIconLoader wrappedAdapter;
	private GameAreaActivity activity;

	private int lastRowCount = 0;
	private View focusedView = null;
	private int curRowCount = 0;
	private List<TypeToGame> games = new ArrayList<TypeToGame>();

	public GameAreaAdapter(RecyclerView recyclerView, GameAreaActivity activity, AppIconLoader appIconLoader) {
		this.recycler = recyclerView;
		this.activity = activity;
		this.wrappedAdapter = appIconLoader;
	}

	@Override
	public final int getItemCount() {
		// Ceiling of size / 3: 7 games give 3 panels with lastRowCount 1, and 12 give 4 with
		// lastRowCount 0. Each call refreshes lastRowCount, and onBindViewHolder calls this method
		// before reading it.
		int i;
		if ((games.size() % 3) == 0) {
			i = games.size() / 3;
		} else {
			i = games.size() / 3 + 1;
		}
		lastRowCount = games.size() % 3;
		return i;
	}

	public final void resetFocusedView(View view) {
		// The argument is ignored; clearing focusedView lets the binding of panel 0 take focus
		// again.
		focusedView = null;
	}

	public final void setGames(List<TypeToGame> list) {
		// games is the adapter's own list, so the caller may reuse or clear the list it passed in.
		recycler.setItemAnimator(new DefaultItemAnimator());
		games.clear();
		games.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		GameAreaPanel gameItem = (GameAreaPanel) ((GameAreaViewHolder) (BaseViewHolder) viewHolder).itemView;
		// Panels are recycled, so every bind sets all three visibilities: a partial last panel
		// hides its unused slots, and a full panel shows all three again.
		if (i == getItemCount() - 1 && lastRowCount != 0) {
			curRowCount = lastRowCount;
			if (curRowCount == 1) {
				gameItem.getLeftItem().setVisibility(View.VISIBLE);
				gameItem.getMiddleItem().setVisibility(View.INVISIBLE);
				gameItem.getRightItem().setVisibility(View.INVISIBLE);
			}
			if (curRowCount == 2) {
				gameItem.getLeftItem().setVisibility(View.VISIBLE);
				gameItem.getMiddleItem().setVisibility(View.VISIBLE);
				gameItem.getRightItem().setVisibility(View.INVISIBLE);
			}
		} else {
			curRowCount = 3;
			gameItem.getLeftItem().setVisibility(View.VISIBLE);
			gameItem.getMiddleItem().setVisibility(View.VISIBLE);
			gameItem.getRightItem().setVisibility(View.VISIBLE);
		}
		for (int j = 0; j < curRowCount; j++) {
			// The game index is panel * 3 + slot, so panel 2, slot 1 is game 7.
			TypeToGame typeToGame = games.get(i * 3 + j);
			if (j == 0) {
				if (typeToGame != null) {
					gameItem.getLeftItem().setName(typeToGame.getGameInfo().getGameName());
					gameItem.getLeftItem().loadCover(typeToGame.getGameInfo().getMinPhoto());
					gameItem.getLeftItem().setGameId(typeToGame.getGameId());
					// Tag codes read by GameAreaItem.onKey: 3 for the only panel, 0 for the first,
					// 1 for the last, 2 for any panel in between.
					if (getItemCount() - 1 == 0) {// 此时 只有总共一块展示的
						gameItem.getLeftItem().setTag(3);
					} else if(i == 0) { // 当前为第一块，需要把第一块设置为左右移动焦点
						gameItem.getLeftItem().setTag(0);
					} else if(i == getItemCount() - 1) { // 当前为最后一块
						gameItem.getLeftItem().setTag(1);
					} else { // 中间部分均没有焦点处理
						gameItem.getLeftItem().setTag(2);
					}
				}
			}
			else if (j == 1) {
				if (typeToGame != null) {
					gameItem.getMiddleItem().setName(typeToGame.getGameInfo().getGameName());
					gameItem.getMiddleItem().loadCover(typeToGame.getGameInfo().getMinPhoto());
					gameItem.getMiddleItem().setGameId(typeToGame.getGameId());
				if (getItemCount() - 1 == 0) {// 此时 只有总共一块展示的
					gameItem.getMiddleItem().setTag(3);
				} else if(i == 0) { // 当前为第一块，需要把第一块设置为左右移动焦点
					gameItem.getMiddleItem().setTag(0);
				} else if(i == getItemCount() - 1) { // 当前为最后一块
					gameItem.getMiddleItem().setTag(1);
				} else { // 中间部分均没有焦点处理
					gameItem.getMiddleItem().setTag(2);
				}
				// Overrides the tag when this is the second-to-last panel and the final panel
				// holds one game, so its middle slot is hidden: 4 normally, 5 when this panel is
				// also the first. With 7 games, panel 1's middle item gets 4; with 4 games, panel
				// 0's gets 5.
				if (i + 1 == getItemCount() - 1
						&& lastRowCount == 1) {
					if (i != 0) {
						gameItem.getMiddleItem().setTag(4);
					} else {
						gameItem.getMiddleItem().setTag(5);
					}
				}
				}
			}
			else if (j == 2) {
				if (typeToGame != null) {
					gameItem.getRightItem().setName(typeToGame.getGameInfo().getGameName());
					gameItem.getRightItem().loadCover(typeToGame.getGameInfo().getMinPhoto());
					gameItem.getRightItem().setGameId(typeToGame.getGameId());
				if (getItemCount() - 1 == 0) {// 此时 只有总共一块展示的
					gameItem.getRightItem().setTag(3);
				} else if(i == 0) { // 当前为第一块，需要把第一块设置为左右移动焦点
					gameItem.getRightItem().setTag(0);
				} else if(i == getItemCount() - 1) { // 当前为最后一块
					gameItem.getRightItem().setTag(1);
				} else { // 中间部分均没有焦点处理
					gameItem.getRightItem().setTag(2);
				}
				// Same override for the right slot when the final panel holds two games.
				if (i + 1 == getItemCount() - 1
						&& lastRowCount == 2) {
					if (i != 0) {
						gameItem.getRightItem().setTag(4);
					} else {
						gameItem.getRightItem().setTag(5);
					}
				}
				}
			}
		}
		
		// 设置第一块图片焦点
		if(i == 0 && focusedView == null) {
			// With no remembered focus, binding the first panel focuses its left item, so a newly
			// shown page starts on its first game.
			gameItem.getLeftItem().requestFocusFromTouch();
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Panels are created with the activity as context because GameAreaItem casts its context
		// to GameAreaActivity.
		GameAreaPanel gameAreaPanel = new GameAreaPanel(this.activity);
		ViewUtils.adjustForScreen(gameAreaPanel);
		return new GameAreaViewHolder(this, gameAreaPanel);
	}

}
