package com.google.android.apps.nexuslauncher;

import com.hello.launcher.Launcher;

/**
 * The app's home activity (HOME/DEFAULT in the manifest), which the app's start, the notifications
 * and the tools open.
 */
public class HelloLauncherActivity extends Launcher {
}
