/*
 * Passed to doOnSubscribe in SuggestionFetcher, so accept runs with the subscription's Disposable
 * when a request starts; the stored callback is never read.
 */
package home.emoji.themes.wallpapers.funny.search.presenter;

import io.reactivex.functions.Consumer;

final class SuggestionConsumer
implements Consumer {
    private final SearchContract.SuggestionCallback callback;

    SuggestionConsumer(SearchContract.SuggestionCallback suggestionCallback) {
        this.callback = suggestionCallback;
    }

    // Nothing is done when the request is subscribed.
    @Override
    public final void accept(Object object) {
    }
}
