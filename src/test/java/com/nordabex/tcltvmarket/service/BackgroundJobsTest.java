/*
 * Drives the market's background work from the triggers the system would send. Each test sends the
 * trigger, which is a boot broadcast, a fired alarm or a service start. It then picks out the
 * resulting service intent, builds that service with Robolectric, and polls until background
 * threads have written into the tables or shared preferences. await pumps the main looper between
 * checks, startedService skips unrelated service starts, and deliver hands a broadcast straight to
 * the receivers the manifest declares. All tests share one process, so static flags and tables
 * that a later check depends on are reset first.
 */
package com.nordabex.tcltvmarket.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.ADInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.GiftInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.NoticeInfo;
import com.nordabex.tcltvmarket.model.entity.PreGameNetData;
import com.nordabex.tcltvmarket.model.entity.ScreenShootInfo;
import com.nordabex.tcltvmarket.model.entity.SearchGameInfo;
import com.nordabex.tcltvmarket.model.entity.SearchTypeInfo;
import com.nordabex.tcltvmarket.model.entity.TypeInfo;
import com.nordabex.tcltvmarket.model.entity.VideoInfo;
import com.nordabex.tcltvmarket.receiver.BReceiver;
import com.nordabex.tcltvmarket.receiver.DataAlarmReceiver;
import com.nordabex.tcltvmarket.utils.AlarmUtil;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.utils.GiftUpdateImplUtils;
import com.nordabex.tcltvmarket.utils.ImplUtils;
import com.nordabex.tcltvmarket.utils.SynchronousUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** The background jobs, each from what starts it: boot broadcast, alarms, service starts. */
@RunWith(TclTestRunner.class)
public class BackgroundJobsTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	/** Runs the main looper until the condition holds (work runs on background threads). */
	static void await(Callable<Boolean> condition) throws Exception {
		// Gives a 60-second budget. The condition is checked before the deadline, so a condition
		// that is already true still returns even past it.
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			// Idles first so that results posted to the main thread are handled before each check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// Ends the loop with a "timed out" failure instead of spinning forever.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** The next started service of that class (others started on the way are skipped). */
	static Intent startedService(Application app, Class<?> service) {
		Intent started;
		do {
			// Each call consumes one intent from the queue, so skipped services are gone for later
			// calls; null means the queue ran out before the wanted class appeared.
			started = shadowOf(app).getNextStartedService();
			assertTrue(service.getSimpleName() + " not started", started != null);
		} while (!service.getName().equals(started.getComponent().getClassName()));
		return started;
	}

	@Test
	public void bootArmsTheAlarmAndThePregameServiceFetchesItsList() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling lets the boot receiver run and arm its alarm.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// peekNextScheduledAlarm returns the earliest alarm without removing it.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(ImplUtils.INTERVAL, alarm.interval);

		// fireAlarm sends the alarm's PendingIntent; the idle after it lets the receiver run and
		// start the service.
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = startedService(app, PregameService.class);

		// The started intent is only recorded, so the service is built from it; startCommand
		// passes flags 0 and start id 1.
		PregameService service = Robolectric.buildService(PregameService.class, started).create().startCommand(0, 1).get();
		// The service stops itself when its fetch ends, which marks its table write as done.
		await(() -> shadowOf(service).isStoppedBySelf());
		Group<PreGameNetData> lists = PersistentSynUtils.getModelList(PreGameNetData.class, " autoIncrementId>0 ");
		assertEquals(1, lists.size());
		// One PreGameNetData row holds every package name as a single comma-separated string.
		assertEquals("com.example.skyfighter,com.example.blocktower", lists.get(0).getData());
		// The intercept list is written separately and may land after the service stops, so it is
		// polled on its own.
		await(() -> app.getSharedPreferences("interceptInputApp", Context.MODE_PRIVATE).contains("packages"));
		assertEquals("com.example.turbokart,com.example.ninjarun",
				app.getSharedPreferences("interceptInputApp", Context.MODE_PRIVATE).getString("packages", null));
	}

	@Test
	public void giftAlarmRefreshesTheGiftAndNoticeTables() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// a fresh device: no user logged in, no gifts or notices stored (other tests share the process)
		BaseApplication.userId = 0;
		BaseApplication.isHasGiftUpdate = false;
		BaseApplication.isHasNewNotice = false;
		PersistentSynUtils.execDeleteData(GiftInfo.class, "where autoIncrementId>0");
		PersistentSynUtils.execDeleteData(NoticeInfo.class, "where autoIncrementId>0");
		// Starting GiftUpdateService arms its repeating alarm, which the test then fires as the
		// system would.
		Robolectric.buildService(GiftUpdateService.class).create().startCommand(0, 1);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(GiftUpdateImplUtils.INTERVAL, alarm.interval);

		alarms.fireAlarm(alarm);
		// Both tables must reach the two rows the server sends before the single rows are read.
		await(() -> PersistentSynUtils.getModelList(GiftInfo.class, " autoIncrementId>0 ").size() == 2
				&& PersistentSynUtils.getModelList(NoticeInfo.class, " autoIncrementId>0 ").size() == 2);
		Group<NoticeInfo> notices = PersistentSynUtils.getModelList(NoticeInfo.class, " noticeId = 'n2'");
		assertEquals("Gift week", notices.get(0).getTitle());
		// A first fill sets both static flags and the unread-notice preference.
		assertTrue(BaseApplication.isHasGiftUpdate);
		assertTrue(BaseApplication.isHasNewNotice);
		assertTrue(app.getSharedPreferences("Get_NOTICE_INFO", Context.MODE_PRIVATE).getBoolean("IS_HAVE_UNREAD_NOTICE", false));

		// the next alarm finds nothing new: no rows added twice
		SharedPreferences noticePrefs = app.getSharedPreferences("Get_NOTICE_INFO", Context.MODE_PRIVATE);
		// Keeps the refresh times the first run stored: the notice time under LAST_GET_NOTICE_TIME
		// and the gift time under key "0" of the "gift" preferences.
		long firstRefresh = noticePrefs.getLong("LAST_GET_NOTICE_TIME", 0);
		SharedPreferences giftPrefs = app.getSharedPreferences("gift", Context.MODE_PRIVATE);
		long firstGiftRefresh = giftPrefs.getLong("0", 0);
		// Waits 5 ms so that the second run's millisecond timestamps can be strictly greater than
		// the first's; otherwise the wait below could run until the timeout.
		Thread.sleep(5);
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		// Both timestamps must grow, which shows that the second run finished before the rows are
		// counted.
		await(() -> noticePrefs.getLong("LAST_GET_NOTICE_TIME", 0) > firstRefresh && giftPrefs.getLong("0", 0) > firstGiftRefresh);
		// Still two rows each: fetching the same gifts and notices again adds no duplicates.
		assertEquals(2, PersistentSynUtils.getModelList(NoticeInfo.class, " autoIncrementId>0 ").size());
		assertEquals(2, PersistentSynUtils.getModelList(GiftInfo.class, " autoIncrementId>0 ").size());
	}

	@Test
	public void offlineSyncFillsTheCategoryAndGameTables() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the market is not in front: the launcher is the top task
		ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
		launcher.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(launcher));

		// Uses a different ANDROID_ID from the other tests; the device id checked below must start
		// with "TV".
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "tv-device-0001");
		// The same boot broadcast also starts SynchronousService, which startedService picks out
		// from the other starts.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = startedService(app, SynchronousService.class);
		SynchronousService service = Robolectric.buildService(SynchronousService.class, started).create().startCommand(0, 1).get();
		// the sync's last step: it saves the time, arms the next sync and sets its result, then ends
		await(() -> SynchronousUtil.getLastGetDataTime(app) > 0 && !service.isSyncing);

		// syncResult is static, so it reports the last sync that finished in this process.
		assertTrue(SynchronousService.syncResult);
		// Each count is what one full sync stores from the server: three categories, two games of
		// type 1, one of type -1, two screenshots of game 201, five ads, two search categories,
		// one search game of type 22 and three videos.
		assertEquals(3, PersistentSynUtils.getModelList(TypeInfo.class, " autoIncrementId>0 ").size());
		assertEquals(2, PersistentSynUtils.getModelList(GameInfo.class, " typeId = '1'").size());
		assertEquals(1, PersistentSynUtils.getModelList(GameInfo.class, " typeId = '-1'").size());
		assertEquals(2, PersistentSynUtils.getModelList(ScreenShootInfo.class, " gameId = '201'").size());
		assertEquals(5, PersistentSynUtils.getModelList(ADInfo.class, " autoIncrementId>0 ").size());
		assertEquals(2, PersistentSynUtils.getModelList(SearchTypeInfo.class, " autoIncrementId>0 ").size());
		assertEquals(1, PersistentSynUtils.getModelList(SearchGameInfo.class, " typeId = '22'").size());
		assertEquals(3, PersistentSynUtils.getModelList(VideoInfo.class, " autoIncrementId>0 ").size());
		assertEquals("TV", DeviceInfoUtil.getDeviceId(app).substring(0, 2));
		// the next sync is armed for six hours later
		// (the boot receiver's pregame alarm repeats every six hours too, so pick the sync alarm by its receiver)
		ShadowAlarmManager.ScheduledAlarm next = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms().stream().filter(a -> shadowOf(a.operation).getSavedIntent().getComponent() != null
						&& DataAlarmReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
				.findFirst().get();
		assertEquals(AlarmUtil.NomalSpaceTime, next.interval);
	}

	/**
	 * What the system does with a broadcast: each receiver the manifest names for it gets it.
	 * (Robolectric's own sendBroadcast registers manifest receivers without their data schemes,
	 * so it misses broadcasts that carry data, as the storage and package ones do.)
	 */
	static void deliver(Application app, Intent intent) throws Exception {
		// queryBroadcastReceivers matches the intent's action and its data URI against the
		// manifest filters, schemes included.
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
		// An empty list fails with the intent in the message, which shows which broadcast no
		// receiver declared.
		assertFalse(intent.toString(), receivers.isEmpty());
		// Each receiver is created by reflection through its no-argument constructor and called on
		// this thread, so what it does synchronously is visible as soon as deliver returns.
		for (ResolveInfo receiver : receivers) {
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
		}
	}

	@Test
	public void storageAndUninstallBroadcastsReachBReceiver() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The eject and mount intents carry file: URIs so they match filters that declare that
		// scheme; isSdMounted is the static flag BReceiver sets from them.
		deliver(app, new Intent(Intent.ACTION_MEDIA_EJECT, Uri.parse("file:///mnt/usb/sda1")));
		assertFalse(BReceiver.isSdMounted);
		deliver(app, new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/usb/sda1")));
		assertTrue(BReceiver.isSdMounted);

		// an uninstall the market started ends when the system reports the package removed
		BReceiver.uninstallPackageName = "com.example.ninjarun";
		// A removal of another package leaves the pending name unchanged.
		deliver(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.skyfighter")));
		assertEquals("com.example.ninjarun", BReceiver.uninstallPackageName);
		deliver(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.ninjarun")));
		// The matching removal clears the pending name to an empty string.
		assertEquals("", BReceiver.uninstallPackageName);
	}
}
