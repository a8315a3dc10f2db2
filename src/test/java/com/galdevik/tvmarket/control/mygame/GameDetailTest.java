package com.galdevik.tvmarket.control.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.DaoManager;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import standin.StandInServer;

/** The game detail screen as the game centre opens it: the game, its rating, its download button. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {

	/**
	 * My Games lives in one database for the whole test run, and the image loader is a process-wide
	 * singleton that a test of the other program may have set up: each test starts afresh.
	 */
	@Before
	public void freshState() {
		SyncDbFacade.deleteWhere(MyGameInfo.class, "");
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
	}

	private static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 300 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	private static GameDetailActivity openDetail(String gameId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
		intent.putExtra("gameId", gameId);
		intent.putExtra("GAMECENTER", 2);
		GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
		final TextView name = (TextView) detail.findViewById(R.id.game_detail_name);
		await(() -> name.getText().length() > 0);
		return detail;
	}

	@Test
	public void detailShowsTheGameAndTakesARating() throws Exception {
		StandInServer.start();
		final GameDetailActivity detail = openDetail("101");
		assertEquals("飞车", ((TextView) detail.findViewById(R.id.game_detail_name)).getText().toString());

		// a logged-in user rates it
		UserInfo user = new UserInfo();
		user.setUserId(7);
		BaseApplication.currentUser = user;
		detail.findViewById(R.id.game_detail_mark_tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		detail.findViewById(R.id.game_detail_submit_button).performClick();
		await(() -> DaoManager.hasRated(detail, "101", "7"));
		assertTrue(DaoManager.hasRated(detail, "101", "7"));
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.game_detail_rated_text).getVisibility());
	}

	@Test
	public void downloadFromTheDetailReachesMyGames() throws Exception {
		StandInServer.start();
		Application app = RuntimeEnvironment.getApplication();
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 1000000, 1000000);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 1000000, 1000000);
		ShadowStatFs.registerStats(app.getFilesDir().getParentFile(), 1000000, 1000000, 1000000);
		GameDetailActivity detail = openDetail("101");
		final TextView status = (TextView) detail.findViewById(R.id.game_detail_status_text);
		assertEquals(app.getString(R.string.mygame_btn_download), status.getText().toString());

		// the download broadcasts drive the button until the pack is there to install
		status.performClick();
		final String install = app.getString(R.string.mygame_install);
		await(() -> install.equals(status.getText().toString()));
		assertEquals(install, status.getText().toString());
		Group<MyGameInfo> mine = SyncDbFacade.queryList(MyGameInfo.class, " gameId='101'");
		assertEquals(1, mine.size());
		assertEquals(1, mine.get(0).getState());
	}
}
