package home.emoji.themes.wallpapers.funny.base;

import java.util.ArrayList;

/**
 * MVP roles of a paged list. The view's state names follow BaseListFragment: showEmpty shows the
 * loading state while nothing is listed, showNoNetwork the empty state, showLoading the error state.
 */
public interface ListContract extends BaseContract {

    interface ListView2 extends ContextProvider {
        void showList(ArrayList list);

        void appendList(ArrayList list);

        void showLoading();

        void hideLoading();

        void showEmpty();

        void showNoNetwork();
    }

    interface ListModel extends BaseModel {
    }

    interface ListPresenter<V extends ListView2> extends BasePresenter<V> {
    }
}
