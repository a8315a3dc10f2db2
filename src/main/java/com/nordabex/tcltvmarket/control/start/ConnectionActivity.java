/*
 * Screen with no layout that picks the next step after the gamepad connects and then closes
 * itself. With a network it moves past network setup; without one it opens a screen in another
 * app's package.
 */
package com.nordabex.tcltvmarket.control.start;

import android.os.Bundle;

import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.JumpUtils;
import com.nordabex.tcltvmarket.utils.NetUtil;

/**
 * 手柄连接成功后的网络步骤: 有网络时进入设备 id 界面, 否则打开系统的网络设置
 */
public class ConnectionActivity extends LandControllerKeyActivity {

	private static final String TAG = "ConnectionActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (NetUtil.isNetworkAvailable(this, true)) {
			DebugTool.info(TAG, "network available");
			JumpUtils.jumpOverNetSetting(this);
		} else {
			JumpUtils.jumpToAnotherApk("com.galdevik.tclsettings", this, "ConnSuccessActivity");
		}
		// This always runs, whichever branch was taken, so this activity never stays on the back
		// stack.
		finish();
	}
}
