/*
 * Drives the task-centre screen end to end against StandInServer: a phone account is registered
 * and logged in, its points are spent on an exchange, and the matching task's reward is then
 * claimed from TaskActivity. Requests run off the main thread, so waitFor polls a condition while
 * idling the Robolectric main looper, and result and rowButton build on it to wait for a callback
 * value or a list row. Results reach the test through one-element arrays written by ModelCallback,
 * and refusals are read from the latest toast. A second test binds a single TaskListAdapter holder
 * twice to check that a day label's icon is cleared on rebind.
 */
package com.galdevik.tvmarket.control.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.GoodsExchangeReq;
import com.galdevik.tvmarket.entity.UserGetCaptchaReq;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.entity.UserLoginRegisterReq;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.model.TaskResult;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import standin.AccountRoutes;
import standin.StandInServer;
import standin.UserCentreRoutes;

/** The task centre on the stand-in: a logged-in user claims the reward of a task the user finished (an exchange). */
@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {

	/**
	 * Returns the text of the latest toast read through its custom view's ViewIds.toastText child,
	 * or null when no toast has been shown yet.
	 */
	private static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(ViewIds.toastText)).getText().toString();
	}

	/**
	 * Polls condition every 10 ms for up to 60 s, idling the main looper between checks so that
	 * posted callbacks and UI updates run; on timeout the failure message carries the last toast,
	 * which usually explains why a request was refused.
	 */
	private static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out, last toast: " + toastText(), System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Waits until value yields non-null, then calls it again for the returned value, so the
	 * supplier must keep returning the same result once it is set.
	 */
	private static <T> T result(Supplier<T> value) {
		waitFor(() -> value.get() != null);
		return value.get();
	}

	/** Registers a phone account with its SMS code through the market's requests and makes it the user. */
	private static UserInfo logIn(Context context, String phone) {
		// The captcha request's callback is ignored: the code is taken from
		// UserCentreRoutes.smsCode once the server has recorded one for this phone.
		UserGetCaptchaReq code = new UserGetCaptchaReq();
		code.setPhoneNum(phone);
		code.setType(1);
		ApiRequests.requestCaptcha(context, new ModelCallback<Void>() {
			@Override
			public void onResult(TaskResult<Void> result) {
			}
		}, code, false).execute(context);
		waitFor(() -> UserCentreRoutes.smsCode(phone) != null);
		UserLoginRegisterReq req = new UserLoginRegisterReq();
		req.setPhoneNum(phone);
		req.setPassword("123456");
		req.setCaptcha(UserCentreRoutes.smsCode(phone));
		// One-element array so the anonymous callback can hand the login result back to the
		// waiting test thread.
		TaskResult<UserInfo>[] login = new TaskResult[1];
		ApiRequests.requestLogin(context, new ModelCallback<UserInfo>() {
			@Override
			public void onResult(TaskResult<UserInfo> r) {
				login[0] = r;
			}
		}, req, false).execute(context);
		// Blocks until the login callback fires and stores the returned user as the application's
		// current user, which later requests and TaskActivity act for.
		BaseApplication.currentUser = result(() -> login[0]).getData();
		return BaseApplication.currentUser;
	}

	/** The action button of the row titled title, once the list shows it. */
	private static Button rowButton(TaskActivity activity, String title) {
		// Searches only the rows the RecyclerView currently has as children; returning null when
		// the list is absent or no row matches keeps result polling, so a missing title ends in
		// the 60 s timeout.
		return result(() -> {
			RecyclerView list = (RecyclerView) activity.findViewById(ViewIds.taskList);
			for (int i = 0; list != null && i < list.getChildCount(); i++) {
				View row = list.getChildAt(i);
				TextView text = (TextView) row.findViewById(ViewIds.taskTitle);
				if (text != null && title.contentEquals(text.getText())) {
					return (Button) row.findViewById(ViewIds.taskActionButton);
				}
			}
			return null;
		});
	}

	@Test
	public void claimFinishedTask() {
		StandInServer.start();
		// Publishes the server's base URL under StandInServer.PROPERTY before any market request
		// is made.
		System.setProperty(StandInServer.PROPERTY, StandInServer.get().baseUrl());
		// the image loader is one per JVM: a test of the other program may have set it up with its own resources
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		Context context = RuntimeEnvironment.getApplication();
		// The phone number is 137 followed by the last eight digits of the current millisecond
		// time, e.g. 1234567890123 % 100000000 = 67890123 gives 13767890123, so repeated runs
		// register different accounts.
		UserInfo user = logIn(context, String.format("137%08d", System.currentTimeMillis() % 100000000L));
		// the user exchanges goods in the integral shop (the request its exchange button sends)
		AccountRoutes.addPoints(user.getUserId(), 500);
		GoodsExchangeReq exchange = new GoodsExchangeReq();
		exchange.setUserId(user.getUserId());
		exchange.setGoodsId("goods1");
		exchange.setCount(1);
		TaskResult<?>[] exchanged = new TaskResult[1];
		// The exchange goes through CacheStore.submit with request config 29 rather than a UI
		// click, and its result code must be 0.
		CacheStore.submit(RequestConfig.create(29, new ModelCallback<Object>() {
			@Override
			public void onResult(TaskResult<Object> r) {
				exchanged[0] = r;
			}
		}, exchange, false)).start(context);
		assertEquals(0, result(() -> exchanged[0]).getCode());
		assertEquals(0, AccountRoutes.points(user.getUserId()));

		TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, new Intent(context, TaskActivity.class)).setup().get();
		// The first tab has to be clicked before the task rows appear; rowButton then waits for
		// the row to be laid out.
		activity.findViewById(ViewIds.firstTabId).performClick();
		Button claim = rowButton(activity, "积分兑换");
		claim.performClick();
		waitFor(() -> "领取奖励成功".equals(toastText()));
		// The balance goes from 0 to 20 after the claim toast appears.
		assertEquals(20, AccountRoutes.points(user.getUserId()));

		// a task not finished yet is refused
		rowButton(activity, "搜索游戏").performClick();
		// Checked straight after the click with no wait, so the refusal toast must already be
		// shown when performClick returns, and the balance must stay at 20.
		assertEquals(activity.getString(com.galdevik.tvmarket.Layouts.toastTaskNotFinished), toastText());
		assertEquals(20, AccountRoutes.points(user.getUserId()));
	}

	/** A check-in row's day labels: a holder that showed a checked-in day shows no icon for a day not checked in. */
	@Test
	public void dayLabelIconOnlyOnCheckedInDays() {
		android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		RecyclerView days = new RecyclerView(activity);
		// Orientation 0 is LinearLayoutManager.HORIZONTAL; the adapter is given this RecyclerView
		// as its parent.
		days.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(activity, 0, false));
		TaskListAdapter adapter = new TaskListAdapter(days);
		adapter.setLabels(java.util.Arrays.asList(new TaskLabel("第1天", "5积分", 1, true), new TaskLabel("第2天", "5积分", 1, false)));
		RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(days, 0);
		// One holder is bound first to the checked-in label and then reused for the next one,
		// which is how a recycled row behaves; the second bind must hide the icon rather than keep
		// the VISIBLE state left by the first.
		adapter.onBindViewHolder(holder, 0);
		assertEquals(View.VISIBLE, holder.itemView.findViewById(ViewIds.headerIcon).getVisibility());
		adapter.onBindViewHolder(holder, 1);
		assertEquals(View.INVISIBLE, holder.itemView.findViewById(ViewIds.headerIcon).getVisibility());
	}
}
