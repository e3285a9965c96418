/*
 * Click handler for one banner page. It passes that page's index to the banner's item-click
 * listener, which it reads at the moment of the click.
 */
package home.emoji.themes.wallpapers.funny.ui.widget.banner;

import android.view.View;

final class BannerItemClickListener implements View.OnClickListener {
    private final XBanner.BannerPagerAdapter adapter;
    private final int position;

    BannerItemClickListener(XBanner.BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(View it) {
        XBanner.BannerPagerAdapter pagerAdapter = this.adapter;
        int clickedPosition = this.position;
        // The adapter attaches this handler only when a listener exists at the time the page is
        // created.
        pagerAdapter.xBanner.itemClickListener.onItemClick(clickedPosition);
    }
}
