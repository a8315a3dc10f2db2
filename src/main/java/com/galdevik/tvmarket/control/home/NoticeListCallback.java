/*
 * Receives notices from a model task and, on code 0 with a non-empty list, replaces the activity's
 * tag list with the notice contents and posts message 3 so the marquee shows the next tag.
 */
package com.galdevik.tvmarket.control.home;

import android.os.Message;

import com.galdevik.tvmarket.entity.dao.NoticeInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class NoticeListCallback extends ModelCallback<List<NoticeInfo>> {
    final MainActivity activity;

    NoticeListCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public final void onResult(TaskResult<List<NoticeInfo>> taskResult) {
		int code = taskResult.getCode();
		activity.logger4.info("taskResult code:" + code);
		if (code == 0) {
			List<NoticeInfo> list = taskResult.getData();
			activity.logger4.info(String.valueOf(list));
			// A null or empty result keeps the old tags rather than clearing them.
			if (null == list) return;
			if (0 == list.size()) return;
			activity.tagList.clear();
			for (NoticeInfo notice : list) {
				activity.tagList.add(notice.getContent());
			}
			Message message = Message.obtain();
			message.what = 3;
			activity.handler.sendMessage(message);
		}
	}
}
