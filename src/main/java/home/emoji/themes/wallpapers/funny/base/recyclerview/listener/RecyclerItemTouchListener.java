package home.emoji.themes.wallpapers.funny.base.recyclerview.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;

/**
 * Turns a tap on a row of a BaseRecyclerAdapter into onItemClick with the row's index in the
 * adapter's data (header rows not counted). Taps on header, footer and loading rows are not
 * reported. The touch itself still reaches the row's own views.
 */
public abstract class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onItemClick(BaseRecyclerAdapter adapter, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (this.gestureDetector == null || this.recyclerView != rv) {
            this.recyclerView = rv;
            this.gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    dispatchTap(rv, event);
                    return false;
                }
            });
        }
        this.gestureDetector.onTouchEvent(e);
        return false;
    }

    private void dispatchTap(RecyclerView rv, MotionEvent event) {
        View child = rv.findChildViewUnder(event.getX(), event.getY());
        if (child == null || !(rv.getAdapter() instanceof BaseRecyclerAdapter)) {
            return;
        }
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) rv.getAdapter();
        int index = rv.getChildAdapterPosition(child) - adapter.getHeaderLayoutCount();
        if (index >= 0 && index < adapter.getData().size()) {
            onItemClick(adapter, index);
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
