/*
 * Holds the game-center panel inside a RecyclerView item and drives its three focusable layouts:
 * root, bottom and side. The constructor registers this holder for focus, click and key events on
 * each layout, plus one shared hover listener. It then loads the cover and side images, choosing
 * the cover by whether a game recommendation exists. Gaining focus highlights and enlarges the
 * matching layout and losing it undoes that. D-pad keys move focus down from root to bottom to
 * side and back up, and clicks report the holder's position to the item listener.
 */
package com.galdevik.tvmarket.control.home.banner;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.home.listener.OnItemClickListener;
import com.galdevik.tvmarket.control.home.view.GameCenterFirstPanel;
import com.galdevik.tvmarket.entity.AppConfig;
import com.galdevik.tvmarket.model.ApiRequests;

import java.util.List;

public class GameCenterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
  private HoverListener hoverListener;
  private AppLogger logger;
  private RecyclerView recyclerView;
  private OnItemClickListener listener;
  private AppIconLoader imageLoader;
  public GameCenterFirstPanel panel;

  public GameCenterViewHolder(View itemView, RecyclerView recyclerView, OnItemClickListener listener) {
    super(itemView);
    this.logger = AppLogger.getLogger(GameCenterViewHolder.class);
    this.listener = listener;
    this.recyclerView = recyclerView;
    this.imageLoader = new AppIconLoader();
    // The panel is looked up once here, and every later method uses it without a null check.
    this.panel = (GameCenterFirstPanel) this.itemView.findViewById(ViewIds.gameCenterFirstPanel);
    this.hoverListener = new HoverListener();
    this.bindFocusListeners(panel.getRootLayout());
    this.bindFocusListeners(panel.getBottomLayout());
    this.bindFocusListeners(panel.getSideLayout());
    AppConfig config = new AppConfig();
    // Without a recommendation, the default cover is shown and the price text is replaced by a
    // fixed title.
    if (config.isGameRecommendExist()) {
      this.imageLoader.displayDrawable(DrawableIds.gameRecommendCover, panel.getCoverImage(), DrawableIds.gameRecommendCover);
    } else {
      this.imageLoader.displayDrawable(DrawableIds.gameCenterCover, this.panel.getCoverImage(), DrawableIds.gameCenterCover);
      this.panel.getPriceText().setText(Layouts.noRecommendTitle);
    }

    this.imageLoader.displayDrawable(DrawableIds.gameCenterLeftImage, this.panel.getLeftImage(), DrawableIds.gameCenterLeftImage);
    this.imageLoader.displayDrawable(DrawableIds.gameCenterThumbImage, this.panel.getThumbImage(), DrawableIds.gameCenterThumbImage);
  }

  /**
   * All three layouts share this holder as their click, focus and key listener, so each handler
   * tells them apart by view id.
   */
  private void bindFocusListeners(View view) {
    view.setOnFocusChangeListener(this);
    view.setOnHoverListener(this.hoverListener);
    view.setOnClickListener(this);
    view.setOnKeyListener(this);
  }

  /**
   * Only turns badges on; nothing here hides them again, and tags must not be null.
   */
  public final void showBadges(List<String> tags) {
    if (ApiRequests.isNewMyGameExist()) {
      this.panel.getIconView().setVisibility(View.VISIBLE);
    }

    if (tags.contains("newuploaded")) {
      this.panel.getBadgeIcon().setVisibility(View.VISIBLE);
    }

  }

  @Override
  public void onClick(View view) {
    if (this.listener != null) {
      // Passes the clicked layout along with the position, so the listener can tell which of the
      // three layouts was clicked.
      this.listener.onItemClick(view, this.getPosition());
    }
  }

  @Override
  public void onFocusChange(View view, boolean isSelected) {
    if (isSelected) {
      if (view.getId() == panel.getRootLayout().getId()) {
        // Scrolls the list back toward its start by twice the root layout's width; for example, a
        // 300 px layout scrolls 600 px.
        this.recyclerView.smoothScrollBy(-view.getWidth() * 2, 0);
        this.panel.getRightImage().setImageResource(DrawableIds.focusHighlight);
        this.panel.getHeaderLayout().setScaleX(1.1F);
        this.panel.getHeaderLayout().setScaleY(1.1F);

        // The right and up focus targets are set again each time the root layout gains focus.
        this.panel.getRootLayout().setNextFocusRightId(ViewIds.rightFocusTarget);
        this.panel.getRootLayout().setNextFocusUpId(ViewIds.upFocusTarget);
      }

      if (view.getId() == panel.getBottomLayout().getId()) {
        this.panel.getBannerImage().setImageResource(DrawableIds.focusHighlight);
        this.panel.getFooterLayout().setScaleX(1.1F);
        this.panel.getFooterLayout().setScaleY(1.1F);
      }

      if (view.getId() == panel.getSideLayout().getId()) {
        this.panel.getPreviewImage().setImageResource(DrawableIds.focusHighlight);
        this.panel.getOverlayLayout().setScaleX(1.1F);
        this.panel.getOverlayLayout().setScaleY(1.1F);
      }

      // In touch mode, gaining focus also clicks the view, so touching a layout both highlights
      // and opens it.
      if (view.isInTouchMode()) {
        view.performClick();
      }
    } else {
      // Losing focus clears the highlight to transparent and resets the scale to 1.0 for the
      // matching layout.
      if (view.getId() == panel.getRootLayout().getId()) {
        this.panel.getRightImage().setImageResource(android.R.color.transparent);
        this.panel.getHeaderLayout().setScaleX(1.0F);
        this.panel.getHeaderLayout().setScaleY(1.0F);
      }

      if (view.getId() == panel.getBottomLayout().getId()) {
        this.panel.getBannerImage().setImageResource(android.R.color.transparent);
        this.panel.getFooterLayout().setScaleX(1.0F);
        this.panel.getFooterLayout().setScaleY(1.0F);
      }

      if (view.getId() == panel.getSideLayout().getId()) {
        this.panel.getPreviewImage().setImageResource(android.R.color.transparent);
        this.panel.getOverlayLayout().setScaleX(1.0F);
        this.panel.getOverlayLayout().setScaleY(1.0F);
      }
    }
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    boolean handled = true;
    // Action 0 is key down and key code 20 is D-pad down; only key-down events are handled.
    if (event.getAction() == 0) {
      if (keyCode == 20) {
        if (view.getId() == panel.getRootLayout().getId()) {
          panel.getBottomLayout().requestFocus();
          return handled;
        }

        if (view.getId() == panel.getBottomLayout().getId()) {
          panel.getSideLayout().requestFocus();
          return handled;
        }
        // Key-down is consumed on every panel
        return handled;
      } else if (keyCode == 19) {
        if (view.getId() == panel.getSideLayout().getId()) {
          panel.getBottomLayout().requestFocus();
          return handled;
        }

        if (view.getId() == panel.getBottomLayout().getId()) {
          panel.getRootLayout().requestFocus();
          return handled;
        }
      }
    }

    // Key-up events, other keys and unmatched up presses return false so the default handling
    // runs.
    handled = false;
    return handled;
  }
}
