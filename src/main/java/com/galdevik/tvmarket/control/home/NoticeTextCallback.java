/*
 * Receives notices from a model task, appends each notice's content to the activity's lastMessage
 * with a run of spaces as separator, then posts message 4 so the handler builds the marquee from
 * the joined text.
 */
package com.galdevik.tvmarket.control.home;

import com.galdevik.tvmarket.entity.dao.NoticeInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class NoticeTextCallback extends ModelCallback<List<NoticeInfo>> {
    final MainActivity activity;

    NoticeTextCallback(MainActivity activity) {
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
			if (null == list) return;
			if (0 == list.size()) return;
			for (int i = 0; i < list.size(); i++) {
				NoticeInfo notice = list.get(i);
				// Text is appended, not replaced, so each successful result lengthens lastMessage.
				activity.lastMessage = activity.lastMessage + notice.getContent() + "                ";
			}
			activity.handler.sendEmptyMessage(4);
		}
	}
}
