/*
 * Butter Knife binding for the settings screen. It fills the activity's toolbar, two clickable
 * rows, description text and reminder switch, and routes taps on both rows to the activity's click
 * method. unbind nulls every field and detaches both listeners, and it may run only once.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class EmojiSettingActivity_ViewBinding implements Unbinder {
  private EmojiSettingActivity target;

  private View viewDesignLayout;

  private View viewReportLayout;

  @UiThread
  public EmojiSettingActivity_ViewBinding(final EmojiSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    // A single lookup serves both the field and the click wiring: findRequiredView throws if the
    // id is absent, and castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_design, "field 'mDesignLayout' and method 'click'");
    target.mDesignLayout = Utils.castView(view, R.id.layout_design, "field 'mDesignLayout'", RelativeLayout.class);
    // The raw view is kept so unbind can detach its listener after the typed field has been
    // cleared.
    viewDesignLayout = view;
    // Both rows forward to the same click method, which branches on view id; the debouncing
    // listener collapses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_report, "field 'mReportLayout' and method 'click'");
    target.mReportLayout = Utils.castView(view, R.id.layout_report, "field 'mReportLayout'", RelativeLayout.class);
    viewReportLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mReminderDescript = Utils.findRequiredViewAsType(source, R.id.tv_reminder_description, "field 'mReminderDescript'", TextView.class);
    // The switch is bound here but gets its listener in initView, so unbind does not detach it.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_newEmoji_reminder, "field 'mSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiSettingActivity target = this.target;
    // A second unbind throws instead of dereferencing the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mDesignLayout = null;
    target.mReportLayout = null;
    target.mReminderDescript = null;
    target.mSwitch = null;

    // Clearing the listeners drops their references to the activity.
    viewDesignLayout.setOnClickListener(null);
    viewDesignLayout = null;
    viewReportLayout.setOnClickListener(null);
    viewReportLayout = null;
  }
}
