/*
 * Runs one download through DownloadManager against StandInServer and checks both the file on disk
 * and the broadcasts sent along the way. A receiver registered with the manager records every
 * action in order. The test pumps the main looper until a finish or error action appears, then
 * checks the action list and the written file.
 */
package com.galdevik.tvmarket.model.net.http.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galdevik.tvmarket.model.entity.MyGameInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * A download through DownloadManager on the stand-in server: the file is written and the
 * progress and finish are broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

	@Test
	public void aDownloadWritesTheFileAndBroadcastsItsProgressAndFinish() throws Exception {
		String server = StandInServer.start();
		Context context = RuntimeEnvironment.getApplication();
		final List<String> actions = new ArrayList<>();
		DownloadManager manager = DownloadManager.getInstance(context);
		// The receiver records only action names, so the assertions below depend on the exact
		// action strings.
		manager.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				actions.add(intent.getAction());
			}
		});

		MyGameInfo game = new MyGameInfo();
		game.setGameId("g1");
		game.setName("飞车");
		game.setPackageName("com.example.racer");
		File dir = new File(context.getFilesDir(), "games");
		// The query asks the server for a body of 100000 bytes, which the length check below
		// expects.
		FileDownInfo info = new FileDownInfo("g1", server + "/market/files.do?file=racer.apk&size=100000",
				dir.getAbsolutePath(), "racer.apk");
		info.setObject(game);
		manager.download(info, 0);

		// The wait also stops on an error, so a failed download ends it early; the first assertion
		// then prints the actions received.
		for (int i = 0; i < 3000 && !actions.contains("com.galdevik.tvmarket.onDownloadFinish")
				&& !actions.contains("com.galdevik.tvmarket.onDownloadError"); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(actions.toString(), actions.contains("com.galdevik.tvmarket.onDownloadFinish"));
		assertTrue(actions.contains("com.galdevik.tvmarket.onDownloadStart"));
		assertTrue(actions.contains("com.galdevik.tvmarket.onDownloadProgress"));
		assertEquals(100000, new File(dir, "racer.apk").length());
		// After the finish, the file must sit under its final name with no racer.apk.tmp left
		// beside it.
		assertTrue(!new File(dir, "racer.apk.tmp").exists());
	}
}
