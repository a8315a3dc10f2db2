/*
 * Receives the game gift list request result, stores the list on GiftActivity and turns the
 * outcome into handler messages. A success with entries sends 0 to the activity's handler and 9001
 * to handlerHolder's handler. An empty list and a non-zero code end the same way: 9002 with the
 * empty-data string as obj if the network is up, otherwise 9003.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.os.Message;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.dao.GameGiftInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.List;

final class GameGiftListCallback extends ModelCallback<List<GameGiftInfo>> {
  final GiftActivity activity;

  GameGiftListCallback(GiftActivity act) {
    activity = act;
  }

  @Override
  public final void onResult(TaskResult<List<GameGiftInfo>> taskResult) {
    int resCode = taskResult.getCode();

    activity.logger.debug("taskResult code:" + resCode);
    if (resCode == 0) {
      // Stored even when null or empty, so the activity's field always holds the latest response
      // rather than an earlier list.
      activity.gameGiftList = taskResult.getData();
      if (activity.gameGiftList == null || activity.gameGiftList.isEmpty()) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
        	activity.logger.debug("数据为空0");
        	Message message = Message.obtain();
        	message.what = 9002;
        	// The string is resolved through the application context when the message is built and
        	// travels in message.obj to the receiver.
        	message.obj = BaseApplication.getContext().getResources().getString(Layouts.emptyDataRes);
        	activity.handlerHolder.getHandler().sendMessage(message);
        } else {
        	activity.logger.debug("网络异常1");
        	activity.handlerHolder.getHandler().sendEmptyMessage(9003);
        }
      } else {
        activity.logger.debug(activity.gameGiftList.toString());
        activity.handler.sendEmptyMessage(0);
        activity.handlerHolder.getHandler().sendEmptyMessage(9001);
      }
    } else {
    	activity.logger.debug("failed");
    	if (NetworkUtils.isNetworkAvailable(activity)) {
        	activity.logger.debug("数据为空");
        	Message message = Message.obtain();
        	message.what = 9002;
        	message.obj = BaseApplication.getContext().getResources().getString(Layouts.emptyDataRes);
        	activity.handlerHolder.getHandler().sendMessage(message);
        } else {
        	activity.logger.debug("出现异常");
        	activity.handlerHolder.getHandler().sendEmptyMessage(9003);
        }
    }
  }
}
