/*
 * Shows a dialog that asks the user once more to make this app the default launcher, and logs
 * analytics events when it is shown, closed or used. newInstance stores the FragmentManager that
 * show later hands to showDialog, so a caller must build the dialog with newInstance before
 * calling show. The set-up button opens the default-launcher settings with type 1, stores the same
 * type in StatisticsPrefs as the source guide, and then dismisses the dialog.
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
import home.emoji.themes.wallpapers.funny.data.preferences.StatisticsPrefs;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.DefaultLauncherChecker;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class AgainGuideDialog extends ProportionDialogFragment {
    @BindView(R.id.tv_tilte)
    TextView mTitleTv;

    public static AgainGuideDialog newInstance(FragmentManager fm) {
        AgainGuideDialog dialog = new AgainGuideDialog();
        dialog.setFragmentManager(fm);
        return dialog;
    }

    public final AgainGuideDialog show() {
        FirebaseTracker.getInstance().logEventWithDeviceId("tryagain_dialog_show");
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_guide_again;
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        FirebaseTracker.getInstance().logEventWithDeviceId("tryagain_dialog_close_click");
        dismiss();
    }

    @OnClick(R.id.btn_set_up)
    public void onSetup(View v) {
        // Type 1 here matches the from-guide type stored on the next line, which marks this dialog
        // as the source.
        DefaultLauncherChecker.openDefaultLauncherSettings(getContext(), 1);
        StatisticsPrefs.setFromGuideType(1);
        // The first-button event is logged only while the preference flag is set, and the flag is
        // cleared at once, so later clicks log only the set-click event.
        if (StatisticsPrefs.isGuideDialogBtnAgain()) {
            StatisticsPrefs.clearGuideDialogBtnAgain();
            FirebaseTracker.getInstance().logEventWithDeviceId("tryagain_dialog_first_button_click");
        }
        FirebaseTracker.getInstance().logEventWithDeviceId("tryagain_dialog_set_click");
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the font at this asset path to the title view.
        mTitleTv.setTypeface(DensityUtils.getTypeface("fonts/Avenir-Roman-12.ttf"));
    }
}
