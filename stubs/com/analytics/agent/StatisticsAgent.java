/*
 * Stand-in for the analytics agent the programs report page views and events to (the SDK itself
 * is not here). The code imports it under several package names; callers are pointed at this one.
 * Events are kept in memory and written to the log; the device counts as registered once
 * registerDevice ran, and the hardware report as done once the flag in "BOOT_INFO" is set.
 */
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class StatisticsAgent {

	private static final String TAG = "StatisticsAgent";
	private static final List<String> events = new ArrayList<String>();

	private StatisticsAgent() {
	}

	private static synchronized void record(String event) {
		events.add(event);
		Log.d(TAG, event);
	}

	/** The events recorded so far, oldest first. */
	public static synchronized List<String> getEvents() {
		return new ArrayList<String>(events);
	}

	public static void onEvent(Context context, String eventId) {
		record("event " + eventId);
	}

	public static void reportEvent(Context context, String eventId) {
		onEvent(context, eventId);
	}

	public static void report(Context context, String eventId) {
		onEvent(context, eventId);
	}

	public static void recordEvent(Context context, String eventId) {
		onEvent(context, eventId);
	}

	public static void onPageStart(String page) {
		record("page start " + page);
	}

	public static void onPageEnd(String page) {
		record("page end " + page);
	}

	public static void onResume(Context context) {
		record("resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		record("pause " + context.getClass().getSimpleName());
	}

	public static void onKillProcess(Context context) {
		record("kill process");
	}

	public static void registerDevice(Context context) {
		context.getSharedPreferences("BOOT_INFO", 0).edit().putBoolean("hasAtetId", true).commit();
		record("register device");
	}

	public static boolean isHardwareUpdated(Context context) {
		return context.getSharedPreferences("BOOT_INFO", 0).getBoolean("isUpdated", false);
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	public static String formatTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
	}
}
