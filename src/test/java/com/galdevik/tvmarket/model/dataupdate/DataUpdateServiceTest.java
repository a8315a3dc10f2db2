package com.galdevik.tvmarket.model.dataupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galdevik.tvmarket.entity.dao.LocalUpdateInfo;
import com.galdevik.tvmarket.model.CacheStore2;
import com.galdevik.tvmarket.model.DaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		assertTrue(DataUpdateService.startDataUpdate(context));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DataUpdateService.class.getName(), started.getComponent().getClassName());

		DataUpdateService service = Robolectric.buildService(DataUpdateService.class, started).create().startCommand(0, 1).get();
		for (int i = 0; i < 1500 && !shadowOf(service).isStoppedBySelf(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("the update did not end", shadowOf(service).isStoppedBySelf());

		assertTrue(CacheStore2.isServerTimeSet());
		assertEquals(3, DaoManager.loadGameTypes(context).size());
		assertEquals(2, DaoManager.queryGamesByType(context, "3").size());
		assertFalse(DaoManager.queryGamesByTopic(context, "t1").isEmpty());
		assertEquals(3, DaoManager.loadGameSearchPinyin(context).size());
		LocalUpdateInfo typeList = DaoManager.findLocalUpdateInfo(context, "typelist");
		assertEquals(Long.valueOf(1700000000000L), typeList.getLocalUpdateTime());
	}
}
