/*
 * Registers devices with StandInServer and checks which ids end up in PrefStore and CacheStore;
 * the calls run in order, and each sees what the ones before stored.
 */
package com.galdevik.statistics.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.PrefStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrarTest {

	@BeforeClass
	public static void startServer() {
		// Started once, before the class's tests run.
		StandInServer.start();
	}

	@Test
	public void registeringTheDeviceStoresTheIdsTheServerGives() {
		Context context = RuntimeEnvironment.getApplication();

		DeviceRegistrar.registerDevice(context, "7", "box-1", "000", 1);
		// With "000" as the fourth argument nothing is stored, and ServerId keeps its empty
		// default.
		assertEquals("", PrefStore.get(context, "ServerId", ""));

		DeviceRegistrar.registerDevice(context, "7", "box-1", "p1", 1);
		// With "p1" the server id, channel id and device capability are all stored.
		assertTrue(CacheStore.getInstance().getServerId().startsWith("D"));
		assertEquals("C1", CacheStore.getInstance().getChannelId());
		assertEquals("tv", PrefStore.get(context, "DeviceCapability", ""));

		// one id per device: another box gets its own, the first one keeps its id
		String first = CacheStore.getInstance().getServerId();
		DeviceRegistrar.registerDevice(context, "7", "box-2", "p1", 1);
		String second = CacheStore.getInstance().getServerId();
		assertTrue(second.startsWith("D") && !second.equals(first));
		// box-1 registering again gets its first id back, not a new one.
		DeviceRegistrar.registerDevice(context, "7", "box-1", "p1", 1);
		assertEquals(first, CacheStore.getInstance().getServerId());
	}
}
