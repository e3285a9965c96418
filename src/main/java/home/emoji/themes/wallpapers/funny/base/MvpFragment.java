package home.emoji.themes.wallpapers.funny.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * LazyFragment with a presenter: made once by createPresenter, attached to this fragment (which
 * must be its view) before the setup methods run, and detached with the view.
 */
public abstract class MvpFragment<P extends BaseContract.BasePresenter, V extends BaseContract.ContextProvider> extends LazyFragment {
    public P presenter;

    protected abstract P createPresenter();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (this.presenter == null) {
            this.presenter = createPresenter();
        }
        if (this.presenter != null) {
            this.presenter.attachView((BaseContract.ContextProvider) this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (this.presenter != null) {
            this.presenter.detachView();
        }
        super.onDestroyView();
    }
}
