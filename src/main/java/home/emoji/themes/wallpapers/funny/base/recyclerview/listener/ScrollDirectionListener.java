package home.emoji.themes.wallpapers.funny.base.recyclerview.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Reports the direction the content moves: onScrollUp when it moves up (the finger swipes up),
 * onScrollDown when it moves down, each once per change of direction.
 */
public abstract class ScrollDirectionListener extends RecyclerView.OnScrollListener {
    private int lastDirection = 0;

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && this.lastDirection != 1) {
            this.lastDirection = 1;
            onScrollUp();
        } else if (dy < 0 && this.lastDirection != -1) {
            this.lastDirection = -1;
            onScrollDown();
        }
    }
}
