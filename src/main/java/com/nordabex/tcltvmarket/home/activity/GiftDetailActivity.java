/*
 * Shows one gift pack's details and lets a logged-in user claim it. The pack arrives in the
 * launching intent under "giftinfo", and up to four related packs from the local database appear
 * in a grid. onCreate only sets full screen and inflates the layout; onResume rereads the intent,
 * loads data and binds every view each time the screen shows. A claim runs loadReceiveGiftPkgs,
 * then task 4025, then ReceiveGiftListener: its background step sends device id, user id and
 * package id, and its result saves the returned code locally and opens a dialog showing it. The
 * static nested listeners each hold the activity and use its package-private fields, and isStopped
 * keeps a late result from opening a dialog.
 */
package com.nordabex.tcltvmarket.home.activity;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.exception.ServerLogicalException;
import com.nordabex.tcltvmarket.control.start.AccountActivity;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.widget.AdapterView;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.home.adapter.GiftDetailAdapter;
import com.nordabex.tcltvmarket.model.entity.GiftInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.UserReceiveGiftInfo;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.utils.DateTimeUtilitis;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.GiftUtils;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.tcltvmarket.utils.ShowUtil;
import com.nordabex.tcltvmarket.view.GiftReceiveDialog;

public class GiftDetailActivity extends BaseActivity {

	static String TAG = "GiftDetailActivity";
	
	Button receiveButton;
	private TextView nameText;
	private TextView giftCodeText;
	private TextView gameNameText;
	private TextView timeRangeText;
	private TextView expiryText;
	private TextView receivedLabel;
	private TextView remarkText;
	private TextView emptyText;
	
	/**
	 * Copied from giftInfo in onResume; 1 means the user already claimed this pack, which switches
	 * the layout to show the stored code.
	 */
	private int receivedFlag;
	private final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
	GiftReceiveDialog receiveDialog;
	/**
	 * Stays empty unless receivedFlag is 1, so the code text shows nothing for a pack not yet
	 * claimed.
	 */
	String giftCode = "";
	private ImageView iconImage;
	GiftDetailAdapter adapter;
	GridView giftGridView;
	private ImageButton giftActionButton;
	Group<GiftInfo> relatedGifts;
	Toast toast = null;
	
	/**
	 * True from onStop until the next onCreate or onResume; showUnReceivedDialog checks it so a
	 * claim result arriving after the screen stops opens no dialog.
	 */
	boolean isStopped = false;
	Intent intent = null;
	
