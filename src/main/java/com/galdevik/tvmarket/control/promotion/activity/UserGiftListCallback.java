/*
 * Stores the result of the received-gifts request in GiftActivity.userGiftList; on success it may
 * send what 0 to activity.handler, the same code GameGiftListCallback sends, while a non-zero
 * result code is only logged, with no message to any handler.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import com.galdevik.tvmarket.entity.dao.UserGameGiftInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class UserGiftListCallback extends ModelCallback<List<UserGameGiftInfo>> {
	  final GiftActivity activity;

	  UserGiftListCallback(GiftActivity act) {
		  activity = act;
	  }
	  
	  @Override
	  public final void onResult(TaskResult<List<UserGameGiftInfo>> taskResult) {
	    int resCode = taskResult.getCode();

	    activity.logger.debug("taskResult code:" + resCode);
	    if (resCode == 0) {
	      // Stored even if null or empty.
	      activity.userGiftList = taskResult.getData();
	      if (activity.gameGiftList == null || activity.gameGiftList.isEmpty()) {
	    	  activity.logger.debug("已领取礼包为空");
	      } else {
	        activity.logger.debug(activity.gameGiftList.toString());
	        activity.handler.sendEmptyMessage(0);
	      }
	    } else {
	    	activity.logger.debug("已领取礼包请求数据失败");
	    }
	  }
}
