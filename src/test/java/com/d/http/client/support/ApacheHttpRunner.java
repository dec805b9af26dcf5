/*
 * Changes RobolectricTestRunner only in the class-loader setup it builds for each test method; all
 * other behaviour is inherited.
 */
package com.d.http.client.support;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Test host part: loads org.apache.http (and commons-logging) from the class path, where the pom
 * lists HttpClient 4.5 before android-all, rather than from android-all, whose few leftover
 * org.apache.http classes are of an older API that DefaultHttpClient (MultipartHurlStack) can't use.
 */
public class ApacheHttpRunner extends RobolectricTestRunner {

	public ApacheHttpRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Starts from the default configuration for this method and adds only the two exclusions.
		// The trailing dots keep each exclusion to that package and its subpackages.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.doNotAcquirePackage("org.apache.commons.logging.")
				.build();
	}
}
