/*
 * Applies download, install and removal events to the my-games screen. The screen shows pages of
 * 12 games. The adapter indexes only the visible page, while gameList holds every game, so a page
 * position maps to list index pageIndex*12 + position. Each case updates the list entry, the
 * adapter item when the game is on screen, or both, and then usually forwards the state code to
 * updateItemState.
 */
package com.galdevik.tvmarket.control.mygame.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.control.mygame.receiver.BReceiver;
import com.galdevik.tvmarket.control.mygame.view.MyGameItemView;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.model.net.http.download.FileDownInfo;

final class MyGameHandler extends Handler {
    MyGameHandler(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Any exception from a cast, a null field or a missing view is printed and the message is
        // dropped.
        try {
            switch (message.what) {
                case 102: {
                    FileDownInfo downInfo = (FileDownInfo) message.obj;
                    String fileId = downInfo.getFileId();
                    // Download info without a file id is ignored entirely.
                    if (null != fileId) {
                        MyGameInfo downEntity = (MyGameInfo) downInfo.getObject();
                        // indexOfGame returns the page position, or -1 when the game is not on the
                        // visible page.
                        int index = this.activity.adapter.indexOfGame(downEntity.getGameId());
                        if (index != -1) {
                            this.activity.adapter.updateGame(downEntity, index);
                            // Page position is converted to a list index, e.g. page 2, position 3
                            // gives 2*12+3 = 27.
                            this.activity.gameList.set(index + this.activity.pageIndex * 12, downEntity);
                        } else {
                            // Off-page games are found by game id and replaced in the full list,
                            // for every matching entry.
                            int count = this.activity.gameList.size();
                            for (int i = 0; i < count; ++i) {
                                if (((MyGameInfo) this.activity.gameList.get(i)).getGameId().equals(downEntity.getGameId())) {
                                    this.activity.gameList.set(i, downEntity);
                                }
                            }
                        }
                        // Entity state 1 is reported as item state 102; any other state is
                        // reported as 103.
                        if (downEntity.getState() == 1) {
                            this.activity.updateItemState(fileId, 102, 0);
                        } else {
                            this.activity.updateItemState(fileId, 103, 0);
                        }
                    }
                    break;
                }
                case 100:
                    this.activity.updateItemState((String) message.obj, 100, 0);
                    break;
                case 101:
                    // Only state 101 passes a number, taken from arg1, to updateItemState; other
                    // codes pass 0.
                    this.activity.updateItemState((String) message.obj, 101, message.arg1);
                    break;
                case 103: {
                    // If the game is not on the page, index is -1 and the full list is searched
                    // by game id instead.
                    int index = this.activity.adapter.indexOfGame((String) message.obj);
                    if (index == -1) {
                        int count = this.activity.gameList.size();
                        for (int i = 0; i < count; ++i) {
                            MyGameInfo info = (MyGameInfo) this.activity.gameList.get(i);
                            if (info.getGameId().equals(message.obj)) {
                                info.setState(4);
                            }
                        }
                    } else {
                        // An on-page game is set to state 4 in the full list, and the same object
                        // is pushed to the adapter.
                        MyGameInfo myGameInfo = (MyGameInfo) this.activity.gameList.get(this.activity.pageIndex * 12 + index);
                        myGameInfo.setState(4);
                        this.activity.adapter.updateGame(myGameInfo, index);
                    }
                    this.activity.updateItemState((String) message.obj, 103, 0);
                    break;
                }
                case 104:
                    this.activity.updateItemState((String) message.obj, 104, 0);
                    break;
                case 106:
                    this.activity.updateItemState((String) message.obj, 106, 0);
                    break;
                case 151:
                    this.activity.updateItemState((String) message.obj, 151, 0);
                    break;
                case 152:
                    this.activity.updateItemState((String) message.obj, 152, 0);
                    break;
                // The received entity replaces the full-list entries when the game is off the
                // page; on the page, only the adapter item is replaced.
                case 153: {
                    MyGameInfo downEntity = (MyGameInfo) message.obj;
                    int index = this.activity.adapter.indexOfGame(downEntity.getGameId());
                    if (index == -1) {
                        int count = this.activity.gameList.size();
                        for (int i = 0; i < count; ++i) {
                            if (((MyGameInfo) this.activity.gameList.get(i)).getGameId().equals(downEntity.getGameId())) {
                                this.activity.gameList.set(i, downEntity);
                            }
                        }
                    } else {
                        this.activity.adapter.updateGame(downEntity, index);
                    }
                    break;
                }
                // Finds the game by package name; arg1 111 marks it installed, and 112 removes it
                // and recomputes paging.
                case 5: {
                    MyGameInfo downEntity = (MyGameInfo) message.obj;
                    String packageName = downEntity.getPackageName();

                    for (int index = 0; index < this.activity.gameList.size(); ++index) {
                        MyGameInfo myGameInfo = (MyGameInfo) this.activity.gameList.get(index);
                        if (myGameInfo.getPackageName().equals(packageName)) {
                            if (message.arg1 == 111) {
                                myGameInfo.setState(2);
                                myGameInfo.setLaunchAct(downEntity.getLaunchAct());
                                // Only a game on the visible page is redrawn, e.g. pageIndex 1
                                // covers list indexes 12 to 23, and index 14 maps to child 14 % 12
                                // = 2.
                                if (index >= this.activity.pageIndex * 12 && index < (this.activity.pageIndex + 1) * 12) {
                                    this.activity.adapter.updateGame(myGameInfo, index % 12);
                                    // The child at the page position is assumed to be a
                                    // MyGameItemView; its title is cleared and the installed badge
                                    // is shown.
                                    MyGameItemView itemView = (MyGameItemView) this.activity.recyclerView.getChildAt(index % 12);
                                    itemView.getTitleView().setText("");
                                    itemView.getBadgeView().setBackgroundResource(DrawableIds.installedBadge);
                                }
                            } else if (message.arg1 == 112) {
                                // Removing the only game on the first page leaves nothing to show,
                                // so edit mode is turned off and the empty view is made visible
                                // before removal.
                                if (this.activity.adapter.getItemCount() == 1 && this.activity.pageIndex <= 0) {
                                    MyGameActivity.toggleEditMode(this.activity, false);
                                    this.activity.adapter.setEditMode(false);
                                    this.activity.emptyView.setVisibility(View.VISIBLE);
                                } 
                               this.activity.gameList.remove(index);
                                int size = this.activity.gameList.size();
                                if (size > 0) {
                                    // Page count rounds up, e.g. 24 games give 2 pages and 25 give
                                    // 3; an empty list gives 0.
                                    if (size % 12 == 0) {
                                        this.activity.pageCount = size / 12;
                                    } else {
                                        this.activity.pageCount = size / 12 + 1;
                                    }
                                } else {
                                    this.activity.pageCount = 0;
                                }
                                this.activity.updatePageIndicator();
                                this.activity.refreshPage();
                            }
                            // Stops at the first entry with that package name, so at most one game
                            // is changed.
                            break;
                        }
                        BReceiver.storagePath = null;
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final MyGameActivity activity;
}
