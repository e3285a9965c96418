package home.emoji.themes.wallpapers.funny.base.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

public class ActivityLauncher {
	public interface IntentConfigurer {
		void configure(Intent intent);
	}

	/**
	 * Launches cls from an activity. A null configurer leaves the intent as is. Any throwable,
	 * including one from the configurer, goes to DebugLog.
	 */
	public static void startActivity(Activity launchFrom, Class<?> cls, IntentConfigurer configurer) {
		try {
			Intent intent = new Intent(launchFrom, cls);
			if (ValueChecks.isNotNull(new Object[]{configurer})) {
				configurer.configure(intent);
			}
			launchFrom.startActivity(intent);
		} catch (Throwable e) {
			// launch failures are logged
			DebugLog.logInfo(e);
		}
	}

	/**
	 * Context overload used by subclasses. As with the Activity overload, a failure here goes to
	 * DebugLog.
	 */
	protected static void startActivity(Context context, Class<?> cls, IntentConfigurer configurer) {
		try {
			Intent intent = new Intent(context, cls);
			if (ValueChecks.isNotNull(new Object[]{configurer})) {
				configurer.configure(intent);
			}
			context.startActivity(intent);
		} catch (Throwable e) {
			DebugLog.logInfo(e);
		}
	}
}
