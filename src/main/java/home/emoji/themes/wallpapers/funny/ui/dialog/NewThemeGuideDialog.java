/*
 * Shows a dialog that points the user to an installed theme package and lets them apply it.
 * onViewCreated walks the non-system packages and overwrites a single ThemeModel with each package
 * that either resolves a specific DIY activity or is a theme package. It stops at the package
 * saved in LauncherPrefs, and the chosen model's app label goes into the title. Apply schedules
 * ShareThemeRunnable on the main thread one second later and dismisses, but only while that
 * package is installed; close just dismisses. onDismiss notifies dismissCallback when it is set.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.iconconfig.AppIcons;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.apply.ThemeLauncher;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally.MainThread;
import home.emoji.themes.wallpapers.funny.util.PackageUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;

public class NewThemeGuideDialog extends ProportionDialogFragment {

    @BindView(R.id.newtheme_apply_btn_apply)
    Button mApplyBtn;

    @BindView(R.id.newtheme_apply_tv_theme_name)
    TextView mNewThemeName;

    /**
     * Set in onViewCreated and read by btnClick; it is non-null after onViewCreated because it
     * falls back to the shared model.
     */
    ThemeModel selectedTheme;

    /**
     * Optional; it is called after the base dismissal, whichever button or action closed the
     * dialog.
     */
    public NewThemeGuideDialog.DismissListener dismissCallback;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_new_theme_apply_guide_layout;
    }

    public static NewThemeGuideDialog create(FragmentManager fm) {
        NewThemeGuideDialog dialog = new NewThemeGuideDialog();
        dialog.setFragmentManager(fm);
        return dialog;
    }

    @OnClick({R.id.newtheme_apply_iv_close, R.id.newtheme_apply_btn_apply})
    public void btnClick(View btn) {
        switch (btn.getId()) {
            case R.id.newtheme_apply_iv_close:
                dismiss();
                break;
            case R.id.newtheme_apply_btn_apply:
                // If the package is no longer installed, the click does nothing and the dialog
                // stays open.
                if (PackageUtils.isPackageInstalled(selectedTheme.packageName)) {

                    // The runnable is scheduled before dismiss, so it runs about 1000 ms after the
                    // dialog has closed.
                    MainThread.runOnMainThreadDelayed(new ShareThemeRunnable(this), 1000);
                    dismiss();
                }
                break;
        }
    }

    public final NewThemeGuideDialog display() {
        showDialog(fragmentManager);
        return this;
    }

    public final NewThemeGuideDialog disableCancel() {
        cancelable = false;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String pkg = LauncherPrefs.getThemeNewThemePkg();
        // One model is reused for every package, so each match overwrites type, packageName and
        // isSame. If the loop finishes without reaching pkg, the model holds the last match; for
        // example, theme package A followed by a non-theme package B leaves A. If nothing matches,
        // packageName keeps the ThemeModel default.
        ThemeModel theme = new ThemeModel();
        for (String s : PackageUtils.getNonSystemPackages()) {
           // The context check is repeated for each package; when it fails, that package is
           // skipped, including the pkg comparison.
           if (ValueChecks.isValid(getContext())) {
               if (PackageUtils.canResolveActivity(getContext(), s, "com.funny.emoji.themes.DifActivity")) {
                   theme.type = 1;
                   theme.packageName = s;
                   theme.isSame = false;
                   // The icon service is started for a resolving package only when AppIcons has no
                   // file for it yet.
                   if (!AppIcons.hasFile(getContext(), s)) {
                       ThemeLauncher.initIconService(getContext(), s);
                   }
               }else if(AppIcons.isThemePackage(s)) {
                   theme.type = 1;
                   theme.packageName = s;
                   theme.isSame = true;
               }
               // The break happens even when s matched neither branch, and then the model still
               // describes the previous match.
               if (s.equals(pkg)) {
                   selectedTheme = theme;
                   break;
               }
           }
        }

        if (selectedTheme == null) {
            selectedTheme = theme;
        }

        String mAppName = PackageUtils.getAppLabel(selectedTheme.packageName);

        if (ValueChecks.isValid(mNewThemeName)) {
            String str = LauncherApplication.getInstance().getString(R.string.theme_new_theme_apply_dialog_title);
            String newStr = str;
            // An empty title is used unchanged. Otherwise every "XXX" is replaced by the label
            // padded with spaces, so "Apply XXX now" with the label Cats becomes "Apply  Cats
            // now".
            if (!ValueChecks.isEmpty(str)) {
                newStr = str.replace("XXX", " " + mAppName + " ");
            }
            mNewThemeName.setText(newStr);
        }

    }

    public interface DismissListener {
        void onDismissed();
    }
}
