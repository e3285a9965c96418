package home.emoji.themes.wallpapers.funny.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

/**
 * Fragment base for pages that load when first shown. The layout is inflated and bound, then set up
 * as initViews, initData, initListeners. The first time the page is both created and visible to
 * the user (a ViewPager page becomes current, or a plain fragment is created) onFirstVisible runs,
 * which starts dispatchLazyLoad; later showings run onVisibleAgain. The fragment is on the event
 * bus from onCreate to onDestroy.
 */
public abstract class LazyFragment extends Fragment {
    protected View rootView;
    private Unbinder unbinder;
    private boolean viewCreated;
    private boolean firstVisible = true;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    /**
     * Loads the page's content; the first showing calls it.
     */
    protected void dispatchLazyLoad() {
    }

    protected void onFirstVisible() {
        dispatchLazyLoad();
    }

    protected void onVisibleAgain() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        this.unbinder = ButterKnife.bind(this, this.rootView);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
        initListeners();
        this.viewCreated = true;
        if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.viewCreated) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (this.firstVisible) {
            this.firstVisible = false;
            onFirstVisible();
        } else {
            onVisibleAgain();
        }
    }

    /**
     * The app-wide tap debounce.
     */
    protected final boolean isFastClick() {
        return ValueChecks.isFastClick();
    }

    @Override
    public void onDestroyView() {
        this.viewCreated = false;
        this.firstVisible = true;
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
