/*
 * Maps message codes to UI work on the activity, reading and writing its fields directly. Code 0
 * is sent by the timer and fills the game grid one game per tick. Code 1 binds the first topic and
 * the topic list, then gives focus and listeners to the click overlay. Code 2 shows the grid with
 * all games at once. Code 3 restores topic focus. Codes 9000 to 9003 switch between the loading,
 * hidden, load-failed and network-error states.
 */
package com.galdevik.tvmarket.control.classify.special;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.entity.dao.TopicToGame;

final class SpecialMessageHandler extends Handler {
    final GameSpecialActivity activity;

    SpecialMessageHandler(GameSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Unknown codes reach default and do nothing.
        switch (message.what) {
            default:
                break;
            case 0:
                // Adds the games one per tick, at most six, then stops the timer.
                if (this.activity.timerTick < 6 && this.activity.timerTick < this.activity.topicToGames.size()) {
                    final TopicToGame topicToGame = this.activity.topicToGames.get(this.activity.timerTick);
                    this.activity.gameAdapter.addGame(topicToGame);
                    ++this.activity.timerTick;
                    break;
                }
                // Reached once six games are added or the list runs out, and then on every later
                // tick until the timer stops. For example, with four games, ticks 0 to 3 add them
                // and the fifth tick lands here.
                this.activity.gridFocused = true;
                this.activity.loadState = 1;
                if (this.activity.scrollTimer != null) {
                    this.activity.scrollTimer.cancel();
                    // Cancels the timer and has the activity clear it, so no further code-0 ticks
                    // arrive. Returning here has the same effect as break.
                    GameSpecialActivity.clearScrollTimer(this.activity, this.activity.scrollTimer);
                    return;
                }
                break;
            case 1:
                // Needs at least one topic: index 0 feeds the header title and photo.
                this.activity.topicName.setText(this.activity.topics.get(0).getName());
                this.activity.imageLoader.displayImage(this.activity.topics.get(0).getPhoto(), this.activity.topicPhoto, DrawableIds.topic_default_image);
                this.activity.topicAdapter.setItems(this.activity.topics);
                this.activity.clickOverlay.requestFocus();
                this.activity.clickOverlay.setOnKeyListener(this.activity.keyListener);
                this.activity.clickOverlay.setOnClickListener(this.activity.clickListener);
                this.activity.itemViews.clear();
                break;
            case 2:
                this.activity.hideAllStates();
                this.activity.gameGrid.setVisibility(View.VISIBLE);
                // Sets the whole list at once, unlike the paced code-0 path.
                this.activity.gameAdapter.setItems(this.activity.topicToGames);
                this.activity.onGamesShown();
                break;
            case 3:
                this.activity.restoreTopicFocus();
                break;
            case 9000:
                this.activity.showLoadingState();
                break;
            case 9001:
                this.activity.hideAllStates();
                break;
            case 9002:
                this.activity.showLoadFailedState();
                break;
            case 9003:
                this.activity.showNetworkErrorState();
                break;
        }
    }
}
