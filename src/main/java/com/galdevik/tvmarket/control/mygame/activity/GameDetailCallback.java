/*
 * Handles the result of a game-detail request for the detail activity. A non-empty list goes to
 * the activity's handler and its first game is shown. Result code 1 sends the request again. Any
 * other code, or an empty list while offline, shows a server or network error depending on
 * connectivity.
 */
package com.galdevik.tvmarket.control.mygame.activity;

import android.os.Message;

import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.List;

final class GameDetailCallback extends ModelCallback<List<GameInfo>> {
	final GameDetailActivity activity;
    final boolean retry;

    /**
     * The retry flag is stored unchanged and passed to every follow-up request this callback
     * makes.
     */
    GameDetailCallback(GameDetailActivity activity, boolean retry) {
    	
        this.activity = activity;
        
        this.retry = retry;
        
    }

    @Override
    public final void onResult(TaskResult<List<GameInfo>> result) {
        int code = result.getCode();
        if (code == 0) {
            List<GameInfo> list = result.getData();
            // An empty result is requested once more while the network is up; an empty answer to
            // that request (retry false) shows the server error.
            if (list == null || list.size() <= 0) {
                if (NetworkUtils.isNetworkAvailable(this.activity.getBaseContext())) {
                    GameDetailActivity.requestGameDetail(this.activity, this.retry);
                } else {
                    GameDetailActivity.showNetworkError(this.activity);
                }
                return;
            }

            // Posting the list as what 0 lets the handler store the first game and fill the detail
            // view on the handler's thread, while the loading state and game display are updated
            // directly here.
            Message message = this.activity.handler.obtainMessage();
            message.what = 0;
            message.obj = list;
            this.activity.handler.sendMessage(message);
            GameDetailActivity.setLoading(this.activity, false);
            GameDetailActivity.showGame(this.activity, list.get(0));
        } else if (code == 1) {
            // Code 1 requests the detail again with the same retry flag.
            GameDetailActivity.requestGameDetail(this.activity, this.retry);
        } else if (NetworkUtils.isNetworkAvailable(this.activity.getBaseContext())) {
            GameDetailActivity.showServerError(this.activity);
        } else {
        	 GameDetailActivity.showNetworkError(this.activity);
        }

    }

    /**
     * Messages from the model are ignored.
     */
    @Override
    public final void onMessage(String message, boolean flag) {
    }
}
