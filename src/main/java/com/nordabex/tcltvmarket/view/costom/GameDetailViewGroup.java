/*
 * Shows a game's icon, name, a size/version/download-count line and a remark in a vertical stack,
 * and handles its download button. setGameInfo binds the texts and loads the icon through the
 * hosting BaseActivity's image fetcher. A click starts a DownloadAddrListener task through that
 * activity's taskManager. The listener asks the server for a download address, stores the first
 * one in the game, adds the game to My Games and, on a detail screen, reports the download.
 * onResume re-binds the stored game, and onDestory clears it, which also disables the button.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.control.manage.activity.MyGameActivity;
import com.nordabex.tcltvmarket.home.fragment.GameDetailActivity;
import com.nordabex.tcltvmarket.model.entity.DownloadAddrInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.utils.StringTool;

/**
 * 游戏详情: 图标、名称、大小、版本、下载次数和介绍, 以及下载按钮(取得下载地址后加入我的游戏并开始下载)
 */
public class GameDetailViewGroup extends LinearLayout implements View.OnClickListener {

	private final ImageView iconView;
	private final TextView nameView;
	private final TextView infoView;
	private final TextView remarkView;
	final Button downloadButton;
	private GameInfo gameInfo;

	public GameDetailViewGroup(Context context) {
		this(context, null);
	}

	public GameDetailViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		iconView = new ImageView(context);
		// The icon is fixed at 160 by 160 pixels; the text sizes set below are in sp.
		addView(iconView, new LayoutParams(160, 160));
		nameView = new TextView(context);
		nameView.setTextSize(30);
		nameView.setTextColor(0xFFFFFFFF);
		addView(nameView);
		infoView = new TextView(context);
		infoView.setTextColor(0xFFDDDDDD);
		addView(infoView);
		remarkView = new TextView(context);
		remarkView.setTextColor(0xFFDDDDDD);
		addView(remarkView);
		downloadButton = new Button(context);
		downloadButton.setText(R.string.game_detail_download);
		downloadButton.setOnClickListener(this);
		addView(downloadButton);
	}

	/** 下载按钮: 向服务器要下载地址 */
	@Override
	public void onClick(View v) {
		// A click needs both a bound game and a BaseActivity host; otherwise it does nothing,
		// including after onDestory.
		if (gameInfo != null && getContext() instanceof BaseActivity) {
			BaseActivity activity = (BaseActivity) getContext();
			// The same id, 5000, goes to cancelTask before startTask, so each click first cancels
			// under that id and then starts a fresh request for the current game.
			activity.taskManager.cancelTask(5000);
			activity.taskManager.startTask(new DownloadAddrListener(this, gameInfo), 5000);
		}
	}

	public GameInfo getGameInfo() {
		return gameInfo;
	}

	/** 显示游戏信息 */
	public void setGameInfo(GameInfo info) {
		// info must not be null, because it is dereferenced right away.
		this.gameInfo = info;
		nameView.setText(info.getGameName());
		// The size goes through StringTool.StringToFloat from its string form. The three values
		// then fill the placeholders of game_detail_info in order.
		infoView.setText(getResources().getString(R.string.game_detail_info,
				StringTool.StringToFloat(String.valueOf(info.getGameSize())), info.getVersionName(),
				info.getGameDownCount()));
		remarkView.setText(info.getRemark());
		if (getContext() instanceof BaseActivity) {
			BaseActivity activity = (BaseActivity) getContext();
			// The placeholder is set before loadImage so it appears while the icon loads. Without
			// a BaseActivity host, the icon view is left as it was.
			activity.mImageFetcher.setLoadingImage(R.drawable.icon_appdefault);
			activity.mImageFetcher.loadImage(info.getMinPhoto(), iconView, 20f);
		}
	}

	public void onResume() {
		if (gameInfo != null) {
			// Re-binds the texts and reloads the icon from the stored game.
			setGameInfo(gameInfo);
		}
	}

	public void onDestory() {
		gameInfo = null;
	}

	/** 下载地址请求: 加入我的游戏并开始下载, 向详情页报告下载次数 */
	private static class DownloadAddrListener implements AsynTaskListener<Group<DownloadAddrInfo>> {
		private final GameDetailViewGroup owner;
		private final GameInfo game;

		DownloadAddrListener(GameDetailViewGroup owner, GameInfo game) {
			this.owner = owner;
			this.game = game;
		}

		@Override
		public boolean preExecute(BaseTask<Group<DownloadAddrInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<DownloadAddrInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			// The request is keyed by the game id and this device's id, sent as JSON together with
			// three URL constants.
			params.setGameId(game.getGameId());
			params.setDeviceId(DeviceInfoUtil.getDeviceId(owner.getContext()));
			return HttpApi.getList(UrlConstant.HTTP_GAME_DOWNLOAD_ADDRESS, UrlConstant.HTTP_GAME_DOWNLOAD_ADDRESS2,
					UrlConstant.HTTP_GAME_DOWNLOAD_ADDRESS3, DownloadAddrInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<DownloadAddrInfo>> result) {
			// A result counts as success only with code 0 and a non-empty list, and only the first
			// entry's address is used. Any other result shows cant_download.
			if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
				game.setFile(result.getData().get(0).getDownloadAddress());
				// If addToMyGameList returns false, no toast is shown and the count is not
				// updated.
				if (MyGameActivity.addToMyGameList(owner.getContext(), game)) {
					Toast.makeText(owner.getContext(), owner.getResources().getString(R.string.add_app_done, game.getGameName()),
							Toast.LENGTH_SHORT).show();
					// Only a GameDetailActivity host receives updateDownCount.
					if (owner.getContext() instanceof GameDetailActivity) {
						((GameDetailActivity) owner.getContext()).updateDownCount(game);
					}
				}
			} else {
				Toast.makeText(owner.getContext(), R.string.cant_download, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
