package com.nordabex.tcltvmarket.home.activity;

import static com.nordabex.tcltvmarket.home.activity.NoticeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.Settings;

import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.model.entity.SearchGameInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Third-party search: the categories and a category's games with their download addresses, from the stand-in. */
@RunWith(TclTestRunner.class)
public class SearchJobsTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void thirdPartyCategoryListsItsGames() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSearchClassifyActivity.class).putExtra("ACTION_TO_JUMP", 6005);
		final LauncherSearchClassifyActivity classify = Robolectric.buildActivity(LauncherSearchClassifyActivity.class, intent).setup().get();
		waitFor(() -> !classify.gameGroups.isEmpty() && !classify.gameGroups.get(0).isEmpty());
		assertEquals(2, classify.typeInfos.size());
		SearchGameInfo game = classify.gameGroups.get(0).get(0);
		assertEquals(classify.typeInfos.get(0).getId(), game.getTypeId());
	}
}
