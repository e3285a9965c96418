/*
 * On click, logs an analytics event, opens the rating flow through RatingHelper with the stored
 * context, then forwards the click to the CleanGuideView's clickListener if one is set. The
 * listener is read at click time, so a null one just skips forwarding.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import android.content.Context;
import android.view.View;

import home.emoji.themes.wallpapers.funny.base.rating.RatingHelper;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

final class CleanRatingClickListener implements View.OnClickListener {
    private final CleanGuideView view;

    private final Context context;

    CleanRatingClickListener(CleanGuideView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        FirebaseTracker.getInstance().logEventWithDeviceId("dialog_cleanrating_click");
        RatingHelper.openRating(context, 10);
        if (view.clickListener != null) {
            view.clickListener.onClick(v);
        }
    }
}
