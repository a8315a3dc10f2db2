/*
 * Drives ApiRequests against the server StandInServer starts and checks what reaches a
 * ModelCallback. The first game-type request is answered from the network and written through
 * DaoManager; the second is answered from the cache. Recorder captures the callbacks, and its
 * await pumps the main looper while the request's own thread works.
 */
package com.galdevik.tvmarket.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.dao.GameTypeInfo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The data layer on the stand-in market server: requests through ApiRequests and CacheStore,
 * answers stored through greenDAO and given from there next time.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	/** Records what a request hands its callback. */
	static final class Recorder<T> extends ModelCallback<T> {
		/**
		 * volatile because the callbacks may be written from a worker thread while await reads
		 * them on the test thread.
		 */
		volatile TaskResult<T> result;
		/**
		 * Boolean rather than boolean so that null means onCacheResult was never called; asserting
		 * Boolean.FALSE therefore checks both that it was called and with what value.
		 */
		volatile Boolean fromCache;

		@Override
		public void onCacheResult(String name, boolean fromCache) {
			this.fromCache = fromCache;
		}

		@Override
		public void onResult(TaskResult<T> result) {
			this.result = result;
		}

		TaskResult<T> await() throws InterruptedException {
			// Up to 3000 rounds of idle plus a 20 ms sleep, roughly 60 seconds of real time; idle
			// delivers callbacks posted to the main looper, and the sleep gives the request's
			// thread time to run.
			for (int i = 0; i < 3000 && result == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			assertNotNull("no result", result);
			return result;
		}
	}

	private Context context;

	@Before
	public void setUp() {
		StandInServer.start();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void gameTypesComeFromTheServerAreStoredAndComeFromTheCacheNextTime() throws Exception {
		assertTrue(context instanceof BaseApplication);
		Recorder<List<GameTypeInfo>> first = new Recorder<>();
		ApiRequests.requestGameTypeList(context, first, false).execute(context);
		TaskResult<List<GameTypeInfo>> result = first.await();
		assertEquals(0, result.getCode());
		assertEquals(3, result.getData().size());
		// false here means the answer came from the server, not from stored data.
		assertEquals(Boolean.FALSE, first.fromCache);
		// The first stored type must be the first one the server returned, which shows the answer
		// was written to the database.
		assertEquals("动作", DaoManager.loadGameTypes(context).get(0).getName());

		Recorder<List<GameTypeInfo>> second = new Recorder<>();
		ApiRequests.requestGameTypeList(context, second, false).execute(context);
		assertEquals(0, second.await().getCode());
		// Same request again: the callback must now report a cache hit and still carry all 3
		// types.
		assertEquals(Boolean.TRUE, second.fromCache);
		assertEquals(3, second.result.getData().size());
	}

	/** A request asked on the main thread runs off it: the update tags wait for a callback there. */
	@Test(timeout = 60000)
	public void theUpdateTagsAreAnsweredWhenAskedOnTheMainThread() throws Exception {
		Recorder<List<String>> tags = new Recorder<>();
		ApiRequests.requestStringList(context, tags, false);
		assertEquals(0, tags.await().getCode());
		// Besides going to the callback, the answer must have been kept in CacheStore.
		assertNotNull(CacheStore.getUpdateTags());
	}
}
