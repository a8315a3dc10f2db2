package com.bridezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.nordabex.tcltvmarket.app.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(com.nordabex.tcltvmarket.TclTestRunner.class)
public class FactoryAdapterTest {

	@Before
	public void applicationStarted() throws InterruptedException {
		// the application's StartupTask opens its HTTP client in the background; its onTerminate needs it
		for (int i = 0; i < 500 && BaseApplication.m_httpClient == null; i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void theMacAddressWrittenByTheFactoryMenuIsReadBackAsBytes() {
		FactoryAdapter adapter = BrideZoClass.getFactoryAdapter();

		assertEquals(0, adapter.setMACAdress(new int[] { 0x00, 0x1a, 0x2b, 0x3c, 0x4d, 0xff }));

		assertArrayEquals(new byte[] { 0x00, 0x1a, 0x2b, 0x3c, 0x4d, (byte) 0xff }, adapter.readMacAddrr());
	}
}
