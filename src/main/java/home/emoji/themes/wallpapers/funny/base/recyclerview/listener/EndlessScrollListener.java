package home.emoji.themes.wallpapers.funny.base.recyclerview.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onScrollToEnd when a scroll down reaches the end of the list and onScrollToTop when a
 * scroll up reaches its top.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onScrollToEnd();

    public abstract void onScrollToTop();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onScrollToEnd();
        } else if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            onScrollToTop();
        }
    }
}
