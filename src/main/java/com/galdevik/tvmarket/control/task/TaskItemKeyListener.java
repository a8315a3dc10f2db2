/*
 * The same up-key throttle as in the action row holder, attached to ManyTaskItem views and reading
 * the same lastKeyTime on the activity.
 */
package com.galdevik.tvmarket.control.task;

import android.view.KeyEvent;
import android.view.View;

/**
 * 任务界面任务项按键监听器类，拦截左右键并限制上键的连按频率
 */
final class TaskItemKeyListener implements View.OnKeyListener {
	final ManyTaskItem item;

	TaskItemKeyListener(ManyTaskItem taskItem) {
		item = taskItem;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				long time = System.currentTimeMillis() - item.activity.lastKeyTime;
				if (time < 400L) {
					return true;
				}
				// Only accepted presses update the timestamp, so holding the key still lets one
				// press through every 400 ms.
				item.activity.lastKeyTime = System.currentTimeMillis();
			}
		}
		return false;
	}
}
