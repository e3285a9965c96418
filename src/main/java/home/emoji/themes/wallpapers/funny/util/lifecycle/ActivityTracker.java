/*
 * Process-wide holder of the activity stack and the weak current-activity reference that
 * AppLifecycleCallbacks fills and reorders; it is built on first InstanceHolder access.
 */
package home.emoji.themes.wallpapers.funny.util.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

public final class ActivityTracker {
    // lazy-load using Holder metode
    static final class InstanceHolder {
        static final ActivityTracker instance = new ActivityTracker();
    }

    Stack<Activity> activities;
    WeakReference<Activity> currentActivity;

    private ActivityTracker() { }


}
