/*
 * Counts the started activities that pass an optional filter, and tells registered listeners when
 * that count leaves zero (the first activity becomes visible) and when it returns to zero (none is
 * visible). init creates the one shared instance and registers it with the Application.
 * addListener and removeListener throw unless init ran first. onActivityStarted and
 * onActivityStopped move startedCount, while configChangeCount absorbs the stop and restart of an
 * activity recreated for a configuration change, so a rotation fires neither callback. Listeners
 * are copied under the list's lock and then called outside it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityLifecycleTracker2 implements Application.ActivityLifecycleCallbacks {

	/**
	 * Set only by the first init call; later init calls keep this instance and the filter it was
	 * built with.
	 */
	public static ActivityLifecycleTracker2 instance;
	public final List<ActivityListener> listeners = new ArrayList<>();
	public int startedCount = 0;
	/**
	 * Drops by one for each stop caused by a configuration change and rises again on the matching
	 * start. For example, a rotation takes it from 0 to -1 and back to 0 while startedCount stays
	 * at 1.
	 */
	public int configChangeCount = 0;
	public final ActivityFilter filter;

	/**
	 * 初始化，以代理的方式监听Activity的生命周期
	 *
	 * @param application 宿主的Application
	 */
	public static void init(Application application) {
		init(application, null);
	}

	/**
	 * 初始化，以代理的方式监听Activity的生命周期
	 *
	 * @param application 宿主的Application
	 * @param filter      过滤不需要拦截的Activity，即此类的Activity生命周期变化的回调不接收
	 */
	public static void init(Application application, ActivityFilter filter) {
		if (instance == null) {
			instance = new ActivityLifecycleTracker2(filter);
			if (application != null) {
				// With a null application the instance still exists, so listeners can be added,
				// but no lifecycle callbacks ever reach it.
				application.registerActivityLifecycleCallbacks(instance);
			}
		}
	}

	public ActivityLifecycleTracker2(ActivityFilter filter) {
		this.filter = filter;
	}

	/**
	 * 监听Activity前后台取能变化
	 */
	public static void addListener(ActivityListener listener) {
		checkInitialized();
		// Locking on the list itself matches snapshotListeners, which keeps adds and removes from
		// interleaving with the copy taken there.
		synchronized (instance.listeners) {
			instance.listeners.add(listener);
		}
	}

	/**
	 * 移除监听Activity前后台取能变化
	 *
	 * @param listener 已经监听过的引用
	 */
	public static void removeListener(ActivityListener listener) {
		checkInitialized();
		synchronized (instance.listeners) {
			instance.listeners.remove(listener);
		}
	}

	public static void checkInitialized() {
		if (instance == null) {
			throw new RuntimeException(" has not been initialized.");
		}
	}

	/**
	 * Iterates a copy, so a listener can add or remove listeners inside its callback without a
	 * ConcurrentModificationException. Null entries are skipped.
	 */
	public final void dispatchStarted(Activity activity) {
		final ActivityListener[] items = snapshotListeners();
		if (items != null) {
			for (ActivityListener item : items) {
				if (item != null) {
					item.onStarted(activity);
				}
			}
		}
	}

	public final void dispatchStopped(Activity activity) {
		final ActivityListener[] items = snapshotListeners();
		if (items != null) {
			for (ActivityListener item : items) {
				if (item != null) {
					item.onStopped(activity);
				}
			}
		}
	}

	/**
	 * Returns null rather than an empty array when the list is empty, and both dispatch methods
	 * check for that.
	 */
	public final ActivityListener[] snapshotListeners() {
		synchronized (listeners) {
			if (listeners.size() > 0) {
				final ActivityListener[] items = new ActivityListener[listeners.size()];
				listeners.toArray(items);
				return items;
			}
			return null;
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Logger3.debug("ActivityLifecycleShanYanTask", "onActivityCreated==" + activity.getComponentName().getClassName());
	}

	@Override
	public void onActivityStarted(Activity activity) {
		try {
			Logger3.debug("ActivityLifecycleShanYanTask", "onActivityStarted==" + activity.getComponentName().getClassName());

			// An activity is counted only when there is no filter or when shouldIntercept returns
			// false for it.
			if (filter == null || !filter.shouldIntercept(activity)) {
				// Dispatch runs before the increment, so only the step from 0 to 1 fires. For
				// example, A starts (0, fires, becomes 1), then B starts (1, no callback, becomes
				// 2).
				if (startedCount <= 0) {
					dispatchStarted(activity);
				}

				// A start that follows a configuration-change stop only pays back
				// configChangeCount and leaves startedCount unchanged.
				if (configChangeCount < 0) {
					configChangeCount++;
				} else {
					startedCount++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		Logger3.debug("ActivityLifecycleShanYanTask", "onActivityResumed==" + activity.getComponentName().getClassName());
	}

	@Override
	public void onActivityPaused(Activity activity) {
		Logger3.debug("ActivityLifecycleShanYanTask", "onActivityPaused==" + activity.getComponentName().getClassName());
	}

	@Override
	public void onActivityStopped(Activity activity) {
		try {
			Logger3.debug("ActivityLifecycleShanYanTask", "onActivityStopped==" + activity.getComponentName().getClassName());

			if (filter == null || !filter.shouldIntercept(activity)) {
				// A stop for recreation is recorded in configChangeCount instead of lowering
				// startedCount, so onStopped does not fire mid-rotation.
				if (activity.isChangingConfigurations()) {
					configChangeCount--;
				} else if (--startedCount <= 0) {
					dispatchStopped(activity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		Logger3.debug("ActivityLifecycleShanYanTask", "onActivitySaveInstanceState==" + activity.getComponentName().getClassName());
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		Logger3.debug("ActivityLifecycleShanYanTask", "onActivityDestroyed==" + activity.getComponentName().getClassName());
	}

	public interface ActivityListener {

		/**
		 * 前台可见Activity个数从0变1
		 */
		void onStarted(Activity paramActivity);

		/**
		 * 前台可见Activity个数从1变0
		 */
		void onStopped(Activity paramActivity);
	}

	public interface ActivityFilter {

		/**
		 * Returning true leaves the activity out of the count and out of both callbacks.
		 */
		boolean shouldIntercept(Activity activity);
	}
}
