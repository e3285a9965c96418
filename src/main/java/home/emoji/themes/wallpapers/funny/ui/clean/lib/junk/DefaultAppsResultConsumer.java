/*
 * Runs on the main thread after DefaultAppsConsumer posts it, and passes that consumer's
 * packageNames to its callback.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import io.reactivex.functions.Consumer;

final class DefaultAppsResultConsumer implements Consumer {
    final DefaultAppsConsumer consumer;

    DefaultAppsResultConsumer(final DefaultAppsConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Object t) throws Exception {
        consumer.callback.onResult(consumer.packageNames);
    }
}
