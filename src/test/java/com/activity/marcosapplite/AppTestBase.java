package com.activity.marcosapplite;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * Robolectric creates the app's Application for every test, but Parse keeps its state in statics
 * and refuses a second initialise: it is reset after each test, as a new process would be.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	@After
	public void resetParse() throws Exception {
		Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
		reset.setAccessible(true);
		reset.invoke(null);
	}
}
