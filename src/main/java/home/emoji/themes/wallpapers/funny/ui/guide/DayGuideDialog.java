/*
 * Shows a recall dialog that urges the user to set this app as the default launcher, and logs
 * events on show, close and set-up. newInstance stores the FragmentManager that show passes to
 * showDialog. The set-up button sets the check-again-guide flag, opens the default-launcher
 * settings with type 2, records type 2 as the source guide, logs the click and then dismisses.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.StatisticsPrefs;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.DefaultLauncherChecker;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class DayGuideDialog extends ProportionDialogFragment {
    @BindView(R.id.tv_tilte)
    TextView mTitleTv;

    public static DayGuideDialog newInstance(FragmentManager fm) {
        DayGuideDialog d = new DayGuideDialog();
        d.setFragmentManager(fm);
        return d;
    }

    public final DayGuideDialog show() {
        FirebaseTracker.getInstance().logEventWithDeviceId("recall_dialog_show");
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_guide_day;
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        FirebaseTracker.getInstance().logEventWithDeviceId("recall_dialog_close_click");
        dismiss();
    }

    @OnClick(R.id.btn_set_up)
    public void onSetup(View v) {
        // Unlike AgainGuideDialog, this path sets the check-again-guide flag and logs no
        // first-button event.
        AppSettings.setCheckAgainGuide(true);
        DefaultLauncherChecker.openDefaultLauncherSettings(getContext(), 2);
        StatisticsPrefs.setFromGuideType(2);
        FirebaseTracker.getInstance().logEventWithDeviceId("recall_dialog_set_click");

        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the same title font as the try-again dialog.
        mTitleTv.setTypeface(DensityUtils.getTypeface("fonts/Avenir-Roman-12.ttf"));
    }
}
