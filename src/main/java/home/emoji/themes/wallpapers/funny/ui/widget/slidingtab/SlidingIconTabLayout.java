/*
 * Builds one ImageView tab per adapter page inside a single horizontal LinearLayout and keeps
 * selectedPosition in step with the pager through pageListener. A tap on a tab only calls
 * setCurrentItem, so both the selection and the listener call come from the pager's
 * onPageSelected. selectTab marks the tab, scrolls it toward the middle and triggers a redraw, and
 * onDraw paints the underline beneath the selected tab. Tabs are built only in setViewPager, so
 * they reflect the adapter as it was at that call.
 */
package home.emoji.themes.wallpapers.funny.ui.widget.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import home.emoji.themes.wallpapers.funny.R;

/**
 * A scrollable row of icon tabs, one per page of the bound ViewPager. A page title is the URL of
 * its icon; an empty title shows the recent icon. The selected tab gets an underline, a tap
 * selects its page, and every page selection is passed to the OnTabSelectListener.
 */
public class SlidingIconTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private OnTabSelectListener tabSelectListener;
    private int selectedPosition;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelect(position);
            }
        }
    };

    public SlidingIconTabLayout(Context context) {
        this(context, null);
    }

    public SlidingIconTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the view's width when the tabs are narrower; a wider
        // strip scrolls.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, so without this line the underline would never be
        // painted.
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(getResources().getColor(R.color.emoji_tab_indicator));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    /**
     * Builds one tab per page of the pager's current adapter and follows its page changes.
     */
    public void setViewPager(ViewPager pager) {
        // Detaching from the old pager keeps it from changing this selection after a switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int size = dp(48);
        int padding = dp(10);
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView tab = new ImageView(getContext());
            tab.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tab.setPadding(padding, padding, padding, padding);
            CharSequence title = adapter.getPageTitle(i);
            // A null or empty title gets the built-in recent icon; any other title is given to
            // Glide as the image source.
            if (TextUtils.isEmpty(title)) {
                tab.setImageResource(R.drawable.ic_emoji_tab_recent);
            } else {
                Glide.with(getContext()).load(title.toString()).into(tab);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(size, size));
        }
        // Marks the pager's current page without calling the listener, since only onPageSelected
        // calls it.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Centres the tab. In a 360-pixel view, a 48-pixel tab at left 400 gives a scroll of
            // 400 - (360 - 48) / 2 = 244, and HorizontalScrollView clamps values outside its
            // range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null when selectedPosition is past the last tab, for example when
        // there are no tabs, and then no underline is drawn.
        View tab = tabStrip.getChildAt(selectedPosition);
        if (tab != null) {
            int height = getHeight();
            canvas.drawRect(tab.getLeft(), height - dp(2), tab.getRight(), height, indicatorPaint);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates, so 48 dp at a density of 2.75 gives 132.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
