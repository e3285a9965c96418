/*
 * Inflates one of two layouts into this FrameLayout, chosen by showStep5: a step-5
 * default-launcher screen or a clean rating prompt. The two attribute-set constructors keep the
 * default of true, so only the boolean constructor can select the rating layout. The chosen button
 * gets a listener that receives this view, and setListener stores an outer click listener in a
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

public class CleanGuideView extends FrameLayout {
  View.OnClickListener clickListener;

  private boolean showStep5 = true;

  public CleanGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public CleanGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public CleanGuideView(@NonNull Context context, boolean isShowStep5) {
    super(context);
    // This must be assigned before init, because init reads showStep5 to pick the layout.
    this.showStep5 = isShowStep5;
    init(context);
  }

  public void setListener(OnClickListener l) {
    this.clickListener = l;
  }

  private void init(Context context) {
    if (showStep5) {
      LayoutInflater.from(context).inflate(R.layout.dialog_set_default_launcher_step5, this, true);
      findViewById(R.id.btn_step5_set).setOnClickListener(new CleanGuideClickListener(this));
    } else {
      // Only the rating branch logs a show event; the step-5 branch logs nothing.
      FirebaseTracker.getInstance().logEventWithDeviceId("dialog_cleanrating_show");

      LayoutInflater.from(context).inflate(R.layout.dialog_clean_launcher_grade_guide, this, true);

      findViewById(R.id.clean_launcher_grade_btn_ok).setOnClickListener(new CleanRatingClickListener(this, context));
    }
  }
}
