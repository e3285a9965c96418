package home.emoji.themes.wallpapers.funny.base.recyclerview.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onHide once the list has scrolled its content up by more than a threshold, and onShow once
 * it has scrolled back down by as much; each fires once per change of direction.
 */
public abstract class HideShowScrollListener extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    public abstract void onHide();

    public abstract void onShow();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.controlsVisible && this.scrolledDistance > THRESHOLD) {
            onHide();
            this.controlsVisible = false;
            this.scrolledDistance = 0;
        } else if (!this.controlsVisible && this.scrolledDistance < -THRESHOLD) {
            onShow();
            this.controlsVisible = true;
            this.scrolledDistance = 0;
        }
        if ((this.controlsVisible && dy > 0) || (!this.controlsVisible && dy < 0)) {
            this.scrolledDistance += dy;
        }
    }
}
