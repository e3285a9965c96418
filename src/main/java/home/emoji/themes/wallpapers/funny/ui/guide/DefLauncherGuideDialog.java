/*
 * Shows one guide dialog whose text and action depend on mode. Modes 0 and 2 show a wallpaper
 * title, mode 1 shows a logo instead of a title, mode 3 turns the dialog into a rating prompt, and
 * any other value leaves the layout defaults. onViewCreated fills the views from mode and show
 * logs an event from it, so mode must be set before show is called. The OK button either opens a
 * LauncherGradeDialog on the host activity in mode 3 or sends the user to the default-launcher
 * settings, and both buttons dismiss the dialog.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.StatisticsPrefs;
import home.emoji.themes.wallpapers.funny.ui.dialog.LauncherGradeDialog;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.DefaultLauncherChecker;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class DefLauncherGuideDialog extends ProportionDialogFragment {
    @BindView(R.id.def_launcher_guide_logo)
    ImageView ivLogo;

    @BindView(R.id.def_launcher_guide_tv_title)
    TextView tvTitle;

    @BindView(R.id.def_launcher_guide_tv_content)
    TextView tvContent;

    // Content variant; 3 turns the dialog into the launcher rating prompt.
    int mode;

    public static DefLauncherGuideDialog newInstance(FragmentManager fm) {
        DefLauncherGuideDialog d = new DefLauncherGuideDialog();
        d.setFragmentManager(fm);
        return d;
    }

    public final DefLauncherGuideDialog show() {
        showDialog(fragmentManager);
        // The check runs after showDialog, so the show event is logged only for mode 3.
        if (this.mode == 3) {
            FirebaseTracker.getInstance().logEventWithDeviceId("dialog_wallpaperset_show");
        }

        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_def_launcher_guide_layout;
    }

    @OnClick({R.id.def_launcher_guide_iv_close, R.id.def_launcher_guide_btn_ok})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.def_launcher_guide_btn_ok:
                if (mode == 3) {
                    FirebaseTracker.getInstance().logEventWithDeviceId("dialog_wallpaperset_click");
                    // The rating dialog opens only when ValueChecks accepts the activity, and the
                    // cast below requires the host to be a TransparentActivity.
                    if (ValueChecks.isValid(getActivity())) {
                        TransparentActivity transparentActivity = (TransparentActivity)getActivity();
                        LauncherGradeDialog d = LauncherGradeDialog.create(transparentActivity.getSupportFragmentManager());
                        // The host activity finishes when the rating dialog is dismissed, while
                        // this dialog itself is dismissed straight away below.
                        d.dismissListener = () -> transparentActivity.finish();
                        d.display();
                    }
                } else {
                    AppSettings.setCheckAgainGuide(true);
                    // Type -1 marks this dialog as the source. Unlike the other guides, this
                    // branch stores no from-guide type and logs no click event.
                    DefaultLauncherChecker.openDefaultLauncherSettings(getContext(), -1);
                    // Clears the set-button flag if it is set. Unlike LauncherGuideDialog, this
                    // branch logs no first-button event.
                    if (StatisticsPrefs.isGuideDialogBtnSet()) {
                        StatisticsPrefs.clearGuideDialogBtnSet();
                    }
                }
                // Runs for every mode, even when the activity check fails in mode 3.
                dismiss();
                break;
            case R.id.def_launcher_guide_iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the inherited cancelable flag to true and returns this for chaining, as in
     * newInstance(fm).enable().show().
     */
    public final DefLauncherGuideDialog enable() {
        cancelable = true;
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For example, mode 1 hides the title, shows the logo and sets the emoji content text,
        // while modes 0 and 2 share the same content string and differ only in the title.
        switch (mode) {
            case 0:
                tvTitle.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.GONE);
                tvTitle.setText(LauncherApplication.getInstance().getString(R.string.guide_set_def_launcher_title_share_wallpaper));
                tvContent.setText(LauncherApplication.getInstance().getString(R.string.guide_set_def_launcher_wallpaper_content));
                break;
            case 1:
                tvTitle.setVisibility(View.GONE);
                ivLogo.setVisibility(View.VISIBLE);
                tvContent.setText(LauncherApplication.getInstance().getString(R.string.guide_set_def_launcher_emoji_content));
                break;
            case 2:
                tvTitle.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.GONE);
                tvTitle.setText(LauncherApplication.getInstance().getString(R.string.guide_set_def_launcher_title_set_wallpaper));
                tvContent.setText(LauncherApplication.getInstance().getString(R.string.guide_set_def_launcher_wallpaper_content));
                break;
            case 3:
                tvTitle.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.GONE);
                tvTitle.setText(LauncherApplication.getInstance().getString(R.string.guide_set_def_launcher_title_do_launcher_grade));
                tvContent.setText(LauncherApplication.getInstance().getString(R.string.guide_set_def_launcher_grade_content));
                break;
            default:
                break;
        }
    }
}
