/*
 * Runs the program's update screen. onCreate wires the buttons and calls checkVersion at once, and
 * VersionInfoCallback receives the server's answer; startDownload requests the file with a
 * FileDownloadCallback. refreshProgressDisplay slides the percentage text by percentWidth times
 * progress, and installApk hands the finished file to the package installer. Helper callbacks and
 * listeners are built with this activity and share its fields, and SetupUpdateHandler receives
 * messages such as the one sent when both install routes fail.
 */
package com.galdevik.tvmarket.control.setup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.HiddenPackageInstaller;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.entity.NewVersionInfoResp;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.FullScreenDialog;
import com.galdevik.tvmarket.view.LoadingView;

import java.io.File;

/**
 * The program's self-update: asks the server for the newest version, downloads its APK on the
 * update button and installs it silently, or through the system installer where that can't be.
 */
public class SetupUpdateActivity extends BaseActivity {

	AppLogger logger = AppLogger.getLogger(SetupUpdateActivity.class);

	/**
	 * One handler per screen; installApk sends message 7 to it when the system installer can't be
	 * opened either.
	 */
	SetupUpdateHandler handler = new SetupUpdateHandler(this);
	/** The update screen's listeners' name for the same handler. */
	SetupUpdateHandler updateHandler = handler;

	NewVersionInfoResp versionInfo;

	LoadingView loadingView;

	TextView versionText;

	TextView remarkText;

	TextView percentText;

	TextView statusText;

	Button checkButton;

	Button updateButton;

	Button cancelButton;

	View progressLayout;

	View upgradingLayout;

	ProgressBar progressBar;

	AnimationDrawable loadingAnimation;

	FullScreenDialog updateDialog;

	String apkPath;

	/**
	 * Set to 0 by startDownload before each download; refreshProgressDisplay multiplies it by
	 * percentWidth.
	 */
	int progress;

	int displayedProgress;

	int progressWidth;

	/**
	 * Pixels of slide per unit of progress; for example 4.5 with progress 40 puts the text 180 px
	 * to the right.
	 */
	float percentWidth;

	long lastUpdateTime;

	static void startDownload(SetupUpdateActivity activity, NewVersionInfoResp versionInfo) {
		// Reset before the request runs, so progress from an earlier download does not carry over.
		activity.progress = 0;
		// Results of the download come back through the FileDownloadCallback built with this
		// activity.
		ApiRequests.requestFileDownload(activity, new FileDownloadCallback(activity), versionInfo, false).execute(activity);
	}

	/** Slides the percentage along the bar to the downloaded part. */
	static void refreshProgressDisplay(SetupUpdateActivity activity) {
		// Cancelling first drops any slide still running, so the new one starts from where the
		// text is now and slides don't queue up.
		ViewCompat.animate(activity.percentText).cancel();
		// UpdateAnimatorListener receives this slide's start, end and cancel events.
		ViewCompat.animate(activity.percentText).translationX(activity.percentWidth * activity.progress)
				.setListener(new UpdateAnimatorListener(activity)).start();
	}

	/** Silent install; where the hidden installer isn't there, the system installer screen. */
	void installApk(Context context, String path, String packageName) {
		Uri fileUri = Uri.fromFile(new File(path));
		PackageManager packageManager = context.getPackageManager();
		// The observer gets the context and the file's URI along with this activity before the
		// install starts.
		SetupUpdateInstallObserver observer = new SetupUpdateInstallObserver(this);
		observer.setContext(context);
		observer.setUri(fileUri);
		try {
			// INSTALL_REPLACE_EXISTING lets the install replace the package already on the device;
			// any exception here, including the hidden installer being absent, leads to the
			// fallback below.
			HiddenPackageInstaller.installPackage(packageManager, fileUri, observer,
					PackageManager.INSTALL_REPLACE_EXISTING, packageName);
		} catch (Exception ex) {
			logger.warn("silent install unavailable: " + ex);
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// NEW_TASK is needed because context need not be an activity, and starting an
				// activity from a non-activity context without it throws.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
				context.startActivity(intent);
				// The system installer takes over from here, so the upgrade animation stops and
				// its layout is hidden.
				loadingAnimation.stop();
				upgradingLayout.setVisibility(View.INVISIBLE);
			} catch (Exception ex2) {
				// Reached only when both the silent install and the installer screen failed.
				handler.sendEmptyMessage(7);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup_update);
		ViewUtils.setFullScreen(this);
		applyViewState(false);
		loadingView = (LoadingView) findViewById(R.id.update_loading_view);
		loadingView.setAttachedView((RelativeLayout) findViewById(R.id.update_loading_container));
		versionText = (TextView) findViewById(R.id.update_version_text);
		remarkText = (TextView) findViewById(R.id.update_remark_text);
		percentText = (TextView) findViewById(R.id.update_percent_text);
		statusText = (TextView) findViewById(R.id.update_status_text);
		checkButton = (Button) findViewById(ViewIds.updateStart);
		updateButton = (Button) findViewById(ViewIds.updateStart);
		cancelButton = (Button) findViewById(R.id.update_cancel_button);
		progressLayout = findViewById(R.id.update_progress_layout);
		upgradingLayout = findViewById(R.id.update_upgrading_layout);
		progressBar = (ProgressBar) findViewById(R.id.update_progress_bar);
		loadingAnimation = (AnimationDrawable) ((ImageView) findViewById(R.id.update_upgrading_image)).getDrawable();

		updateButton.setOnClickListener(new SetupUpdateClickListener(this));
		updateButton.setOnFocusChangeListener(focusListener);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.update_check_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkVersion();
			}
		});
		// The version check starts as soon as the screen opens; the check button repeats it.
		checkVersion();
	}

	void checkVersion() {
		// Each call builds a new request and a fresh VersionInfoCallback, so pressing check twice
		// runs two requests.
		ApiRequests.requestVersionInfo(this, new VersionInfoCallback(this), false).refresh(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}
}
