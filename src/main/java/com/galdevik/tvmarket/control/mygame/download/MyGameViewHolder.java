/*
 * Binds one game entry to a MyGameItemView and handles its focus, key and touch input. bind picks
 * the badge, title text and icon from the low byte of the game's state, drawing icons through the
 * adapter's homeAdapter and reading progress from its downloadManager. Focus enlarges the item and
 * shows a frame, D-pad keys at the edge positions turn the page through the adapter's activity,
 * and a touch release focuses and clicks the item. The static MyGameAdapter.editMode decides
 * whether the arrow view shows.
 */
package com.galdevik.tvmarket.control.mygame.download;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.galdevik.tvmarket.Backgrounds;
import com.galdevik.tvmarket.Drawables;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.control.home.adapter.HomeViewHolder;
import com.galdevik.tvmarket.control.mygame.utils.GameInstallHelper;
import com.galdevik.tvmarket.control.mygame.view.MyGameItemView;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.util.ViewUtils;

import java.util.ArrayList;

public final class MyGameViewHolder extends HomeViewHolder implements View.OnFocusChangeListener, View.OnKeyListener,
        View.OnTouchListener {
    public MyGameItemView myGameView;
    final MyGameAdapter mAdapter;

    public MyGameViewHolder(MyGameAdapter mAdapter, final View itemView) {
        super(itemView);
        this.mAdapter = mAdapter;
        ViewUtils.injectViews(itemView);
        // itemView must be a MyGameItemView, or this cast throws ClassCastException.
        this.myGameView = (MyGameItemView)itemView;
        itemView.setOnFocusChangeListener(this);
        itemView.setOnKeyListener(this);
        itemView.setOnTouchListener(this);
        itemView.setOnHoverListener(mAdapter.hoverHolder);
    }

    /**
     * Prefers the game's remote icon URL drawn through displayRounded. Without a URL it asks
     * homeAdapter for the icon of the package and launch activity, printing any exception so the
     * caller still returns normally.
     */
    private void loadIcon(MyGameInfo game) {
        if (game.getIconUrl() != null) {
        	mAdapter.homeAdapter.displayRounded(game.getIconUrl(), myGameView.getThumbView(), 8.0f, 0);
            return;
        }
        try {
        	new StringBuilder().append(game.getPackageName()).append("/").append(game.getLaunchAct());
        	mAdapter.homeAdapter.displayAppIcon(myGameView.getThumbView(), 8.0f, game.getPackageName(), 
        			game.getLaunchAct(), game.getIconUrl(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void highlightBackground() {
        myGameView.getLoadingView().setBackgroundResource(Backgrounds.item_highlight);
    }

    public final void bindName(final ArrayList<MyGameInfo> listItems, final int position) {
        myGameView.getSubtitleView().setText(listItems.get(position).getName());
    }

    /**
     * The default icon goes in first as a placeholder, and each branch below then requests its own
     * icon.
     */
    public final void bind(final MyGameInfo listItem, final int position) {
    	mAdapter.homeAdapter.displayDrawable(Drawables.default_game_icon, myGameView.getThumbView(), Drawables.default_game_icon);
        // Only the low byte of the state selects the badge
        final int state = listItem.getState() & 255;
        // For example, a state of 260 gives 260 & 255 = 4 and takes the download branch, while 7
        // selects the archive branch.
        switch (state) {
            case 0:
            case 4:
                int progress = this.mAdapter.downloadManager.getDownloadProgress(listItem.getGameId());
                // An active download shows the downloading badge. With a known progress such as
                // 37, the title reads 37% and the downloading icon is drawn, returning before
                // loadIcon. A negative progress shows the pending text and continues to loadIcon.
                if (this.mAdapter.downloadManager.isDownloading(listItem.getGameId())) {
                    myGameView.getBadgeView().setBackgroundResource(Drawables.badge_downloading);
                    if (progress >= 0) {
                        myGameView.getTitleView().setText(new StringBuilder(String.valueOf(progress)).append("%").toString());
                        if (listItem.getIconUrl() != null) {
                            listItem.getGameId();
                            mAdapter.homeAdapter.displayDownloadingIcon(listItem.getIconUrl(), myGameView.getThumbView(), 8.0f, 0);
                            return;
                        }
                        try {
                            new StringBuilder().append(listItem.getPackageName()).append("/").append(listItem.getLaunchAct());
                            listItem.getGameId();
                            mAdapter.homeAdapter.displayDownloadingAppIcon(myGameView.getThumbView(), 8.0f, listItem.getPackageName(),
                                    listItem.getLaunchAct(), listItem.getIconUrl(), 0);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    myGameView.getTitleView().setText(Layouts.download_pending_text);
                } else if (state == 0) {
                    if (progress >= 0) {
                        myGameView.getTitleView().setText(new StringBuilder(String.valueOf(progress)).append("%").toString());
                    } else {
                        myGameView.getTitleView().setText("0%");
                    }
                    myGameView.getBadgeView().setBackgroundResource(Drawables.badge_paused);
                } else {
                    myGameView.getBadgeView().setBackgroundResource(Drawables.badge_pending);
                }
                this.loadIcon(listItem);
                return;
            case 1:
                // The installing text appears only when GameInstallHelper reports this package;
                // otherwise the title is left as it was.
                if (GameInstallHelper.getInstallingPackage() != null
                        && GameInstallHelper.getInstallingPackage().equals(listItem.getPackageName())) {
                    myGameView.getTitleView().setText(Layouts.installing_text);
                }
                myGameView.getBadgeView().setBackgroundResource(Drawables.badge_install);
                if (listItem.getIconUrl() != null) {
                	mAdapter.homeAdapter.displayRounded(listItem.getIconUrl(), myGameView.getThumbView(), 8.0f, 0);
                    return;
                }
                try {
                	listItem.getLaunchAct();
                	this.mAdapter.homeAdapter.displayAppIcon(myGameView.getThumbView(), 8.0f, listItem.getPackageName(),
                			listItem.getLaunchAct(), listItem.getIconUrl(), 0);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 7:
                Drawable drawable = null;
                // Directory and filename are joined without a separator, so getLocalDir must end
                // with one; a null directory becomes the text "null".
                String localFile = new StringBuilder(String.valueOf(listItem.getLocalDir()))
                        .append(listItem.getLocalFilename()).toString();
                PackageManager pm = this.mAdapter.activity.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(localFile, 1);
                if (info != null) {
                    ApplicationInfo appInfo = info.applicationInfo;
                    // Pointing both source paths at the archive lets PackageManager load the icon
                    // from an APK that is not installed.
                    appInfo.sourceDir = localFile;
                    appInfo.publicSourceDir = localFile;
                    drawable = pm.getApplicationIcon(appInfo);
                }
                // Falls back to the generic APK icon when the archive cannot be parsed.
                if (null != drawable) {
                    myGameView.getThumbView().setImageDrawable(drawable);
                } else {
                    myGameView.getThumbView().setImageResource(Drawables.default_apk_icon);
                }
                myGameView.getBadgeView().setBackgroundResource(Drawables.badge_install);
                if (GameInstallHelper.getInstallingPackage() != null
                        && GameInstallHelper.getInstallingPackage().equals(listItem.getPackageName())) {
                    myGameView.getTitleView().setText(Layouts.installing_text);
                    return;
                }
                return;
            default:
                // Any other state gets the default badge and the installed app's icon.
                try {
                    myGameView.getBadgeView().setBackgroundResource(Drawables.badge_default);
                    listItem.getLaunchAct();
                    mAdapter.homeAdapter.displayAppIcon(myGameView.getThumbView(), 8.0f, listItem.getPackageName(),
                    		listItem.getLaunchAct(), listItem.getIconUrl(), 0);
                    return;
                } catch (Exception e22) {
                    e22.printStackTrace();
                    return;
                }
        }
    }

    public final void showNewBadge() {
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the arrow shows only in edit mode and
        // otherwise keeps its space.
        if (MyGameAdapter.editMode) {
            myGameView.getArrowView().setVisibility(0);
        } else {
            myGameView.getArrowView().setVisibility(4);
        }
    }

    public final void showUpdateBadge(final ArrayList<MyGameInfo> listItems, final int position) {
        // Compares the whole state rather than its low byte, so only exactly 6 shows the size
        // view.
        if (listItems.get(position).getState() == 6) {
            myGameView.getSizeView().setVisibility(View.VISIBLE);
        } else {
            myGameView.getSizeView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        // Focus swaps in the frame image and scales the item to 1.1; losing focus clears the frame
        // to transparent and restores scale 1.0.
        if (hasFocus) {
            this.myGameView.getCheckView().setImageResource(Drawables.focus_frame);
            this.myGameView.setScaleX(1.1f);
            this.myGameView.setScaleY(1.1f);
            return;
        }
        this.myGameView.getCheckView().setImageResource(android.R.color.transparent);
        this.myGameView.setScaleX(1.0f);
        this.myGameView.setScaleY(1.0f);
    }

    @Override
    public final boolean onKey(final View v, int keyCode, final KeyEvent event) {
        // Acts only on ACTION_DOWN (0), and the view's tag must hold an Integer position or the
        // cast and unboxing throw.
        if (event.getAction() == 0) {
            final int position = (Integer) v.getTag();
            // Paging is checked first. Position 9 or above with RIGHT goes to the next page, and
            // position 2 or below with LEFT goes to the previous one; both clear the adapter's
            // focused view and consume the key.
            if (position >= 9 && KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
                this.mAdapter.activity.nextPage();
                this.mAdapter.setFocusedView(null);
                return true;
            } else if (position <= 2 && KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
                this.mAdapter.activity.prevPage();
                this.mAdapter.setFocusedView(null);
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode && position + 3 >= this.mAdapter.getItemCount()) {
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode && position + 1 >= this.mAdapter.getItemCount()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onTouch(final View arg0, final MotionEvent event) {
        // Only ACTION_UP (1) focuses and clicks. Returning true for every event keeps the view's
        // own touch handling from running.
        if (1 == event.getAction()) {
            this.myGameView.requestFocusFromTouch();
            this.myGameView.performClick();
        }
        return true;
    }
}
