/*
 * Singleton consumer that ignores every item, for subscriptions whose emissions need no handling.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import io.reactivex.functions.Consumer;

/**
 * Shared no-op consumer.
 */
final class EmptyConsumer implements Consumer {
    static final Consumer INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public void accept(Object i) {}
}
