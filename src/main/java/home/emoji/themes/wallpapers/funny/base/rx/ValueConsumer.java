/*
 * An RxJava Consumer that receives each emitted value of any type and discards it.
 */
package home.emoji.themes.wallpapers.funny.base.rx;

import io.reactivex.functions.Consumer;

public class ValueConsumer<T> implements Consumer<T> {

	@Override
	public void accept(T t) throws Exception {
		// values are deliberately ignored
	}
}