	GiftInfo giftInfo;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isStopped = false;
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_giftdetail);
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause means that opening a related pack, the login screen or the
        // received-gifts screen closes this one instead of leaving it underneath.
        finish();
    }

    @Override
	protected void onResume() {
		super.onResume();
		
		isStopped = false;
		// The pack is reread from the intent on every resume; GiftItemClickListener2 starts new
		// instances with the same "giftinfo" key.
		intent = getIntent();
		giftInfo = (GiftInfo) intent.getSerializableExtra("giftinfo");
		if (giftInfo != null) {
			// Related packs are read from the local database for the current user, filtered by
			// this pack's game id and package id.
			relatedGifts = GiftUtils.getRelativeGiftInfosFromDB(BaseApplication.userId, giftInfo.getGameid(), giftInfo.getGiftPackageid());
			// keep only the first four related gifts
			if(relatedGifts.size()>=4){
				// temp keeps the full list while the loop copies items 0 to 3 into a new Group.
				// Example: 6 related packs are cut to the first 4; a list of 3 skips this block
				// and stays whole.
				Group<GiftInfo> temp = (relatedGifts.size()>= 4)? relatedGifts:null;
				if(temp!=null){
					relatedGifts = new Group<GiftInfo>();
					for(int i= 0; i < 4; i++){
						relatedGifts.add(temp.get(i));
					}
				}
			}
		}
		// A flag of 1 means the pack was claimed earlier, so its code is looked up locally by
		// package id and current user id.
		receivedFlag = giftInfo.getReceivedFlag();
		if (receivedFlag == 1) {
			giftCode = GiftUtils.getGiftCode(giftInfo.getGiftPackageid(),BaseApplication.userId);
		}

		iconImage = (ImageView) findViewById(R.id.gift_image);
		// The fetcher is set to a 455 by 250 size and a loading placeholder before the icon
		// request is made.
		mImageFetcher.setImageSize(455, 250);
		mImageFetcher.setLoadingImage(R.drawable.app_default_loading_picture);
		mImageFetcher.loadImage(giftInfo.getIcon(), iconImage, 10.0f);
		
		nameText = (TextView) findViewById(R.id.gift_name_text);
		nameText.setText(giftInfo.getName());

		gameNameText = (TextView) findViewById(R.id.game_name_text);
		gameNameText.setText(giftInfo.getGameName());
		
		expiryText = (TextView) findViewById(R.id.expiry_text);
		
		timeRangeText = (TextView) findViewById(R.id.date_range_text);
		
		// Both ends of the validity window are formatted with DATE_FORMAT and joined with " - "
		// into one line.
		String startTimeStr = DateTimeUtilitis.transferLongToDate(DATE_FORMAT,giftInfo.getStartTime());
		String endTimeStr = DateTimeUtilitis.transferLongToDate(DATE_FORMAT,giftInfo.getEndTime());
		timeRangeText.setText(startTimeStr+" - "+endTimeStr);

		receivedLabel = (TextView) findViewById(R.id.gift_received_label);
		giftCodeText = (TextView) findViewById(R.id.gift_code_text);
		giftCodeText.setText(giftCode);

		remarkText = (TextView) findViewById(R.id.gift_remark_text);
		remarkText.setText(giftInfo.getRemark());

		giftGridView = (GridView) findViewById(R.id.gift_image_gridview);
		
		emptyText = (TextView) findViewById(R.id.gift_detail_empty);

		// When the adapter has no related packs, the grid shows emptyText in its place.
		giftGridView.setEmptyView(emptyText);
		
		adapter = new GiftDetailAdapter(this, relatedGifts);
		giftGridView.setAdapter(adapter);
		// Clicking opens the related pack in a new detail screen; selection and focus keep
		// BaseApplication.currentGiftPositionDetail in step, set to -1 when nothing is selected or
		// the grid loses focus.
		giftGridView.setOnItemClickListener(new GiftItemClickListener2(this));
		giftGridView.setOnItemSelectedListener(new GiftItemSelectedListener(this));
		giftGridView.setOnFocusChangeListener(new GiftFocusChangeListener(this));
		receiveButton = (Button) findViewById(R.id.receive_button);
		receiveButton.setOnClickListener(new ReceiveButtonClickListener(this));
		
		giftActionButton = (ImageButton) findViewById(R.id.gift_exchange_button);
		giftActionButton.setOnClickListener(new ImageButtonClickListener(this));
		
		// Only flag 1 changes the layout: the claim button is removed, the code, received label
		// and action button appear, and the validity texts are hidden but keep their space. Any
		// other flag keeps the layout's defaults.
		switch (receivedFlag) {
		case 1: // received gift pack
			giftActionButton.setVisibility(View.VISIBLE);
			receivedLabel.setVisibility(View.VISIBLE);
			giftCodeText.setVisibility(View.VISIBLE);
			receiveButton.setVisibility(View.GONE);
			expiryText.setVisibility(View.INVISIBLE);
			timeRangeText.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onStop() {
		isStopped = true;
		super.onStop();
	}

	/**
	 * Replaces giftInfo with the argument because the background step reads activity.giftInfo; any
	 * earlier task of type 4025 is cancelled before the new one starts. Offline, only a toast
	 * shows and no request is made.
	 */
	public void loadReceiveGiftPkgs(GiftInfo info) {
		if (NetUtil.isNetworkAvailable(this, true)) {
			giftInfo = info;
			this.taskManager.cancelTask(4025);
			this.taskManager.startTask(receiveListener, 4025);
		} else {
			ShowUtil.showTextToast(getString(R.string.error_connect_network),toast, this);
		}
	}

	/**
	 * Opens the claim result dialog with the pack name and the returned code, or an empty code
	 * when receiveInfo is null. It does nothing once the activity has stopped, and nothing while
	 * an earlier dialog is still showing, so repeated results do not stack dialogs.
	 */
	void showUnReceivedDialog(GiftInfo info, UserReceiveGiftInfo receiveInfo) {
		if (!isStopped) {
			DebugTool.info(TAG, "[showUnReceivedDialog]");
			String code = "";
			if (receiveInfo != null) {
				code = receiveInfo.getGiftCode();
			}
			if (receiveDialog == null || !receiveDialog.isShowing()) {
				receiveDialog = new GiftReceiveDialog(this, 2131296285, new GiftReceiveDialogListener(this, receiveInfo),
						info.getName(), code, getString(2131231294));
				receiveDialog.show();
				DebugTool.info(TAG, "[showUnReceivedDialog]dataChanged");
				// The dismiss listener clears receiveDialog, so the next result builds a new
				// dialog instead of reusing a closed one.
				receiveDialog.setOnDismissListener(new ReceiveDialogDismissListener(this));
			}
		}
	}

	/**
	 * Dropping the reference lets the null check in showUnReceivedDialog build a fresh dialog next
	 * time.
	 */
	void clearReceiveDialog() {
		receiveDialog = null;
	}
	
	/**
	 * Created during field initialization, so it exists before any click can start task 4025.
	 */
	AsynTaskListener<UserReceiveGiftInfo> receiveListener = new ReceiveGiftListener(this);

	/** 点击同游戏的其他礼包: 打开它的详情 */
	private static class GiftItemClickListener2 implements AdapterView.OnItemClickListener {
		private final GiftDetailActivity activity;

		GiftItemClickListener2(GiftDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(activity, GiftDetailActivity.class);
			// position indexes relatedGifts, the same list that was handed to the adapter.
			intent.putExtra("giftinfo", activity.relatedGifts.get(position));
			activity.startActivity(intent);
		}
	}

	/** 选中的礼包 */
	private static class GiftItemSelectedListener implements AdapterView.OnItemSelectedListener {
		private final GiftDetailActivity activity;

		GiftItemSelectedListener(GiftDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			BaseApplication.currentGiftPositionDetail = position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			BaseApplication.currentGiftPositionDetail = -1;
		}
	}

	/** 网格失去焦点时取消选中 */
	private static class GiftFocusChangeListener implements View.OnFocusChangeListener {
		private final GiftDetailActivity activity;

		GiftFocusChangeListener(GiftDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				BaseApplication.currentGiftPositionDetail = -1;
			}
		}
	}

	/** 领取按钮: 需要登录 */
	private static class ReceiveButtonClickListener implements View.OnClickListener {
		private final GiftDetailActivity activity;

		ReceiveButtonClickListener(GiftDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// A user id of 0 means nobody is logged in; the login screen then opens with
			// is_boot_activity false instead of sending a claim.
			if (BaseApplication.getUserId_2() == 0) {
				Intent intent = new Intent(activity, AccountActivity.class);
				intent.putExtra("is_boot_activity", false);
				activity.startActivity(intent);
			} else {
				activity.loadReceiveGiftPkgs(activity.giftInfo);
			}
		}
	}

	/** 已领取: 查看我的礼包 */
	private static class ImageButtonClickListener implements View.OnClickListener {
		private final GiftDetailActivity activity;

		ImageButtonClickListener(GiftDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.startActivity(new Intent(activity, ShowReceivedGiftActivity.class));
		}
	}

	/** 领取结果对话框: 复制礼包码后关闭 */
	private static class GiftReceiveDialogListener implements GiftReceiveDialog.MyDialogListener {
		private final GiftDetailActivity activity;
		private final UserReceiveGiftInfo receiveInfo;

		GiftReceiveDialogListener(GiftDetailActivity activity, UserReceiveGiftInfo receiveInfo) {
			this.activity = activity;
			this.receiveInfo = receiveInfo;
		}

		@Override
		public void onClick(View view) {
			// The code goes to the clipboard only when it exists and the shared clipboard manager
			// is set; the dialog is dismissed in every case.
			if (receiveInfo != null && receiveInfo.getGiftCode() != null && BaseApplication.cmb != null) {
				BaseApplication.cmb.setPrimaryClip(android.content.ClipData.newPlainText("giftcode", receiveInfo.getGiftCode()));
			}
			activity.receiveDialog.dismiss();
		}
	}

	/** 对话框关闭后刷新详情 */
	private static class ReceiveDialogDismissListener implements DialogInterface.OnDismissListener {
		private final GiftDetailActivity activity;

		ReceiveDialogDismissListener(GiftDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			activity.clearReceiveDialog();
		}
	}

	/** 领取礼包: 成功后保存礼包码并提示 */
	private static class ReceiveGiftListener implements AsynTaskListener<UserReceiveGiftInfo> {
		private final GiftDetailActivity activity;

		ReceiveGiftListener(GiftDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<UserReceiveGiftInfo> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<UserReceiveGiftInfo> doTaskInBackground(Integer taskType) {
			// Runs off the UI thread: builds the JSON body from device id, current user id and
			// this pack's id, and has HttpApi.getObject parse the reply as a UserReceiveGiftInfo
			// using the three claim URL constants.
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			params.setUserId(BaseApplication.getUserId_2());
			params.setGiftPackageId(activity.giftInfo.getGiftPackageid());
			return HttpApi.getObject(UrlConstant.HTTP_GET_RECEIVEGIFTPKGS, UrlConstant.HTTP_GET_RECEIVEGIFTPKGS2,
					UrlConstant.HTTP_GET_RECEIVEGIFTPKGS3, UserReceiveGiftInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<UserReceiveGiftInfo> result) {
			// Code 0 with data is success: the returned code is saved locally with the user id and
			// current time, then shown in the dialog. Otherwise a transport exception is handled
			// as is, or a server code is wrapped in ServerLogicalException.
			if (result.getCode() == 0 && result.getData() != null) {
				GiftUtils.saveCodeToDB(activity.giftInfo, result.getData().getGiftCode(), BaseApplication.getUserId_2(),
						System.currentTimeMillis());
				activity.showUnReceivedDialog(activity.giftInfo, result.getData());
			} else if (result.getException() != null) {
				BaseApplication.handleException(result.getException());
			} else {
				BaseApplication.handleException(new ServerLogicalException(result.getCode()));
			}
		}
	}
}
