/*
 * Holds the data for one banner page: either an image URL or a flag marking the page as a native
 * ad.
 */
package home.emoji.themes.wallpapers.funny.ui.widget.banner;

import java.io.Serializable;

public final class BannerItem implements Serializable {
    public boolean isAd;

   String imageUrl;

    public BannerItem(String url, boolean isAd) {
        this.imageUrl = url;
        this.isAd = isAd;
    }
}
