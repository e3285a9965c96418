/*
 * Builds a boost rating prompt view, and every constructor runs init. init logs a show event,
 * inflates the rating layout into this FrameLayout, and attaches a BoostGradeClickListener that
 * receives this view to the OK button. setListener stores an outer click listener in a
 * package-visible field.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class BoostLauncherGradeView extends FrameLayout {
  View.OnClickListener clickListener;

  public BoostLauncherGradeView(@NonNull Context context) {
    super(context);
    init(context);
  }

  public BoostLauncherGradeView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public BoostLauncherGradeView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    // The event fires during construction, so it is logged even if the view is never attached to a
    // window.
    FirebaseTracker.getInstance().logEventWithDeviceId("dialog_boostrating_show");

    LayoutInflater.from(context).inflate(R.layout.dialog_boost_launcher_grade_guide, this, true);

    findViewById(R.id.boost_launcher_grade_btn_ok).setOnClickListener(new BoostGradeClickListener(this));
  }

  public void setListener(View.OnClickListener l) {
    this.clickListener = l;
  }
}
