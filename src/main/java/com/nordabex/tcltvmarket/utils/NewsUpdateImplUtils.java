/*
 * Starts a background fetch of notices through TaskManager and delivers the results to one shared
 * NoticeListener. Each call keeps the latest context in a static field and opens the
 * Get_NOTICE_INFO preferences only the first time. It then creates a fresh TaskManager and cancels
 * any pending notice task before starting a new one.
 */
package com.nordabex.tcltvmarket.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.NoticeInfo;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.TaskManager;

public class NewsUpdateImplUtils extends Activity {
	private static Context appContext;
	/** 已经存在于sp里的获取未读信息的key值 */
	private final String unreadNoticeKey = "IS_HAVE_UNREAD_NOTICE";
	/** 保存通知公告信息的SharedPreferences */
	static SharedPreferences sharedPreferences;
	/** 从网络获取数据任务管理器 */
	private static TaskManager taskManager;
	/** 获取通知Notice监听 */
	static AsynTaskListener<Group<NoticeInfo>> noticeListener = new NoticeListener();
	
	
	/**
	 * 获取通知公告进行更新的方法
	 * 
	 * @param context
	 */
	public static void handleNewsUpdate(Context context) {
		appContext = context;
		
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences(
					"Get_NOTICE_INFO", Context.MODE_PRIVATE);
		}
		// Replaces the previous static TaskManager on every call.
		taskManager = new TaskManager(context);

		// 7005：获取通知公告的任务类型
		taskManager.cancelTask(7005);
		taskManager.startTask(noticeListener, 7005);

	}

}
