/*
 * Opens LuckyDrawActivity as the home screen would: request 32 runs through CacheStore for a user
 * id, and its RewardInfoResp is passed in the intent. A logged-in user clicks the wheel, which
 * starts the wheel animation. Once rewardClaimed is set, BrowseRoutes shows the claim for that
 * user, and a second click shows the already-joined toast. With no current user, the click opens a
 * dialog and neither animates nor claims.
 */
package com.galdevik.tvmarket.control.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.RewardInfoResp;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.model.TaskResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.BrowseRoutes;
import standin.StandInServer;

/** The lucky wheel on the stand-in: a logged-in user draws once a day; without login the wheel asks to log in. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {

	/**
	 * The deadline is asserted inside the loop, so it fails as soon as 60 seconds pass. Each round
	 * runs the main looper and sleeps 10 ms. An interrupt becomes an AssertionError, so the caller
	 * needs no throws clause.
	 */
	private static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** What the home screen does: request 32 for the user, then open the wheel with the answer. */
	private static LuckyDrawActivity openWheel(Context context, int userId) {
		// A one-element array lets the anonymous callback hand its result back, since a local
		// variable cannot be assigned from inside it.
		RewardInfoResp[] info = new RewardInfoResp[1];
		CacheStore.submit(RequestConfig.create(32, new ModelCallback<RewardInfoResp>() {
			@Override
			public void onResult(TaskResult<RewardInfoResp> result) {
				info[0] = result.getData();
			}
		}, userId, false)).execute(context);
		// The callback may run after a background fetch, so the wheel is only built once the
		// answer is in.
		waitFor(() -> info[0] != null);
		Intent intent = new Intent(context, LuckyDrawActivity.class);
		Bundle bundle = new Bundle();
		// The answer travels as a Serializable under the "RewardInfoResp" key.
		bundle.putSerializable("RewardInfoResp", info[0]);
		intent.putExtras(bundle);
		return Robolectric.buildActivity(LuckyDrawActivity.class, intent).setup().get();
	}

	@Test
	public void drawOnceADayWhenLoggedIn() {
		StandInServer.start();
		Context context = RuntimeEnvironment.getApplication();
		UserInfo user = new UserInfo();
		user.setUserId(4242);
		// The same id goes to BaseApplication.currentUser and to the request, so the wheel and the
		// fetched answer match.
		BaseApplication.currentUser = user;
		LuckyDrawActivity activity = openWheel(context, 4242);
		if ("R06".equals(activity.rewardInfo.getRewardId())) {
			// "thanks for taking part" is kept on the device; another user draws a prize from the server
			user.setUserId(4243);
			activity = openWheel(context, 4243);
		}
		// The wheel holds ten prizes.
		assertEquals(10, activity.rewardList.size());

		LuckyDrawActivity wheel = activity;
		wheel.findViewById(ViewIds.lucky_draw_wheel).performClick();
		// A click while logged in starts the wheel's animation straight away.
		assertNotNull(wheel.wheelView.getAnimation());
		// rewardClaimed is set only after the draw finishes. The server side then shows a claim
		// for this user today.
		waitFor(() -> wheel.rewardClaimed);
		assertTrue(BrowseRoutes.claimedToday(user.getUserId()));

		// once a day
		wheel.findViewById(ViewIds.lucky_draw_wheel).performClick();
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(wheel.getString(Layouts.lucky_draw_already_joined),
				((TextView) toast.getView().findViewById(ViewIds.toastText)).getText().toString());
	}

	@Test
	public void notLoggedInAsksToLogIn() {
		StandInServer.start();
		Context context = RuntimeEnvironment.getApplication();
		BaseApplication.currentUser = null;
		// With no user, the answer is fetched for id 0.
		LuckyDrawActivity activity = openWheel(context, 0);

		activity.findViewById(ViewIds.lucky_draw_wheel).performClick();
		assertNotNull(ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The login dialog replaces the draw: nothing is claimed and no animation is set.
		assertFalse(activity.rewardClaimed);
		assertEquals(null, activity.wheelView.getAnimation());
	}
}
