/*
 * Uses reflection to set RateExitActivity's private static sessionCounted back to false, so the
 * next activity built counts as a fresh launch.
 */
package com.jalnevex;

import java.lang.reflect.Field;

/** Clears the per-process launch flag, as a new process of the app would start with. */
public final class NewProcess {

	public static void start() throws Exception {
		Field counted = RateExitActivity.class.getDeclaredField("sessionCounted");
		counted.setAccessible(true);
		counted.setBoolean(null, false);
	}
}
