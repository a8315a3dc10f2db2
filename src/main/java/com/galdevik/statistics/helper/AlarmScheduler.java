package com.galdevik.statistics.helper;

import com.analytics.agent.StatisticsAgent;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galdevik.statistics.services.ExtraStatisticsService;
import com.galdevik.statistics.services.GameCollectService;
import com.galdevik.statistics.services.PlatFormOnlineService;
import com.galdevik.statistics.services.StatisticsGameOnlineService;
import com.galdevik.statistics.services.UpdateHardwareService;
import com.galdevik.statistics.services.UploadGameOnlineService;
import com.galdevik.statistics.services.UploadPlatFormTimeInfoService;

public final class AlarmScheduler {

	private Context context;

	public static long initialDelay = 30 * 1000;
	public static boolean enabled = false;
	public static boolean scheduled = false;
	
	public static long longInterval =  240 * 60 * 1000l;
	public static long shortInterval = 5 * 60 * 1000l;
	private long hardwareStart = 0l;
	private long bootStart = 0l;
	private long gameOnlineStart = 24*1000l;
	private long gameCollectStart = 0l;
	
	private String tag = "StatisticsHelper";
	
	private static AlarmScheduler instance;
	
	private AlarmManager alarmManager ;
	
	private int requestUploadTime = 0;
	private int requestPlatformOnline = 1;
	private int requestUploadGame = 2;
	private int requestStatisticsGame = 3;
	private int requestGameCollect = 4;
	private int requestHardwareUpdate = 5;
	
	PendingIntent uploadTimeIntent;
	PendingIntent platformOnlineIntent;
	PendingIntent uploadGameIntent;
	PendingIntent statisticsGameIntent;
	PendingIntent gameCollectIntent;
	PendingIntent hardwareUpdateIntent;
	
	private AlarmScheduler(Context context) {
		this.context = context;		
	}

	public static AlarmScheduler getInstance(Context context) {
		if (instance == null) {
			instance = new AlarmScheduler(context);
		}
		return instance;
	}


	/**
	 * Request codes 0 to 5 keep the PendingIntents distinct, so rescheduling one replaces only
	 * that alarm.
	 */
	public final void startAlarms(){
		
		scheduled = true;
		if(alarmManager == null){
			alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		}
		
		Intent rt = new Intent(context, UploadPlatFormTimeInfoService.class);
		uploadTimeIntent = PendingIntent.getService(context, requestUploadTime, rt, 0);
		
		Intent po = new Intent(context, PlatFormOnlineService.class);
		platformOnlineIntent = PendingIntent.getService(context, requestPlatformOnline, po, 0);
		
		Intent ug = new Intent(context, UploadGameOnlineService.class);
		uploadGameIntent = PendingIntent.getService(context, requestUploadGame, ug, 0);
		
		Intent gcs = new Intent(context, GameCollectService.class);
		gameCollectIntent = PendingIntent.getService(context, requestGameCollect, gcs, 0);
		
		Intent sg = new Intent(context, StatisticsGameOnlineService.class);
		statisticsGameIntent = PendingIntent.getService(context, requestStatisticsGame, sg, 0);
		
		
		// The hardware alarm is armed only until hardware info has been uploaded; it then retries
		// every 5 minutes (300000 ms).
		if(!StatisticsAgent.isHardwareUpdated(context)){
			Intent uh = new Intent(context, UpdateHardwareService.class);
			hardwareUpdateIntent = PendingIntent.getService(context, requestHardwareUpdate, uh, 0);
			alarmManager.setRepeating(AlarmManager.RTC, (System.currentTimeMillis() + initialDelay),
					shortInterval, hardwareUpdateIntent);
		}
		// All alarms share the same 30000 ms first delay, and RTC alarms do not wake the device
		// from sleep.
		alarmManager.setRepeating(AlarmManager.RTC,(System.currentTimeMillis() + initialDelay),
				longInterval, uploadTimeIntent);
		
		// Platform-online and game statistics repeat every initialDelay, so changing initialDelay
		// also changes their period to something other than 30 s.
		alarmManager.setRepeating(AlarmManager.RTC, (System.currentTimeMillis() + initialDelay),
				initialDelay, platformOnlineIntent);
		
		alarmManager.setRepeating(AlarmManager.RTC, (System.currentTimeMillis() + initialDelay),
				initialDelay, 
				statisticsGameIntent);
				
		alarmManager.setRepeating(AlarmManager.RTC, (System.currentTimeMillis() + initialDelay),
				longInterval, uploadGameIntent);
		
		alarmManager.setRepeating(AlarmManager.RTC, (System.currentTimeMillis() + initialDelay),
				longInterval, gameCollectIntent);
		
	}
	
	/**
	 * Unlike startAlarms, this first starts ExtraStatisticsService and never schedules the
	 * platform-online alarm.
	 */
	public final void restartAlarms(){
		
		
		Intent i = new Intent(context, ExtraStatisticsService.class);
		context.startService(i);
		
		SharedPreferences sp = context.getSharedPreferences("BOOT_INFO", 0);
		boolean isHardwareUpdated = sp.getBoolean("isUpdated", false);
		boolean hasAtetID = sp.getBoolean("hasAtetId", false);
		// The hardware alarm is rescheduled when either the update flag or the id flag is missing.
		if(!isHardwareUpdated || !hasAtetID){
			Intent uh = new Intent(context, UpdateHardwareService.class);
			hardwareUpdateIntent = PendingIntent.getService(context, requestHardwareUpdate, uh, 0);
			if(alarmManager == null){
				alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			}
			// ELAPSED_REALTIME with a start of 0 ms lies in the past, so the first run fires at
			// once.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, hardwareStart,
					shortInterval, hardwareUpdateIntent);
		}
		
		if(alarmManager == null){
			alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		}
		
		Intent rt = new Intent(context, UploadPlatFormTimeInfoService.class);
		uploadTimeIntent = PendingIntent.getService(context, requestUploadTime, rt, 0);
		
		Intent ug = new Intent(context, UploadGameOnlineService.class);
		uploadGameIntent = PendingIntent.getService(context, requestUploadGame, ug, 0);
		
		Intent gcs = new Intent(context, GameCollectService.class);
		gameCollectIntent = PendingIntent.getService(context, requestGameCollect, gcs, 0);
		
		Intent sg = new Intent(context, StatisticsGameOnlineService.class);
		statisticsGameIntent = PendingIntent.getService(context, requestStatisticsGame, sg, 0);
		
		alarmManager.setRepeating(AlarmManager.RTC, (System.currentTimeMillis() + initialDelay),
				longInterval, uploadTimeIntent);
		
		// This starts 24000 ms after boot, measured on the elapsed clock.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, gameOnlineStart,
				initialDelay, statisticsGameIntent);
				
		// The game upload reuses hardwareStart (0), so it fires immediately and then every
		// 14400000 ms (240 minutes).
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, hardwareStart,
				longInterval, uploadGameIntent);
		
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, gameCollectStart,
				longInterval, gameCollectIntent);
	}
}
