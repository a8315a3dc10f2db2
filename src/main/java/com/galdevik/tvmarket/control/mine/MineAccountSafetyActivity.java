/*
 * Account-safety screen with two option rows. Each row gets this activity's click listener plus
 * the inherited touch, focus and hover listeners. User info is refreshed on every resume. One
 * specific result from a launched screen refreshes it again and closes this screen.
 */
package com.galdevik.tvmarket.control.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.hover.HoverListener;
import com.galdevik.tvmarket.util.ViewUtils;

/**"账号安全"界面
 * @ClassName: MineAccountSafetyActivity
 */
public class MineAccountSafetyActivity extends BaseActivity {
	private AppLogger logger = AppLogger.getLogger(MineAccountSafetyActivity.class);

	private HoverListener hoverListener;

	private MineAccountSafetyClickListener onClickListener; // 点击监听器

	private RelativeLayout firstOptionLayout;

	private RelativeLayout secondOptionLayout;

	/**
	 * touchListener and focusListener come from BaseActivity. onClickListener and hoverListener
	 * must already exist when this runs, as they do in onCreate.
	 */
	private void bindListeners(View v) {
		v.setOnClickListener(onClickListener);
		v.setOnTouchListener(touchListener);
		v.setOnFocusChangeListener(focusListener);
		v.setOnHoverListener(hoverListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 9002 together with result 8001 triggers the refresh and close; any
		// other result leaves the screen open.
		if (requestCode == 9002
				&& resultCode == 8001) {
			refreshUserInfo();
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.accountSafetyLayout);
		ViewUtils.setupActivity(this);
		applyViewState(false);

		onClickListener = new MineAccountSafetyClickListener(this);
		hoverListener = new HoverListener();

		firstOptionLayout = (RelativeLayout) findViewById(ViewIds.firstOption);
		bindListeners(firstOptionLayout);

		secondOptionLayout = (RelativeLayout) findViewById(ViewIds.secondOption);
		bindListeners(secondOptionLayout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}

}
