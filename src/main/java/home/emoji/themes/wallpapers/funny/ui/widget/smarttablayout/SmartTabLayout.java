/*
 * Keeps a row of tab labels in step with a ViewPager. setViewPager rebuilds the labels from the
 * adapter's titles and registers an inner listener on the pager. That listener records the page
 * and the scroll fraction, scrolls the row so the current label is centred, redraws, and forwards
 * every event to the outside listener. onDraw reads the same position and fraction to slide the
 * underline between two neighbouring labels, and updateSelection marks the selected label so its
 * text takes the accent colour. Call setViewPager after the pager has its adapter, and call it
 * again if the page count changes.
 */
package home.emoji.themes.wallpapers.funny.ui.widget.smarttablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of text tabs, one per page of the ViewPager it is bound to, with an underline
 * under the selected tab. Tapping a tab selects its page; page changes are passed on to the
 * listener set with setOnPageChangeListener.
 */
public class SmartTabLayout extends HorizontalScrollView {

    /**
     * Holds one label per page, with the child index equal to the page position; getTabAt, onDraw
     * and the listener all rely on that.
     */
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    /**
     * Each label's click listener also reads this at click time.
     */
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final PageListener pageListener = new PageListener();
    /**
     * The page whose label the underline starts from; selectionOffset is the pager's 0 to 1
     * fraction of the way toward the next page.
     */
    private int selectedPosition;
    private float selectionOffset;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the view's width so the equally weighted labels fill it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline would never be drawn.
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        indicatorPaint.setColor(0xFF7B4FE0);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Builds one tab per page of the pager's adapter, titled with the page title, and follows the
     * pager from now on. The pager must already have its adapter.
     */
    public void setViewPager(ViewPager pager) {
        // Labels are cleared before the null check, so passing null, or a pager without an
        // adapter, leaves no labels and no pager being followed.
        tabStrip.removeAllViews();
        if (viewPager != null) {
            // Detaches from the previous pager so that pager no longer moves this view.
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        // The first matching state wins and the empty set matches everything, so the selected
        // entry must stay first: selected labels get the accent colour and the rest grey.
        ColorStateList tabColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFF7B4FE0, 0xFF8A8A8A});
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(16), 0, dp(16), 0);
            tab.setText(adapter.getPageTitle(i));
            tab.setTextColor(tabColors);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives every label an equal share of the strip.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        selectedPosition = pager.getCurrentItem();
        selectionOffset = 0f;
        updateSelection();
    }

    /** The tab view at the position, or null when there is none. */
    public View getTabAt(int position) {
        return tabStrip.getChildAt(position);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * This is the only place the selected flag changes, so label colours switch on onPageSelected
     * and not while dragging.
     */
    private void updateSelection() {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == selectedPosition);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null when there are no labels or the position is past the last one.
        View selected = tabStrip.getChildAt(selectedPosition);
        if (selected == null) {
            return;
        }
        float left = selected.getLeft();
        float right = selected.getRight();
        View next = tabStrip.getChildAt(selectedPosition + 1);
        // Slides both edges toward the next label by the scroll fraction. A selected label
        // spanning 0..100, a next label at 100..220 and an offset of 0.5 give 50..160. On the last
        // label there is no next, so the bar stays put.
        if (next != null && selectionOffset > 0f) {
            left += (next.getLeft() - left) * selectionOffset;
            right += (next.getRight() - right) * selectionOffset;
        }
        // A bar indicatorHeight tall along the bottom edge of the view.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private final class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While dragging, position is the page at the left edge, so it can be one less than
            // the page being scrolled toward.
            selectedPosition = position;
            selectionOffset = positionOffset;
            View tab = tabStrip.getChildAt(position);
            if (tab != null) {
                // Centres the label. A view 400 wide with a label at 500 that is 100 wide gives
                // scroll x 350, which puts the label at 150..250 on screen.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
            invalidate();
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            selectionOffset = 0f;
            updateSelection();
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }
}
