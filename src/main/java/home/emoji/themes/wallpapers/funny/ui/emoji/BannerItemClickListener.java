/*
 * Handles taps on the emoji carousel. It looks up the tapped banner entry and, unless that entry
 * is an ad, opens the detail screen for the emoji at the same position and logs a carousel click
 * event.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.ui.widget.banner.BannerItem;
import home.emoji.themes.wallpapers.funny.ui.widget.banner.XBanner;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.util.List;

final class BannerItemClickListener implements XBanner.OnItemClickListener {

  private final AddEmojiActivity activity;
  private final List items;

  BannerItemClickListener(AddEmojiActivity activity, List items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public final void onItemClick(int position) {
    AddEmojiActivity activity = this.activity;
    // The same position indexes both this list and activity.emojiList, so the two lists must stay
    // in step; an out-of-range position throws from either get call.
    BannerItem item = (BannerItem) items.get(position);

    // Ad entries fall through with no navigation and no analytics event.
    if (!item.isAd) {
      Navigator.openEmojiDetail(activity, activity.emojiList.get(position));
      FirebaseTracker.getInstance().logEventWithDeviceId("emoji_carousel_click");
    }
  }
}
