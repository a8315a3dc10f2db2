/*
 * Turns the activity list request result into UI steps on PromotionAreaActivity: a non-empty list
 * is stored and announced, result code 1 either leaves for MainActivity or shows 9002, and other
 * codes send 9003 only when the network is down.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.content.Intent;

import com.galdevik.tvmarket.control.home.MainActivity;
import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.List;

final class PromotionAreaTaskCallback extends ModelCallback<List<ActInfo>> {
	final PromotionAreaActivity activity;
	
	PromotionAreaTaskCallback(PromotionAreaActivity paramPromotionAreaActivity) {
		activity = paramPromotionAreaActivity;
	}

	@Override
	public final void onResult(TaskResult<List<ActInfo>> paramTaskResult) {
		int i = paramTaskResult.getCode();
	    activity.logger.debug("taskResult code:" + i);
	    if (i == 0) {
	    	// Replaced even with a null or empty list, but only a list with entries sends 0 to the
	    	// handler and 9001 to the loading view.
	    	activity.actInfos = paramTaskResult.getData();
	    	if (activity.actInfos != null && !activity.actInfos.isEmpty()) {
	    		activity.logger.debug(activity.actInfos.toString());
	    		activity.logger.debug("size = " + activity.actInfos.size());
	    		activity.handler.sendEmptyMessage(0);
	    		activity.loadingView.getHandler().sendEmptyMessage(9001);
	    	}
	    } else if (i == 1) {
	    	//外部跳转启动
	    	if (activity.getIntent().getBooleanExtra("external", false)) {
	    		// finish comes before startActivity and the return skips the 9002 message, since
	    		// this activity is going away.
	    		activity.finish();
	    		Intent localIntent = new Intent(activity, MainActivity.class);
	    		activity.startActivity(localIntent);
	    		return;
	    	}
	    	activity.loadingView.getHandler().sendEmptyMessage(9002);
	    } else {
	      activity.logger.debug("failed");
	      if (!NetworkUtils.isNetworkAvailable(activity)) {
	    	  activity.loadingView.getHandler().sendEmptyMessage(9003);
	      }
	    }
	}
}
