/*
 * Screen that explains gamepad pairing. It has one button, which opens the Bluetooth connection
 * screen marked as opened from settings.
 */
package com.nordabex.tcltvmarket.control.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.control.start.ConnBTActivity;

/**
 * 手柄配对说明: 按提示让手柄进入配对状态后开始搜索连接
 */
public class GamepadConnectActivity extends LandControllerKeyActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamepad_connect);
		Button start = (Button) findViewById(R.id.gamepad_connect_start);
		start.setOnClickListener(this);
		// Focus is put on the button right away, so a remote or gamepad can press it without
		// moving focus first.
		start.requestFocus();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, ConnBTActivity.class);
		intent.putExtra("isFromSetting", true);
		startActivity(intent);
		// This screen is closed, so Back from the connection screen does not return here.
		finish();
	}
}
