package home.emoji.themes.wallpapers.funny.util;

final class CountdownMapper implements a.b.d.e_2 {
    private final int seconds;

    CountdownMapper(final int seconds) {
        this.seconds = seconds;
    }

    @Override
    public final Object apply(final Object value) {
        // Expects a Long and returns seconds minus it; with seconds 10 and a value of 3 it returns
        // 7.
        return seconds - ((Long) value).intValue();
    }
}
