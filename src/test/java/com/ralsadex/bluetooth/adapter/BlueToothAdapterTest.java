/*
 * Checks that the Bluetooth adapter, once given the application context, turns two serial frames
 * pushed through SingletonTv into two broadcasts with the MATCH action. The first broadcast
 * carries success true and the second success false. The two frames differ only in their last
 * value.
 */
package com.ralsadex.bluetooth.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.amlogic.SingletonTv;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(com.nordabex.tcltvmarket.TclTestRunner.class)
public class BlueToothAdapterTest {

	@Test
	public void serialDataFromTheModuleIsBroadcastAsAMatchResult() {
		Application app = RuntimeEnvironment.getApplication();
		BlueToothAdapter.getBlueToothAdapter().setContext(app);

		SingletonTv.instantiate().receiveSerialB(new int[] { 5, 0x4, 0xff, 0x12, 0x29 });
		SingletonTv.instantiate().receiveSerialB(new int[] { 5, 0x4, 0xff, 0x12, 0x30 });

		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(2, sent.size());
		assertEquals("com.ralsadex.bluetooth.adapter.MATCH", sent.get(0).getAction());
		assertEquals(true, sent.get(0).getBooleanExtra("success", false));
		assertEquals(false, sent.get(1).getBooleanExtra("success", true));
	}
}
