/*
 * Checks the statistics alarm scheduler against Robolectric's alarm manager, then runs the
 * services those alarms start. Each scheduled alarm is read back through its PendingIntent to find
 * the service it targets. The jobs run as an alarm would start them, with create and one start
 * command, and the test waits until each stops itself before reading the database through
 * SyncDbFacade; StandInServer answers the uploads.
 */
package com.galdevik.statistics.helper;

import static com.nordabex.tcltvmarket.control.setting.AccountJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.galdevik.statistics.model.GameOnlineInfo;
import com.galdevik.statistics.model.InitInfo;
import com.galdevik.statistics.services.GameCollectService;
import com.galdevik.statistics.services.PlatFormOnlineService;
import com.galdevik.statistics.services.StatisticsGameOnlineService;
import com.galdevik.statistics.services.UpdateHardwareService;
import com.galdevik.statistics.services.UploadPlatFormTimeInfoService;
import com.galdevik.tvmarket.control.mygame.GameDetailTest;
import com.galdevik.tvmarket.control.mygame.MyGamesTest;
import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.entity.CollectDownCountInfo;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.StandInServer;

/**
 * The statistics alarms: one repeating alarm per statistics service; the hardware report only
 * while it was not sent; what the services they start keep and send.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

	/**
	 * As a set, two alarms for one service count once, so the sizes checked below are distinct
	 * services, not alarms.
	 */
	private static Set<String> services(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
		Set<String> names = new HashSet<>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
			names.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		}
		return names;
	}

	@Test
	public void startAlarmsArmsOneAlarmPerServiceAndTheHardwareReportOnlyUntilItWasSent() {
		Context context = RuntimeEnvironment.getApplication();
		AlarmScheduler.getInstance(context).startAlarms();
		Set<String> armed = services(context);
		// With no BOOT_INFO preference yet, the hardware report is among the six.
		assertEquals(6, armed.size());
		assertTrue(armed.contains(UploadPlatFormTimeInfoService.class.getName()));
		assertTrue(armed.contains(UpdateHardwareService.class.getName()));

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
			// Every alarm is cancelled so the second count sees only what the second startAlarms
			// arms.
			am.cancel(alarm.operation);
		}
		// commit writes at once, so the scheduler reads isUpdated as true on its next call.
		context.getSharedPreferences("BOOT_INFO", 0).edit().putBoolean("isUpdated", true).commit();
		AlarmScheduler.getInstance(context).startAlarms();
		armed = services(context);
		// The same services minus the hardware report: 6 − 1 = 5.
		assertEquals(5, armed.size());
		assertTrue(!armed.contains(UpdateHardwareService.class.getName()));
	}

	/** The service an alarm starts, run until it stops itself. */
	private static void run(Class<? extends android.app.Service> job) throws Exception {
		// Waiting on isStoppedBySelf means the job ran its work up to calling stopSelf.
		final android.app.Service service = Robolectric.buildService(job).create().startCommand(0, 1).get();
		waitFor(() -> shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void theCollectAlarmUploadsTheDownloadCounts() throws Exception {
		String server = StandInServer.start();
		// Clears downloaded games so the first row read below is the one this download creates.
		SyncDbFacade.deleteWhere(MyGameInfo.class, "");
		Application app = GameDetailTest.roomForGames();
		GameInfo game = MyGamesTest.racer(server);
		game.setGameSize(2048L);
		assertTrue(MyGameActivity.downloadGame(app, game));
		// Waits until a download count is queued and the game's row reaches state 1.
		waitFor(() -> !SyncDbFacade.queryList(CollectDownCountInfo.class, null).isEmpty()
				&& SyncDbFacade.<MyGameInfo>queryList(MyGameInfo.class, null).get(0).getState() == 1);

		// the alarm of the collect job goes off
		run(GameCollectService.class);
		// The collect job empties the count table, so every queued count was sent and deleted.
		assertTrue(SyncDbFacade.queryList(CollectDownCountInfo.class, null).isEmpty());
	}

	@Test
	public void theOnlineAlarmsKeepOneRecordOfTodayAndOneOfTheGamePlayed() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Both tables are cleared so the row counts below start from zero.
		SyncDbFacade.deleteWhere(InitInfo.class, "");
		SyncDbFacade.deleteWhere(GameOnlineInfo.class, "");
		ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo();
		game.processName = "com.example.racer";
		game.pkgList = new String[] {"com.example.racer"};
		// The process list is replaced by one running game, so the game-online job has a package
		// to record.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(game));
		run(PlatFormOnlineService.class);
		run(StatisticsGameOnlineService.class);
		// The short sleep gives the second runs a later time than the first.
		Thread.sleep(5);
		run(PlatFormOnlineService.class);
		run(StatisticsGameOnlineService.class);
		// After two runs each table still holds one row, so the second run updates the existing
		// record instead of adding one.
		assertEquals(1, SyncDbFacade.queryList(InitInfo.class, null).size());
		Group<GameOnlineInfo> played = SyncDbFacade.queryList(GameOnlineInfo.class, null);
		assertEquals(1, played.size());
		assertEquals("com.example.racer", played.get(0).getPackageName());
		// The online time grew above zero across the runs.
		assertTrue(played.get(0).getOnlineTime() > 0);
	}
}
