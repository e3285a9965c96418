/*
 * Declares the MVP roles for search suggestions. The presenter takes a query and a language, the
 * model fetches suggestions and can cancel them, and the callback, which also provides a context,
 * receives the parsed Toplevel.
 */
package home.emoji.themes.wallpapers.funny.search.presenter;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.search.model.Toplevel;

public interface SearchContract
extends BaseContract {
    public interface SuggestionCallback
    extends BaseContract.ContextProvider {
        void onSuggestions(Toplevel toplevel);
    }

    public static interface SearchPresenter
    extends BaseContract.BasePresenter<SuggestionCallback> {
        void search(String query, String language);
    }

    public static interface SearchView
    extends BaseContract.BaseModel {
        void clearSuggestions();

        /**
         * The result is not returned from this method; it arrives later through
         * callback.onSuggestions.
         */
        void fetchSuggestions(SuggestionCallback callback, String query, String language);
    }

}
