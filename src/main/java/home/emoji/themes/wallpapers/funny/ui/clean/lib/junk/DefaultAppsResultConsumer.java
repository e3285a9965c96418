package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

final class DefaultAppsResultConsumer implements a.b.d.d_2 {
    final DefaultAppsConsumer consumer;

    DefaultAppsResultConsumer(final DefaultAppsConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Object t) throws Exception {
        // Passes the list that DefaultAppsConsumer filled, not a copy.
        consumer.callback.onResult(consumer.packageNames);
    }
}
