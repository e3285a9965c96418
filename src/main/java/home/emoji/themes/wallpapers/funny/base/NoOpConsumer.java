package home.emoji.themes.wallpapers.funny.base;

import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;

/**
 * Error handler for TaskScheduler: swallows every throwable, as ErrorConsumer does.
 */
public class NoOpConsumer extends ErrorConsumer {
}
