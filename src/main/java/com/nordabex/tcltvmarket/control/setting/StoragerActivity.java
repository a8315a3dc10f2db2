/*
 * Shows internal and external storage, each as available and total size in GB with two decimals
 * and as a used share on a seek bar scaled 0 to 1000. All values are read once in onCreate from
 * StorageUtil, and the external section is hidden when no external storage is available.
 * dispatchKeyEvent logs every key, and left and right D-pad presses are consumed before the base
 * class sees them.
 */
package com.nordabex.tcltvmarket.control.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DigitalUtil;
import com.nordabex.tcltvmarket.utils.StorageUtil;
import com.nordabex.tcltvmarket.view.MySeekBar;

public class StoragerActivity extends LandControllerKeyActivity {

	private TextView systemAvailableText;
	private TextView systemTotalText;
	private TextView sdcardAvailableText;
	private TextView sdcardTotalText;
	private MySeekBar systemSeekBar;
	private MySeekBar sdcardSeekBar;
	private RelativeLayout sdcardLayout;

	/**
	 * Only logs the key code; the event is passed on unchanged.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		DebugTool.info("StoragerActivity", "[dispatchKeyEvent]keycode:"+event.getKeyCode());
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
						| WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
						| WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_dialog_storage);
		sdcardLayout = (RelativeLayout) findViewById(R.id.storage_sdcard_info_layout);

		systemAvailableText = (TextView) findViewById(R.id.systemavailmemory);
		systemTotalText = (TextView) findViewById(R.id.systemtotalmemory);

		sdcardAvailableText = (TextView) findViewById(R.id.sdcardavailmemory);
		sdcardTotalText = (TextView) findViewById(R.id.sdcardtotalmemory);

		systemSeekBar = (MySeekBar) findViewById(R.id.systemseekbar);
		sdcardSeekBar = (MySeekBar) findViewById(R.id.sdcardseekbar);

		// Only the layout is hidden; the external sizes below are still read, computed and set on
		// the hidden views.
		if (!StorageUtil.externalMemoryAvailable()) {
			sdcardLayout.setVisibility(View.GONE);
		}

		// Bytes are cast to double before dividing by 1024^3, so fractions survive. Example:
		// 5368709120 bytes gives 5.0, shown as "5.00GB".
		double mAvailableSize = (double)StorageUtil
					.getAvailableInternalMemorySize() / (1024 * 1024 * 1024);
		double mTotalStorageSize = (double)StorageUtil.getTotalInternalMemorySize()
				/ (1024 * 1024 * 1024);
		double mAvaiSdcardSize = (double)StorageUtil.getAvailableExternalMemorySize()
				/ (1024 * 1024 * 1024);
		double mTotalSdcardSize = (double)StorageUtil.getTotalExternalMemorySize()
				/ (1024 * 1024 * 1024);
		double mDataUsedSdcardSize = mTotalSdcardSize - mAvaiSdcardSize;

		// Used share in thousandths, truncated by the int cast. Example: total 8.0, available 2.0
		// gives 1000 * 6 / 8 = 750. If total and available are both 0, 0.0 / 0.0 is NaN, which the
		// cast turns into 0.
		int mSysSeekbarValue = (int) (1000.0 * (mTotalStorageSize - mAvailableSize)
				/ mTotalStorageSize);
		int mSdcardSeekbarValue = (int) (1000.0 * mDataUsedSdcardSize / mTotalSdcardSize);

		systemAvailableText.setText(DigitalUtil.saveTwoDecimal(mAvailableSize) + "GB");

		// 显示的系统总容量额外加上3.5GB
		systemTotalText.setText(DigitalUtil.saveTwoDecimal(mTotalStorageSize + 3.5) + "GB");

		sdcardAvailableText.setText(DigitalUtil.saveTwoDecimal(mAvaiSdcardSize) + "GB");

		sdcardTotalText.setText(DigitalUtil.saveTwoDecimal(mTotalSdcardSize) + "GB");

		// The seek bar gets the share computed from the unadjusted total, not from the larger
		// total shown in the text.
		systemSeekBar.setProgress(mSysSeekbarValue);
		DebugTool.info("StoragerActivity","mSysSeekbarValue="+mSysSeekbarValue);
		sdcardSeekBar.setProgress(mSdcardSeekbarValue);
		DebugTool.info("StoragerActivity","mSdcardSeekbarValue="+mSdcardSeekbarValue);

		DebugTool.info("StoragerActivity","tvAvaiSystem="+mAvailableSize);
		DebugTool.info("StoragerActivity","tvTotalSystem="+mTotalStorageSize);
		DebugTool.info("StoragerActivity","tvAvaiSdcard="+mAvaiSdcardSize);
		DebugTool.info("StoragerActivity","tvTotalSdcard="+mDataUsedSdcardSize);
		DebugTool.info("StoragerActivity","mTotalSdcardSize="+mTotalSdcardSize);

		DebugTool.info("StoragerActivity","saveTwoDecimal(mAvaiSystemSize)="+DigitalUtil.saveTwoDecimal(mAvailableSize) + "GB");
		DebugTool.info("StoragerActivity","saveTwoDecimal(mTotalSystemSize)="+DigitalUtil.saveTwoDecimal(mTotalStorageSize) + "GB");
		DebugTool.info("StoragerActivity","saveTwoDecimal(mAvaiSdcardSize)="+DigitalUtil.saveTwoDecimal(mAvaiSdcardSize) + "GB");
		DebugTool.info("StoragerActivity","saveTwoDecimal(mDataUsedSdcardSize)="+DigitalUtil.saveTwoDecimal(mDataUsedSdcardSize) + "GB");
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		DebugTool.info("StoragerActivity","[onKeyDown]keyCode:"+keyCode);
		switch (keyCode) {
		// Left and right are consumed on key down and, below, on key up, so they never reach the
		// base class handling.
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			DebugTool.info("StoragerActivity","[onKeyDown]zuoyou");
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}

	}



	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		DebugTool.info("StoragerActivity","[onKeyUp]keyCode:"+keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			DebugTool.info("StoragerActivity","[onKeyUp]zuoyou");
			return true;
		default:
			return super.onKeyUp(keyCode, event);
		}
	}
}
