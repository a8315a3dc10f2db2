/*
 * Clears RequestManager's private static instance field by reflection each time Robolectric sets
 * up a test's application, so the next use of RequestManager builds a new one.
 */
package com.seltalix.common.network;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric runs every test in one process, with its own application and main looper. The SDK's request
 * queue would outlive the test: an answer that the last test's looper dropped never ends its request, and
 * Volley holds every later request to the same address behind it. Each test starts with a new queue, as a
 * new process does.
 */
public class RequestQueuePerTest implements TestEnvironmentLifecyclePlugin {

	@Override
	public void onSetupApplicationState() {
		try {
			Field instance = RequestManager.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			// A missing or inaccessible field fails every test at setup instead of letting one
			// queue carry over between tests.
			throw new IllegalStateException(e);
		}
	}
}
