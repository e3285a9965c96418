package com.hello.launcher.discovery;

/** Where an app discovery search stands. */
public enum AppDiscoveryUpdateState {
    START, UPDATE, END
}
