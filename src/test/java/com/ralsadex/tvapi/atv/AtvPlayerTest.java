package com.ralsadex.tvapi.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsadex.tvapi.atv.impl.Policy;
import com.ralsadex.tvapi.atv.util.InputSource;

import com.nordabex.tcltvmarket.app.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(com.nordabex.tcltvmarket.TclTestRunner.class)
public class AtvPlayerTest {

	@Before
	public void applicationStarted() throws InterruptedException {
		// the application's StartupTask opens its HTTP client in the background; its onTerminate needs it
		for (int i = 0; i < 500 && BaseApplication.m_httpClient == null; i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void switchingTheInputReportsItsStepsAndMakesItCurrent() {
		AtvPlayer player = new Policy().getAtvPlayer();
		List<String> steps = new ArrayList<>();

		assertTrue(player.setInputSource(InputSource.HDMI2, (source, result) -> steps.add(source + " " + result), false));

		assertEquals("[HDMI2 START, HDMI2 END_SUCESSED]", steps.toString());
		assertEquals(InputSource.HDMI2, player.getCurrentInputSource());
		assertTrue(player.isHdmiMode());
		assertEquals(InputSource.NONE, player.getLastestSavedSource());
	}
}
