package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.utils.StringTool;

/**
 * 游戏详情: 图标、名称、大小、版本、下载次数和介绍
 */
public class GameDetailViewGroup extends LinearLayout {

	private final ImageView iconView;
	private final TextView nameView;
	private final TextView infoView;
	private final TextView remarkView;
	private GameInfo gameInfo;

	public GameDetailViewGroup(Context context) {
		this(context, null);
	}

	public GameDetailViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		iconView = new ImageView(context);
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
	}

	public GameInfo getGameInfo() {
		return gameInfo;
	}

	/** 显示游戏信息 */
	public void setGameInfo(GameInfo info) {
		this.gameInfo = info;
		nameView.setText(info.getGameName());
		infoView.setText(getResources().getString(R.string.game_detail_info,
				StringTool.StringToFloat(String.valueOf(info.getGameSize())), info.getVersionName(),
				info.getGameDownCount()));
		remarkView.setText(info.getRemark());
		if (getContext() instanceof BaseActivity) {
			BaseActivity activity = (BaseActivity) getContext();
			activity.mImageFetcher.setLoadingImage(R.drawable.icon_appdefault);
			activity.mImageFetcher.loadImage(info.getMinPhoto(), iconView, 20f);
		}
	}

	public void onResume() {
		if (gameInfo != null) {
			setGameInfo(gameInfo);
		}
	}

	public void onDestory() {
		gameInfo = null;
	}
}
