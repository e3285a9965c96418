package com.hello.launcher.logging;

/**
 * Names the containers that user events come from.
 */
public class UserEventDispatcher {

    /** Implemented by views whose items can be logged as coming from them. */
    public interface LogContainerProvider {
    }
}
