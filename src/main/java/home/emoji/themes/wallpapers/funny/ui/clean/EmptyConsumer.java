package home.emoji.themes.wallpapers.funny.ui.clean;

/**
 * Shared no-op consumer, used as startScan's error handler so failures are ignored.
 */
final class EmptyConsumer implements a.b.d.d_2 {
    static final a.b.d.d_2 INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public void accept(Object i) {}
}
