/*
 * Schedules a repeating wakeup broadcast to DataAlarmReceiver. The first broadcast comes spaceTime
 * milliseconds from now on the elapsed-realtime clock, and later ones come every NomalSpaceTime.
 */
package com.nordabex.tcltvmarket.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.nordabex.tcltvmarket.receiver.DataAlarmReceiver;

public class AlarmUtil {
	
	//正常正常触发的时间间隔
	public static final long NomalSpaceTime = 6 * 60 * 60 * 1000;//6个小时
	//无网络时或意外情况时触发的时间间隔
	public static final long ExceptionSpaceTime = 20 * 60 * 1000;//20分钟
	/**
	 * 开启定时服务
	 */
	public static void starmAlarmService(Context context, long spaceTime){
		DebugTool.debug("AlarmUtil", "starmAlarmService triggerAtMillis =" + spaceTime);
		DebugTool.debug("AlarmUtil", "SystemCurrentTime = " + System.currentTimeMillis());
		//开启一个定时发送广播的AlarmManager
		Intent intent = new Intent(context, DataAlarmReceiver.class);
		intent.setAction("com.nordabex.tcltvmarket.receiver.dataalarm");
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);  
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);    
		// Cancelling the matching PendingIntent first drops any earlier schedule, so calling this
		// again moves the alarm instead of adding a second one.
		am.cancel(sender);
		// Only the first delay follows spaceTime. For example, ExceptionSpaceTime gives a first
		// broadcast 20 minutes out, and after that the broadcasts come every 6 hours.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+spaceTime, NomalSpaceTime, sender);
	}
}
