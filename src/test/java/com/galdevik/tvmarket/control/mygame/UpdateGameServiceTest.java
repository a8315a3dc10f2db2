package com.galdevik.tvmarket.control.mygame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The game version check: a game of My Games with a newer version on the server shows as updatable, then the service stops. */
@RunWith(RobolectricTestRunner.class)
public class UpdateGameServiceTest {

	/** My Games lives in one database for the whole test run: each test starts from an empty list. */
	@Before
	public void emptyMyGames() {
		SyncDbFacade.deleteWhere(MyGameInfo.class, "");
	}

	@Test
	public void newerServerVersionMarksTheGameUpdatable() throws Exception {
		String server = StandInServer.start();
		Application app = RuntimeEnvironment.getApplication();
		MyGamesTest.keepRacer(app, server, 2);

		// startCommand(0, 1) passes no flags and start id 1. The check then runs while the loop
		// below drives the looper.
		Robolectric.buildService(UpdateGameService.class).create().startCommand(0, 1);
		Intent stopped = null;
		// Polls up to 3000 rounds. Each round advances the main looper clock by 50 ms and sleeps
		// 20 ms of real time so background work can post back. The loop ends as soon as
		// Robolectric records a stopped service.
		for (int i = 0; i < 3000 && stopped == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
			stopped = shadowOf(app).getNextStoppedService();
		}
		// If every round passed without a stop, stopped is still null here and this line throws
		// NullPointerException instead of an assertion message.
		assertEquals(UpdateGameService.class.getName(), stopped.getComponent().getClassName());
		com.galdevik.tvmarket.entity.Group<MyGameInfo> stored = SyncDbFacade.queryList(MyGameInfo.class, " gameId='101'");
		assertEquals(6, stored.get(0).getState());
		assertEquals(4, app.getSharedPreferences("newVersionCode", 0).getInt("101", 0));
	}
}
