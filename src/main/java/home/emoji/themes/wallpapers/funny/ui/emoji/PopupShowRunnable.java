/*
 * Shows a popup under the emoji screen's top icon and stores it on the shared PopupController. A
 * countdown subscription, also kept on the controller, dismisses it after a few seconds.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.widget.DismissConsumer;
import home.emoji.themes.wallpapers.funny.ui.widget.OutsideTouchListener;
import home.emoji.themes.wallpapers.funny.ui.widget.PopupController;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.TimeUtils;

final class PopupShowRunnable implements Runnable {

  private final EmojiActivity activity;

  PopupShowRunnable(EmojiActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    PopupController controller = PopupController.getInstance();
    View root = LayoutInflater.from(activity).inflate(R.layout.layout_emoji_top_popup, null);
    // 220 dp wide with wrap-content height; the focusable true given here is overridden by
    // setFocusable(false) two lines down.
    controller.popup = new PopupWindow(root, DeviceUtils.dpToPx(220), ViewGroup.LayoutParams.WRAP_CONTENT, true);
    // A null background and no outside touch leave dismissal to the touch interceptor and the
    // countdown.
    controller.popup.setBackgroundDrawable(null);
    controller.popup.setFocusable(false);
    controller.popup.setOutsideTouchable(false);
    controller.popup.setTouchInterceptor(OutsideTouchListener.outsideTouchListener);
    // Anchored below the top icon and shifted 30 dp to the right.
    controller.popup.showAsDropDown(activity.mIvTopIcon, DeviceUtils.dpToPx(30), 0);
    // Dismiss the popup after 5 seconds
    controller.disposable = TimeUtils.countdownSeconds(5).subscribe(new DismissConsumer(controller));
  }
}
