/*
 * Turns accelerometer readings into start and stop events for shaking. Each reading's magnitude is
 * divided by Earth's gravity, so a phone at rest reads about 1.0. A reading above the threshold
 * starts or prolongs a shake.
 */
package com.jallaza.football.manager.free;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Listens to the accelerometer. shakingStarted() is called once when the force (in g) passes the
 * threshold, and shakingStopped() once gapMs have gone by without it.
 */
public class Shaker implements SensorEventListener {

	public interface Callback {
		void shakingStarted();

		void shakingStopped();
	}

	private SensorManager mgr;
	private double threshold;
	private long gap;
	private Callback cb;
	/**
	 * Zero means no shake is in progress. Otherwise it holds the uptime of the last reading above
	 * the threshold.
	 */
	private long lastShakeTimestamp = 0;

	public Shaker(Context ctxt, double threshold, long gap, Callback cb) {
		this.threshold = threshold;
		this.gap = gap;
		this.cb = cb;
		mgr = (SensorManager) ctxt.getSystemService(Context.SENSOR_SERVICE);
		mgr.registerListener(this, mgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	public void close() {
		mgr.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent e) {
		double force = Math.sqrt(e.values[0] * e.values[0] + e.values[1] * e.values[1] + e.values[2] * e.values[2])
				/ SensorManager.GRAVITY_EARTH;
		long now = SystemClock.uptimeMillis();
		if (force > threshold) {
			if (lastShakeTimestamp == 0)
				cb.shakingStarted();
			lastShakeTimestamp = now;
		} else if (lastShakeTimestamp > 0 && now - lastShakeTimestamp > gap) {
			// A stop is noticed only on a calm reading. With gap 500, the shake ends at the first
			// reading under the threshold that arrives over 500 ms after the last strong one.
			lastShakeTimestamp = 0;
			cb.shakingStopped();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
