package home.emoji.themes.wallpapers.funny.ui.guide;

import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.OnClick;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.DefaultLauncherChecker;

/**
 * Last step of the theme guide: a theme only shows on the home screen while this app is the
 * default launcher, so setup opens the default-launcher settings. Binds no fields, only the two
 * buttons.
 */
public class ThemeGuideDialog extends ProportionDialogFragment {

    public static ThemeGuideDialog newInstance(FragmentManager fm) {
        ThemeGuideDialog d = new ThemeGuideDialog();
        d.setFragmentManager(fm);
        return d;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_theme_guide;
    }

    @OnClick(R.id.btn_step6_done)
    public void onSetup(View v) {
        DefaultLauncherChecker.openDefaultLauncherSettings(getContext(), -1);
        dismiss();
    }

    @OnClick(R.id.btn_step6_close)
    public void onClose() {
        dismiss();
    }
}
