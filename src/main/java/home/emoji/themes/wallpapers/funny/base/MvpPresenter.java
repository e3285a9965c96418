package home.emoji.themes.wallpapers.funny.base;

/**
 * Presenter base: the model comes from createModel when the presenter is made, and the view is
 * held from attachView to detachView (null otherwise, which the models check).
 */
public abstract class MvpPresenter {
    protected BaseContract.BaseModel model;
    private BaseContract.ContextProvider view;

    public MvpPresenter() {
        this.model = createModel();
    }

    public abstract BaseContract.BaseModel createModel();

    public void attachView(BaseContract.ContextProvider view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public BaseContract.ContextProvider getView() {
        return this.view;
    }
}
