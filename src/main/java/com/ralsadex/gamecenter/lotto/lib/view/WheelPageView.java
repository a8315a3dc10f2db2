/*
 * Lists the game's awards and the remaining draws, sends a draw request on centre or Enter, and
 * routes Down, Right and Left to other pages. The drawing flag blocks repeated requests until
 * drawHandler delivers the reply on the main looper. A valid reply lowers the local count and
 * hands the result to ResultPageView.
 */
package com.ralsadex.gamecenter.lotto.lib.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralsadex.gamecenter.lotto.lib.MainActivity;
import com.ralsadex.gamecenter.lotto.lib.bean.BigWheelGameAward;
import com.ralsadex.gamecenter.lotto.lib.bean.PlayerWinningResult;

import java.util.List;

/**
 * 转盘页：列出奖品和剩余抽奖次数，按确定键抽奖
 */
public class WheelPageView extends BasePageView {

	private boolean drawing;

	private final Handler drawHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			onDrawResult((String) msg.obj);
		}
	};

	public WheelPageView(MainActivity activity) {
		super(activity);
	}

	@Override
	public void loadData() {
		title.setText(activity.getGame().getName() + "  " + MainActivity.currentTitle);
		StringBuilder awards = new StringBuilder();
		List<BigWheelGameAward> list = activity.getGame().getBigwheelgameawardlist();
		// When the award list is null, the text holds only the remaining-draw line.
		if (list != null) {
			for (BigWheelGameAward award : list) {
				awards.append(award.getName()).append('\n');
			}
		}
		awards.append("剩余抽奖次数：").append(activity.getPlayTimes().getPlaytimes());
		text.setText(awards);
		hint.setText("确定：抽奖    下：做任务    右：活动规则    左：帮助");
	}

	@Override
	protected void onShow() {
		// Reloading on every show makes the decremented count appear when the user comes back.
		loadData();
	}

	@Override
	protected boolean isBusy() {
		return drawing;
	}

	@Override
	public boolean handleKeyDown(int keyCode) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				draw();
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				activity.showPageAuto(MainActivity.PAGE_TYPE_2);
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				activity.showPageAuto(MainActivity.PAGE_TYPE_6);
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				activity.showPageAuto(MainActivity.PAGE_TYPE_7);
				return true;
			default:
				return false;
		}
	}

	private void draw() {
		if (drawing) {
			return;
		}
		// Zero or negative remaining draws stop here, before any request is sent.
		if (activity.getPlayTimes().getPlaytimes() <= 0) {
			Toast.makeText(activity, "抽奖次数已用完，完成任务可以再抽！", Toast.LENGTH_LONG).show();
			return;
		}
		drawing = true;
		activity.postRequest(MainActivity.lotteryUrl, drawHandler);
	}

	private void onDrawResult(String body) {
		drawing = false;
		PlayerWinningResult result = null;
		try {
			result = body == null ? null : new Gson().fromJson(body, PlayerWinningResult.class);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		if (result == null || result.getSimplebigwheelgameaward() == null) {
			Toast.makeText(activity, "抽奖失败，请稍后再试！", Toast.LENGTH_LONG).show();
			return;
		}
		// The count is decremented locally rather than read back from the server, so 3 remaining
		// becomes 2.
		activity.getPlayTimes().setPlaytimes(activity.getPlayTimes().getPlaytimes() - 1);
		// Stored in ResultPageView's static field before the page switch, because that page reads
		// the field when it is shown.
		ResultPageView.result = result;
		activity.showPageAuto(MainActivity.PAGE_TYPE_4);
	}
}
