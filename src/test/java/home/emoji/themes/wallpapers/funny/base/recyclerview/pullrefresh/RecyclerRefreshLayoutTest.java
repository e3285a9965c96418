/*
 * Inflates the theme list layout into a bare activity, gives the refresh layout a 100 by 100
 * EmojiRefreshHeader and lays the tree out at 480 by 800, so touch events have real bounds. Drags
 * are built as a down at x 240, y 100, five moves in equal steps 10 ms apart and an up, and they
 * go straight to the refresh layout's dispatchTouchEvent. A one-element array counts listener
 * calls, and isRefreshing is read directly to check the state.
 */
package home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.MultiStateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A list screen's layout: the multi-state view shows one state at a time, and pulling the list down
 * past the refresh header starts a refresh while a short pull does not.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerRefreshLayoutTest {

    @Test
    public void pullPastHeaderRefreshesAndStatesSwitch() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View root = LayoutInflater.from(activity).inflate(R.layout.fragment_theme_list, null);
        activity.setContentView(root);
        MultiStateView states = root.findViewById(R.id.multiStateView);
        RecyclerRefreshLayout refresh = root.findViewById(R.id.refresh_layout);
        // A one-element array, so the listener lambda can change the count.
        final int[] refreshes = {0};
        refresh.setOnRefreshListener(() -> refreshes[0]++);
        refresh.setRefreshView(new EmojiRefreshHeader(activity), new ViewGroup.LayoutParams(100, 100));
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);

        // The test expects a 60 px pull to end with no refresh and a 400 px pull to start exactly
        // one.
        drag(refresh, 60);
        assertEquals(0, refreshes[0]);
        assertFalse(refresh.isRefreshing);
        drag(refresh, 400);
        assertEquals(1, refreshes[0]);
        assertTrue(refresh.isRefreshing);
        // setRefreshing(false) is expected to clear isRefreshing directly.
        refresh.setRefreshing(false);
        assertFalse(refresh.isRefreshing);

        // Child 0 is the visible one at first; after setViewState(2) only child 2 may be visible,
        // and children 0, 1 and 3 must be GONE.
        assertEquals(View.VISIBLE, states.getView(0).getVisibility());
        states.setViewState(2);
        assertEquals(View.GONE, states.getView(0).getVisibility());
        assertEquals(View.VISIBLE, states.getView(2).getVisibility());
        assertEquals(View.GONE, states.getView(1).getVisibility());
        assertEquals(View.GONE, states.getView(3).getVisibility());
    }

    private static void drag(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        dispatch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 100, 0));
        for (int i = 1; i <= 5; i++) {
            // For a 400 px drag the moves land at y 180, 260, 340, 420 and 500, and the up lands
            // at 500.
            dispatch(view, MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 240, 100 + distance * i / 5, 0));
        }
        dispatch(view, MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 240, 100 + distance, 0));
    }

    private static void dispatch(View view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        // Each event is recycled once dispatched, returning it to the pool that obtain draws from.
        event.recycle();
    }
}
