/*
 * A RobolectricTestRunner for tests of the tcltvmarket program. It supplies that program's build
 * properties, keeps the com.caucho. classes outside the instrumented sandbox, and holds each
 * test's teardown until the application's HTTP client exists.
 */
package com.nordabex.tcltvmarket;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Runs a test on the tcltvmarket program: its own manifest and resource table (tcltvmarket_test_config.properties). */
public class TclTestRunner extends RobolectricTestRunner {

	public TclTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected Properties getBuildSystemApiProperties() {
		// These properties replace the ones the build system normally provides, so every test that
		// uses this runner gets the same manifest and resources.
		Properties properties = new Properties();
		try (InputStream in = TclTestRunner.class.getClassLoader().getResourceAsStream("tcltvmarket_test_config.properties")) {
			properties.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return properties;
	}

	/** The application's StartupTask opens its HTTP client in the background; the teardown's onTerminate needs it. */
	@Override
	protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
		try {
			// The class is loaded through the sandbox's class loader, so the field read is the one
			// the test's application set, not a copy in the runner's own loader.
			Field client = bootstrappedMethod.getDeclaringClass().getClassLoader()
					.loadClass("com.nordabex.tcltvmarket.app.BaseApplication").getField("m_httpClient");
			// Polls every 10 ms for at most 60 seconds; if the client is still null by then,
			// teardown goes ahead anyway.
			for (long end = System.currentTimeMillis() + 60000; client.get(null) == null && System.currentTimeMillis() < end; ) {
				Thread.sleep(10);
			}
		} catch (ReflectiveOperationException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
		super.afterTest(method, bootstrappedMethod);
	}

	/** Hessian looks its serializers up through every class loader up the chain: load it once, outside the sandbox. */
	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The rest of the default configuration is kept; only the com.caucho. prefix is excluded.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("com.caucho.").build();
	}
}
