/*
 * Keeps a clock adjusted to the server's time, plus day-boundary helpers that use the
 * default-timezone Calendar. setServerTime records a server timestamp together with the device's
 * elapsed-realtime reading. currentTimeMillis then moves forward from that pair, and all of the
 * time aliases and isInTimeWindow read through it. The class also schedules the repeating
 * data-update broadcast to BReceiver.
 */
package com.galdevik.tvmarket.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.galdevik.tvmarket.receiver.BReceiver;

import java.util.Calendar;

public class CacheStore2 {

	/**
	 * Stays -1 until setServerTime runs. Any value of 0 or below counts as unset, and time then
	 * falls back to the device clock.
	 */
	private static long serverTime = -1;

	/**
	 * Holds the elapsedRealtime reading taken when serverTime was stored. The offset is measured
	 * against it, so changes to the wall clock do not move the adjusted time.
	 */
	private static long elapsedBase = -1;

	/**
	 * Compares year, month and day-of-month in the default timezone against the server-adjusted
	 * now, not against the device clock.
	 */
	public static boolean isSameDay(long time2) {
		long time1 = currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time1);
		int yearOfTime1 = calendar.get(Calendar.YEAR);
		int monthOfTime1 = calendar.get(Calendar.MONTH);
		int dayOfTime1 = calendar.get(Calendar.DAY_OF_MONTH);

		calendar.setTimeInMillis(time2);

		int yearOfTime2 = calendar.get(Calendar.YEAR);
		int monthOfTime2 = calendar.get(Calendar.MONTH);
		int dayOfTime2 = calendar.get(Calendar.DAY_OF_MONTH);
		return (yearOfTime1 == yearOfTime2) && (monthOfTime1 == monthOfTime2) && (dayOfTime1 == dayOfTime2);
	}

	public static void scheduleRepeatingAlarm(Context context, long timeout) {
		Intent intent = new Intent(context, BReceiver.class);
		intent.setAction("com.galdevik.tvmarket.action_data_update");
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Cancelling the matching PendingIntent first means repeated calls replace the alarm
		// rather than stacking it. The first broadcast comes after timeout ms of elapsed time,
		// then every CacheConfig.CACHE_DURATION_MS.
		am.cancel(pi);
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+timeout, CacheConfig.CACHE_DURATION_MS, pi);
	}

	public static boolean isServerTimeSet() {
		return serverTime > 0;
	}

	/** Whether the server time is set, as isServerTimeSet tells. */
	public static boolean isConditionLoaded() {
		return isServerTimeSet();
	}

	public static boolean isSynced() {
		return isServerTimeSet();
	}

	public static boolean hasCache() {
		return isServerTimeSet();
	}

	/** The current time by the server's clock, as currentTimeMillis gives it. */
	public static long currentTime() {
		return currentTimeMillis();
	}

	public static long getCurrentTime() {
		return currentTimeMillis();
	}

	public static long getServerTime() {
		return currentTimeMillis();
	}

	public static long now() {
		return currentTimeMillis();
	}

	public static long getCache() {
		return currentTimeMillis();
	}

	/** The start of the day of the time, as startOfDay gives it. */
	public static long getPeriodStart(long time) {
		return startOfDay(time);
	}

	/** The end of the day that starts at the time, as endOfDay gives it. */
	public static long getPeriodEnd(long time) {
		return endOfDay(time);
	}

	public static long currentTimeMillis() {
		if (serverTime > 0) {
			long elapsedNow = SystemClock.elapsedRealtime();
			// For example, setServerTime(1,000,000) taken at elapsed 50,000 and read at elapsed
			// 80,000 gives 1,030,000.
			return serverTime + (elapsedNow - elapsedBase);
		}
		return System.currentTimeMillis();
	}

	public static void setServerTime(long timeInMills) {
		// Both fields change together under the class lock, so serverTime and elapsedBase are
		// written as one pair.
		synchronized (CacheStore2.class) {
			serverTime = timeInMills;
			elapsedBase = SystemClock.elapsedRealtime();
		}
	}

	public static long startOfDay(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);
		int millisecond = c.get(Calendar.MILLISECOND);

		// Example: a local time of 13:05:00.250 gives ((13*60+5)*60+0)*1000+250 = 47,100,250 ms.
		// That amount is subtracted to reach local midnight.
		int millisecInDay = ((hour * 60 + minute) * 60 + second) * 1000 + millisecond;
		return time - millisecInDay;
	}
	
	public static String formatTime(long time){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);

		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);
		int millisecond = c.get(Calendar.MILLISECOND);
		
		// Calendar months start at 0, hence the +1. No field is zero-padded, so 9:05:03 prints as
		// "9:5:3".
		return (year+"-"+(month+1)+"-"+day+" "+hour+":"+minute+":"+second+","+millisecond);
	}
	
	public static long endOfDay(long time){
		final int TIME_CONSTANT = 1000 * 60 * 60 * 24;
		// Adds exactly 24 hours less 1 ms. When given a startOfDay result, this yields the last
		// millisecond of that 24-hour span.
		return time + TIME_CONSTANT - 1;
	}

	/**
	 * 当前时间是否在可以更新数据的时间段内
	 */
	public static boolean isInTimeWindow() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(currentTimeMillis());
		int hourOfDay = c.get(Calendar.HOUR_OF_DAY);

		// The window uses the local hour of the server-adjusted time, with both bounds inclusive:
		// hour >= CacheConfig.PAGE_SIZE and hour <= CacheConfig.LIST_PAGE_SIZE.
		if ((hourOfDay >= CacheConfig.PAGE_SIZE) && (hourOfDay <= CacheConfig.LIST_PAGE_SIZE)) {
			return true;
		} else {
			return false;
		}
	}

}
