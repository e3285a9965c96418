package home.emoji.themes.wallpapers.funny.base;

import io.reactivex.functions.Consumer;

/**
 * Rx value handler that does nothing; subclasses override accept and call super first.
 */
public class GenericNoOpConsumer<T> implements Consumer<T> {

    @Override
    public void accept(T value) {
    }
}
