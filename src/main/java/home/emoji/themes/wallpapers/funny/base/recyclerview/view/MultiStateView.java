package home.emoji.themes.wallpapers.funny.base.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows one of four states over the same area: 0 the content (the child given in the layout),
 * 1 the error state (a NoNetworkView with retry), 2 the empty state (an EmptyView) and 3 the
 * loading state (a spinner). Any other state shows none of them.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View contentView;
    private final NoNetworkView errorView;
    private final EmptyView emptyView;
    private final ProgressBar loadingView;
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.errorView = new NoNetworkView(context);
        this.emptyView = new EmptyView(context);
        this.loadingView = new ProgressBar(context);
        addView(this.errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(this.emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(this.loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        applyState();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout's own child, added after the three state views, is the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != this.errorView && child != this.emptyView && child != this.loadingView) {
                this.contentView = child;
                break;
            }
        }
        applyState();
    }

    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_CONTENT:
                return this.contentView;
            case VIEW_STATE_ERROR:
                return this.errorView;
            case VIEW_STATE_EMPTY:
                return this.emptyView;
            case VIEW_STATE_LOADING:
                return this.loadingView;
            default:
                return null;
        }
    }

    public int getViewState() {
        return this.viewState;
    }

    public void setViewState(int state) {
        if (state != this.viewState) {
            this.viewState = state;
            applyState();
        }
    }

    /**
     * Same as setViewState.
     */
    public void setView(int state) {
        setViewState(state);
    }

    /**
     * The empty state shows this layout instead of its default text.
     */
    public void setEmptyView(int layoutRes) {
        this.emptyView.setContent(layoutRes);
    }

    private void applyState() {
        if (this.contentView != null) {
            this.contentView.setVisibility(this.viewState == VIEW_STATE_CONTENT ? VISIBLE : GONE);
        }
        this.errorView.setVisibility(this.viewState == VIEW_STATE_ERROR ? VISIBLE : GONE);
        this.emptyView.setVisibility(this.viewState == VIEW_STATE_EMPTY ? VISIBLE : GONE);
        this.loadingView.setVisibility(this.viewState == VIEW_STATE_LOADING ? VISIBLE : GONE);
    }
}
