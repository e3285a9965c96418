package com.hello.launcher.discovery;

/** An app suggested from outside the device for a search; this launcher has no such source. */
public class AppDiscoveryItem {
}
