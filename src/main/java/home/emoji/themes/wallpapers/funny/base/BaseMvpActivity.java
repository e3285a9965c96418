/*
 * Adds a presenter to BaseActivity. initPresenter, which onCreate calls before initView, creates
 * the presenter once through createPresenter and attaches this activity, and onDestroy detaches
 * the presenter before the base teardown.
 */
package home.emoji.themes.wallpapers.funny.base;

public abstract class BaseMvpActivity<P extends BaseContract.BasePresenter, V extends BaseContract.ContextProvider> extends BaseActivity {

    protected P presenter;

    @Override
    protected void initPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }

        if (presenter != null) {
            // The cast fails at runtime unless the subclass implements ContextProvider.
            presenter.attachView((BaseContract.ContextProvider) this);
        }

    }

    @Override
    protected void initData() {
        // noop
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected abstract P createPresenter();
}
