/*
 * Handles clicks on the account and settings menu of an account settings fragment. Every click
 * first logs an analytics event. Each menu id then either opens an account screen, logs out, or
 * opens a setup screen. Login opens only when no user is set, while safety and change need a
 * current user and otherwise show a toast asking the user to log in first. Account screens are
 * started for a result with request code 9991 from the fragment. About and setup screens are
 * started without a result, and each setup screen logs its own enter event first.
 */
package com.galdevik.tvmarket.control.mine;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.setup.SetupChildlockActivity;
import com.galdevik.tvmarket.control.setup.SetupHandlelinkActivity;
import com.galdevik.tvmarket.control.setup.SetupUpdateActivity;
import com.galdevik.tvmarket.control.setup.SetupVideoActivity;
import com.galdevik.tvmarket.view.CustomToast;

final class MineMenuClickListener implements View.OnClickListener {
	/**
	 * Its getActivity supplies the context for every intent and toast below.
	 */
	final AccountSettingsActivity fragment;

	MineMenuClickListener(AccountSettingsActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Logged on every click, including ids that no branch matches.
		StatisticsAgent.onEvent(this.fragment.getActivity(), "4mine_interaction");
		int viewId = v.getId();
		Intent intent;
		if (viewId == ViewIds.accountLogin) {
			// When a user is already set, clicking login does nothing.
			if (BaseApplication.currentUser == null) {
				intent = new Intent(this.fragment.getActivity(), MineAccountManagerActivity.class);
				this.fragment.startActivityForResult(intent, 9991);
			}
		} else if (viewId == ViewIds.accountLogout) {
			// Logout is delegated to a static method on the fragment class, which receives the
			// fragment itself.
			AccountSettingsActivity.logout(this.fragment);
		} else if (viewId == ViewIds.accountSafety) {
			if (BaseApplication.currentUser != null) {
				intent = new Intent(this.fragment.getActivity(), MineAccountSafetyActivity.class);
				this.fragment.startActivityForResult(intent, 9991);
			} else {
				// The toast tells the user to log in to the game hall first.
				CustomToast.makeText(this.fragment.getActivity(), "请先登录游戏大厅", 0).show();
			}
		} else if (viewId == ViewIds.accountChange) {
			if (BaseApplication.currentUser != null) {
				intent = new Intent(this.fragment.getActivity(), MineAccountChangeActivity.class);
				this.fragment.startActivityForResult(intent, 9991);
			} else {
				CustomToast.makeText(this.fragment.getActivity(), "请先登录游戏大厅", 0).show();
			}
		} else if (viewId == ViewIds.about) {
			// The about screen is started without a request code, so no result comes back.
			this.fragment.startActivity(new Intent(this.fragment.getActivity(), MineAboutActivity.class));
		} else if (viewId == ViewIds.setupChildlock) {
			StatisticsAgent.onEvent(this.fragment.getActivity(), "5setup_childlock_enter");
			this.fragment.startActivity(new Intent(this.fragment.getActivity(), SetupChildlockActivity.class));
		} else if (viewId == ViewIds.setupVideo) {
			StatisticsAgent.onEvent(this.fragment.getActivity(), "5setup_video_enter");
			this.fragment.startActivity(new Intent(this.fragment.getActivity(), SetupVideoActivity.class));
		} else if (viewId == ViewIds.setupHandle) {
			StatisticsAgent.onEvent(this.fragment.getActivity(), "5setup_handle_enter");
			this.fragment.startActivity(new Intent(this.fragment.getActivity(), SetupHandlelinkActivity.class));
		} else if (viewId == ViewIds.setupUpdate) {
			StatisticsAgent.onEvent(this.fragment.getActivity(), "5setup_update_enter");
			this.fragment.startActivity(new Intent(this.fragment.getActivity(), SetupUpdateActivity.class));
		}
	}
}
