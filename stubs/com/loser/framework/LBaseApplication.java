/*
 * Stand-in for the app's base framework: the Application base class. It keeps the running
 * instance, tracks the open activities so exit() can close them all, and calls initComponents
 * once at start.
 */
package com.loser.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class LBaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
	private static LBaseApplication instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static LBaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(this);
		initComponents();
	}

	public abstract void initComponents();

	/**
	 * Closes every open activity.
	 */
	public void exit() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		activities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
