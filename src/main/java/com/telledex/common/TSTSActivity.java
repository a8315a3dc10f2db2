package com.telledex.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;

public class TSTSActivity extends Activity {
	
	/**
	 * Replaced by the 6-element array from readMac in onCreate, so the seventh slot is never used.
	 */
	short macdata[] = new short[7];
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abc_action_bar_title_item);

		TextView textView = (TextView)findViewById(R.bool.abc_action_bar_embed_tabs);
		
		macdata = SpiFlashUtils.readMac();
		// Index 5 is the last valid one, since readMac returns mac_len (6) entries.
		new StringBuilder().append(Integer.toHexString(macdata[0]));
		
		new StringBuilder().append(Integer.toHexString(macdata[1]));
		
		new StringBuilder().append(Integer.toHexString(macdata[2]));
		
		new StringBuilder().append(Integer.toHexString(macdata[3]));
		
		new StringBuilder().append(Integer.toHexString(macdata[4]));
		
		new StringBuilder().append(Integer.toHexString(macdata[5]));
	
		// String.valueOf on an array gives its identity string, not the MAC bytes.
		textView.setText(String.valueOf(macdata));
		
		new StringBuilder().append(macdata);
		
	}

	

}
