/*
 * Maps an RxJava tick index to the seconds left: in a 10-second countdown, tick 0 gives 10 and
 * tick 3 gives 7.
 */
package home.emoji.themes.wallpapers.funny.util;

import io.reactivex.functions.Function;

final class CountdownMapper implements Function<Long, Integer> {
    private final int seconds;

    CountdownMapper(final int seconds) {
        this.seconds = seconds;
    }

    @Override
    public final Integer apply(final Long value) {
        return seconds - value.intValue();
    }
}
