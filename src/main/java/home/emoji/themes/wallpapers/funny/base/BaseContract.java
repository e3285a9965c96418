package home.emoji.themes.wallpapers.funny.base;

import android.content.Context;

/**
 * The MVP roles shared by every screen. A view hands its context to the model; a presenter is
 * attached to one view at a time and keeps a model; a model does the loading.
 */
public interface BaseContract {

    interface ContextProvider {
        Context getViewContext();
    }

    interface BaseModel {
    }

    /**
     * V names the view a presenter serves. The methods take any view so that MvpPresenter, which
     * subclasses extend raw, implements them for every V.
     */
    interface BasePresenter<V extends ContextProvider> {
        void attachView(ContextProvider view);

        void detachView();
    }
}
