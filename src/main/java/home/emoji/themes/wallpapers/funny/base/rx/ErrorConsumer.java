/*
 * An RxJava Consumer that takes a Throwable and does nothing with it, usable as a subscribe error
 * handler.
 */
package home.emoji.themes.wallpapers.funny.base.rx;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {

	@Override
	public void accept(Throwable throwable) {
		// errors are deliberately ignored
	}
}
