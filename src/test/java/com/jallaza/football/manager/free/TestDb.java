package com.jallaza.football.manager.free;

import java.lang.reflect.Field;

/** Drops DatabaseHandler's singleton, which would outlive Robolectric's per-test application. */
final class TestDb {
	private TestDb() {
	}

	static void reset() {
		try {
			Field instance = DatabaseHandler.class.getDeclaredField("sInstance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
