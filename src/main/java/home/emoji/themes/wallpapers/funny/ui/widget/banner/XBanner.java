/*
 * Shows a swipeable banner of image pages and native-ad pages, with a row of dot indicators
 * beneath it. The constructor inflates the layout, attaches the inner adapter and registers the
 * banner as its pager's page-change listener. Because of that, each page selection, whether swiped
 * or automatic, updates currentPosition and resizes the dots. Callers fill items and then call
 * initIndicators to build one dot per item, while the adapter reads items directly for its page
 * count. Once a what-0 message is sent to the handler, it moves the pager forward one page per
 * interval and reschedules itself each time.
 */
package home.emoji.themes.wallpapers.funny.ui.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ads.NativeAdsManager;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;

import java.util.ArrayList;

public class XBanner extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    public LinearLayout indicatorLayout;
    /**
     * The constructor inflates this layout into the banner, and the layout must contain both
     * vp_banner and ll_banner_indictor.
     */
    private int layoutResId = R.layout.xbanner_layout;

    public ArrayList<BannerItem> items = new ArrayList<>();
    private String unselectedColor = "#acacac";
    private String selectedColor = "#ffffff";
    /**
     * Index of the page on screen. onPageSelected keeps it up to date, so auto-advance continues
     * from wherever the user swiped.
     */
    private int currentPosition = 0;

    /**
     * This delay in milliseconds is static, so every banner instance shares it and changing it
     * affects all of them.
     */
    public static int interval = 5000;

    public boolean autoPlay;

    /**
     * Read when each page is created and again when a page is clicked. Pages created while this is
     * null get no click handler.
     */
    public OnItemClickListener itemClickListener;

    // Advances to the next page, wrapping to the first, and reschedules itself.
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                // Wraps past the last page: with 3 items, 2 becomes 3 and then resets to 0, and
                // with no items it also lands on 0.
                XBanner.this.currentPosition++;
                if (XBanner.this.currentPosition >= XBanner.this.items.size()) {
                    XBanner.this.currentPosition = 0;
                }
                XBanner.this.viewPager.setCurrentItem(XBanner.this.currentPosition);
                // Reposting keeps the cycle going, so it stops only when the pending message is
                // removed or the field is cleared.
                if (XBanner.this.handler != null) {
                    XBanner.this.handler.sendEmptyMessageDelayed(0, XBanner.interval);
                }
            }
        }
    };

    public Context context;

    public BannerPagerAdapter adapter;

    /**
     * A single loader, built from a string-array resource, serves every ad page.
     */
    public NativeAdsManager adLoader;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public XBanner(Context context) {
        this(context, (AttributeSet) null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        this.context = context;
        // Because attachToRoot is true, the returned view is this banner itself, so the lookups
        // below search its inflated children.
        View view = LayoutInflater.from(this.context).inflate(this.layoutResId, this, true);
        this.viewPager = (ViewPager) view.findViewById(R.id.vp_banner);
        this.indicatorLayout = (LinearLayout) view.findViewById(R.id.ll_banner_indictor);
        this.adapter = new BannerPagerAdapter();
        this.viewPager.setAdapter(this.adapter);
        // This registration is what lets onPageSelected keep currentPosition and the dots in step
        // with the pager.
        viewPager.addOnPageChangeListener(this);
        this.viewPager.setCurrentItem(currentPosition);


        adLoader = new NativeAdsManager(
                this.context,
                getResources().getStringArray(R.array.weather_native_1012));
    }

    /**
     * Rebuilds the dots from scratch, so call it after items changes to make the count match. The
     * first dot starts selected at 6dp and the rest at 5dp, each with 4dp side margins.
     */
    public final void initIndicators() {
        this.indicatorLayout.removeAllViews();

        for (int i = 0; i < this.items.size(); i++) {
            View v = new View(this.context);
            LinearLayout.LayoutParams params;

            if (i == 0) {
                params = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(6), DeviceUtils.dpToPx(6));
                v.setBackgroundResource(R.drawable.bg_banner_tab_selected);
            } else {
                params = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(5), DeviceUtils.dpToPx(5));
                v.setBackgroundResource(R.drawable.bg_banner_tab_default);
            }
            params.setMargins(DeviceUtils.dpToPx(4), 0, DeviceUtils.dpToPx(4), 0);

            v.setLayoutParams(params);
            this.indicatorLayout.addView(v);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Every dot is first reset to the 5dp default, and then the dot at position is enlarged to 6dp
     * and marked selected. As a result, exactly one dot stands out whenever position is in range.
     */
    @Override
    public void onPageSelected(int position) {
        this.currentPosition = position;

        LinearLayout.LayoutParams lp;
        for (int i = 0; i < this.indicatorLayout.getChildCount(); i++) {
            View v = this.indicatorLayout.getChildAt(i);
            lp = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(5), DeviceUtils.dpToPx(5));
            lp.setMargins(DeviceUtils.dpToPx(4), 0, DeviceUtils.dpToPx(4), 0);
            v.setLayoutParams(lp);
            v.setBackgroundResource(R.drawable.bg_banner_tab_default);

            if (i == position) {
                lp = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(6), DeviceUtils.dpToPx(6));
                lp.setMargins(DeviceUtils.dpToPx(4), 0, DeviceUtils.dpToPx(4), 0);
                v.setLayoutParams(lp);
                v.setBackgroundResource(R.drawable.bg_banner_tab_selected);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public final class BannerPagerAdapter extends PagerAdapter {

        /**
         * Gives the click handler a path to the owning banner's listener.
         */
        final XBanner xBanner = XBanner.this;

        BannerPagerAdapter() {
        }

        @Override
        public final int getCount() {
            // Reads the live list, so the page count follows whatever items currently holds.
            return XBanner.this.items.size();
        }

        @Override
        @NonNull
        public final Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated without a parent, then added to container below and returned as the page
            // key.
            View view = LayoutInflater.from(XBanner.this.context).inflate(R.layout.banner_item_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.banner_image);
            final RelativeLayout containerLayout = (RelativeLayout) view.findViewById(R.id.banner_container);

            // Ad pages hide the image and fill the container once the shared loader reports a
            // load. Errors, clicks and closes are ignored.
            if (items.get(position).isAd){
                containerLayout.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                adLoader.load(R.layout.item_native_ad_weather_tab, new NativeAdsManager.NativeListener() {
                    @Override
                    public void onAdsLoaded() {

                        // The container captured here belongs to the page that started this load,
                        // so the render goes into that page.
                        if (ValueChecks.isValid(adLoader)) {
                            adLoader.render(containerLayout);
                        }
                    }

                    @Override
                    public void onLoadAdsError(String error) {

                    }

                    @Override
                    public void onAdsClick() {

                    }

                    @Override
                    public void onAdsClosed() {

                    }
                });
            } else {
                containerLayout.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);

                WallpaperRequestManager requestManager = (WallpaperRequestManager) Glide.with(XBanner.this.context);
                BannerItem item = XBanner.this.items.get(position);
                // A null URL is passed as an empty string instead of null.
                requestManager
                        .load(item.imageUrl == null ? "" : item.imageUrl)
                        .into(imageView);
            }

            if (XBanner.this.itemClickListener != null) {
                // Captures position so that a click reports this page's index.
                view.setOnClickListener(new BannerItemClickListener(this, position));
            }
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the view returned by instantiateItem, so the cast holds.
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // An identity match works because instantiateItem uses the page view itself as its
            // key.
            return view == object;
        }
    }
}
