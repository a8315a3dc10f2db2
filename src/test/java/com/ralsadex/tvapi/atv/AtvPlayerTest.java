/*
 * Switches the player from Policy to HDMI2 and checks that the callback got START then
 * END_SUCESSED, that HDMI2 is now current with HDMI mode on, and that the saved last source is
 * still NONE. The steps go into a list, so their order is checked with one string comparison.
 */
package com.ralsadex.tvapi.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsadex.tvapi.atv.impl.Policy;
import com.ralsadex.tvapi.atv.util.InputSource;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(com.nordabex.tcltvmarket.TclTestRunner.class)
public class AtvPlayerTest {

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
