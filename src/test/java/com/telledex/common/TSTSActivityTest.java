/*
 * Checks, under TclTestRunner, that TSTSActivity once set up shows exactly 00:1c:2a:3b:4c:5d in
 * its action bar title view.
 */
package com.telledex.common;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.nordabex.tcltvmarket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(com.nordabex.tcltvmarket.TclTestRunner.class)
public class TSTSActivityTest {

	@Test
	public void showsTheMacThatTheDeviceHolds() {
		TSTSActivity activity = Robolectric.setupActivity(TSTSActivity.class);
		TextView text = (TextView) activity.findViewById(R.id.action_bar_title);
		assertEquals("00:1c:2a:3b:4c:5d", text.getText().toString());
	}
}
