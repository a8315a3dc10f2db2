package com.bridezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(com.nordabex.tcltvmarket.TclTestRunner.class)
public class FactoryAdapterTest {

	@Test
	public void theMacAddressWrittenByTheFactoryMenuIsReadBackAsBytes() {
		FactoryAdapter adapter = BrideZoClass.getFactoryAdapter();

		assertEquals(0, adapter.setMACAdress(new int[] { 0x00, 0x1a, 0x2b, 0x3c, 0x4d, 0xff }));

		assertArrayEquals(new byte[] { 0x00, 0x1a, 0x2b, 0x3c, 0x4d, (byte) 0xff }, adapter.readMacAddrr());
	}

	@Test
	public void aColourGainAndOffsetSetInTheFactoryMenuAreReadBack() {
		FactoryAdapter adapter = BrideZoClass.getFactoryAdapter();

		adapter.FactorySetColorTemp_RedGain(1, 0, 50);
		adapter.FactorySetColorTemp_RedOffset(1, 0, -20);

		assertEquals(50, adapter.FactoryGetColorTemp_RedGain(1, 0));
		assertEquals(-20, adapter.FactoryGetColorTemp_RedOffset(1, 0));
	}
}
