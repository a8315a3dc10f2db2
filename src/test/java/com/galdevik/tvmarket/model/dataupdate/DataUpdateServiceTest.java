/*
 * Runs DataUpdateService against StandInServer and checks what it stores through DaoManager: the
 * server-time flag, the refetched lists and each interface's recorded update time. runUpdate
 * starts the service the way the app does, rebuilds it from the recorded start intent and idles
 * the main looper until it stops itself. Other tests swap one server route for a failing one, fire
 * the connectivity broadcast, and fire the data update alarm armed by the home screen.
 * updateStarted consumes Robolectric's queue of started services, so each call checks the next
 * entry in that queue.
 */
package com.galdevik.tvmarket.model.dataupdate;

import static com.nordabex.tcltvmarket.control.setting.AccountJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.galdevik.tvmarket.Launch;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.dao.LocalUpdateInfo;
import com.galdevik.tvmarket.model.CacheConfig;
import com.galdevik.tvmarket.model.CacheStore2;
import com.galdevik.tvmarket.model.DaoManager;
import com.galdevik.tvmarket.receiver.BReceiver;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.StandInServer;

/**
 * The data update service on the stand-in server: it syncs the clock, then fetches again every
 * interface the server changed and records the update time of each.
 */
@RunWith(RobolectricTestRunner.class)
public class DataUpdateServiceTest {

	@Test
	public void theUpdateFetchesTheChangedInterfacesAndRecordsTheirTimes() throws Exception {
		StandInServer.start();
		Context context = RuntimeEnvironment.getApplication();
		runUpdate(context);

		assertTrue(CacheStore2.isServerTimeSet());
		// The counts (3 types, 2 games of type "3", 4 pinyin rows) and typelist's recorded time
		// must match what StandInServer serves.
		assertEquals(3, DaoManager.loadGameTypes(context).size());
		assertEquals(2, DaoManager.queryGamesByType(context, "3").size());
		assertFalse(DaoManager.queryGamesByTopic(context, "t1").isEmpty());
		assertEquals(4, DaoManager.loadGameSearchPinyin(context).size());
		LocalUpdateInfo typeList = DaoManager.findLocalUpdateInfo(context, "typelist");
		assertEquals(Long.valueOf(1700000000000L), typeList.getLocalUpdateTime());
	}

	@Test
	public void aFailedRefetchLeavesItsInterfaceToBeFetchedAgain() throws Exception {
		StandInServer.start();
		// The route map is private, so it is read through reflection to keep the original
		// videolist handler for restoring in the finally block.
		Field field = StandInServer.class.getDeclaredField("routes");
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		Map<String, StandInServer.Route> routes = (Map<String, StandInServer.Route>) field.get(StandInServer.get());
		StandInServer.Route videos = routes.get("/atetinterface/videolist.do");
		// Every videolist request now gets a 500 with an empty body.
		StandInServer.get().route("/atetinterface/videolist.do", request -> new StandInServer.Response(500, "text/plain", new byte[0]));
		try {
			Context context = RuntimeEnvironment.getApplication();
			runUpdate(context);
			// The other interfaces still record their times while videolist's does not, so the
			// next update fetches it again.
			assertEquals(Long.valueOf(1700000000000L), DaoManager.findLocalUpdateInfo(context, "typelist").getLocalUpdateTime());
			LocalUpdateInfo video = DaoManager.findLocalUpdateInfo(context, "videolist");
			assertFalse(Long.valueOf(1700000000000L).equals(video.getLocalUpdateTime()));
		} finally {
			// Restored even when an assertion fails, because the same server object is used by
			// every later test.
			StandInServer.get().route("/atetinterface/videolist.do", videos);
		}
	}

	/** Starts the data update service and waits until it stops itself. */
	private static void runUpdate(Context context) throws Exception {
		assertTrue(DataUpdateService.startDataUpdate(context));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DataUpdateService.class.getName(), started.getComponent().getClassName());

		// Robolectric only records startService, so the service is built from that recorded intent
		// and given onCreate and onStartCommand (flags 0, startId 1) by hand.
		DataUpdateService service = Robolectric.buildService(DataUpdateService.class, started).create().startCommand(0, 1).get();
		// Up to 3000 rounds of 20 ms, about 60 s, idling the main looper so the service's posted
		// work can finish and call stopSelf.
		for (int i = 0; i < 3000 && !shadowOf(service).isStoppedBySelf(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("the update did not end", shadowOf(service).isStoppedBySelf());
	}

	/** Whether the next service started (by a receiver's thread) is the data update. */
	private static boolean updateStarted() {
		// getNextStartedService removes the entry it returns, so repeated calls inside waitFor
		// walk through every service started since the last check.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		return started != null && DataUpdateService.class.getName().equals(started.getComponent().getClassName());
	}

	@Test
	public void theNetworkComingBackStartsTheDataUpdate() throws Exception {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> updateStarted());
	}

	@Test
	public void theHomeArmsTheDataUpdateAlarm() throws Exception {
		StandInServer.start();
		BaseApplication.currentUser = null;
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		Launch.home();
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm update = null;
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
			// Keeps the last scheduled alarm whose PendingIntent carries
			// BReceiver.ACTION_DATA_UPDATE; the repeat interval must equal
			// CacheConfig.CACHE_DURATION_MS.
			if (BReceiver.ACTION_DATA_UPDATE.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
				update = alarm;
			}
		}
		assertNotNull("no data update alarm", update);
		assertEquals(CacheConfig.CACHE_DURATION_MS, update.interval);

		// the alarm goes off: the data update starts again
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
			// services the home started
		}
		// The started-service queue was emptied just before, so the update found after sending the
		// alarm's PendingIntent comes from the alarm and not from the home screen's own start.
		update.operation.send();
		waitFor(() -> updateStarted());
	}
}
