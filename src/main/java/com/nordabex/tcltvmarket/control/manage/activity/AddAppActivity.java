package com.nordabex.tcltvmarket.control.manage.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.control.manage.adapter.AddAppAdapter;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.view.CommonCallbackDialog;

import java.util.Collections;
import java.util.List;

public class AddAppActivity extends BaseActivity {

	LinearLayout			 headerLayout;
	PackageManager			 packageManager;
	List<ResolveInfo>		 resolveInfos;
	AddAppAdapter			 adapter;
	GridView				 appGrid;
	CommonCallbackDialog	 callbackDialog;
	
	/** 状态（0初始化, 3已销毁） */
	int						 closeState			  = 0;

	Handler					 handler			  = new ButtonFocusListener(this);

	AdapterView.OnItemClickListener itemClickListener	  = new KeyInjectTask(this);

	/** 关闭弹窗 */
	final void dismissDialog() {
		// A dialog that is no longer showing is left in the field and is only replaced on the next
		// show.
		if(callbackDialog != null && callbackDialog.isShowing() ) {
			callbackDialog.dismiss();
			callbackDialog = null;
		}
	}

	/** 弹出所选应用的确认弹窗 */
	static void showAppDialog(AddAppActivity activity, int position) {
		// Any open dialog is closed first so that only one is shown at a time.
		activity.dismissDialog();
		DebugTool.info(activity.resolveInfos.get(position).activityInfo.name);
		ResolveInfo info = activity.resolveInfos.get(position);
		// Concatenating with an empty string turns the CharSequence label into a String.
		String label = "" + info.activityInfo.loadLabel(activity.packageManager);
		activity.callbackDialog = new CommonCallbackDialog(activity, 2131296284);
		activity.callbackDialog.setListener(new AddAppDialogListener(activity, info, label, position));
		activity.callbackDialog.setMessage(label);
		activity.callbackDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The literal flag is OR-ed with fullscreen and used as both value and mask, so only those
		// bits change.
		getWindow().setFlags(131072 | WindowManager.LayoutParams.FLAG_FULLSCREEN,
				131072 | WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_add_app);
		goBack();
		packageManager = getPackageManager();
		appGrid = (GridView)findViewById(R.id.appGrid);
		headerLayout = (LinearLayout)findViewById(R.id.headeLayaout);
		// The work is moved to a background thread after the views are bound; anything it hands
		// back to the UI must go through the handler.
		new Thread(new HomeKeyReceiver(this)).start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.nordabex.tcltvmarket.control.common.activity.BaseActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissDialog();
		closeState = 3;
	}

	public List<ResolveInfo> queryAppInfo() {
		PackageManager pm = this.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> resolveInfos = pm.queryIntentActivities(mainIntent, 0);
		// Sorted by display label, so the grid order follows the names and not install order.
		Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(pm));
		return resolveInfos;
	}
}
