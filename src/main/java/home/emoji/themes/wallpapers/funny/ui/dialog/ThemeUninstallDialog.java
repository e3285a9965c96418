/*
 * Shows an uninstall-theme dialog that logs an event whenever its view is created. Its close and
 * more-themes buttons reach onClick through the generated binding, and both end by dismissing the
 * dialog. newInstance must supply the fragment manager that showDialog uses.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.OnClick;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

/**
 * 主题卸载弹窗
 */
public class ThemeUninstallDialog extends ProportionDialogFragment {

    public static ThemeUninstallDialog newInstance(FragmentManager fragmentManager) {
        ThemeUninstallDialog dialog = new ThemeUninstallDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    @Override public int getLayoutId() {
        return R.layout.dialog_theme_uninstall;
    }

    public ThemeUninstallDialog showDialog() {
        showDialog(fragmentManager);
        return this;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation, so a recreated view logs the show event again.
        FirebaseTracker.getInstance().logEventWithDeviceId("dialog_uninstalltheme_show");
    }

    @OnClick({R.id.iv_close,R.id.btn_more_theme})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_more_theme:
                // No break follows, so after starting the launcher activity and logging, control
                // falls through to the close case and the dialog is also dismissed.
                startActivity(Navigator.createLauncherIntent(getActivity(), 3, -1));
                FirebaseTracker.getInstance().logEventWithDeviceId("dialog_uninstalltheme_more_click");
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
