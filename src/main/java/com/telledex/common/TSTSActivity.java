/*
 * Shows the flash-stored MAC address in the title TextView of its layout. It reads six shorts
 * through SpiFlashUtils.readMac and joins them as two-digit lowercase hex groups separated by
 * colons.
 */
package com.telledex.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;

public class TSTSActivity extends Activity {
	
	/**
	 * Replaced in onCreate by the 6-element array from readMac, so only indexes 0..5 are read.
	 */
	short macdata[] = new short[7];
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abc_action_bar_title_item);

		TextView textView = (TextView)findViewById(R.id.action_bar_title);
		
		macdata = SpiFlashUtils.readMac();
		StringBuilder mac = new StringBuilder();
		// Values 0..255 format as exactly two digits, so 10 becomes "0a".
		mac.append(String.format("%02x", macdata[0])).append(':');
		
		mac.append(String.format("%02x", macdata[1])).append(':');
		
		mac.append(String.format("%02x", macdata[2])).append(':');
		
		mac.append(String.format("%02x", macdata[3])).append(':');
		
		mac.append(String.format("%02x", macdata[4])).append(':');
		
		mac.append(String.format("%02x", macdata[5]));
	
		textView.setText(mac.toString());
		
	}

	

}
