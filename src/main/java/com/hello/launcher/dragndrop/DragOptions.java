package com.hello.launcher.dragndrop;

/**
 * Options of a drag that DragController hands to its listeners.
 */
public class DragOptions {
}
