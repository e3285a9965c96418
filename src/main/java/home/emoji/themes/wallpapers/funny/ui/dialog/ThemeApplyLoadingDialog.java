/*
 * Shows a loading dialog through a stored fragment manager: newInstance records the manager, and
 * showDialog and disableCancel return the same instance so calls can be chained.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;

/**
 * 应用主题时的 loading 对话框
 */
public final class ThemeApplyLoadingDialog extends ProportionDialogFragment {

    /**
     * Create the dialog here rather than with the constructor, since showDialog() uses the
     * fragment manager set in this step.
     */
    public static ThemeApplyLoadingDialog newInstance(FragmentManager fragmentManager) {
        ThemeApplyLoadingDialog dialog = new ThemeApplyLoadingDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    @Override public int getLayoutId() {
        return R.layout.dialog_new_theme_apply_loading_layout;
    }

    public ThemeApplyLoadingDialog showDialog() {
        showDialog(fragmentManager);
        return this;
    }

    /**
     * Sets the inherited cancelable flag to false; nothing in this class sets it back.
     */
    public ThemeApplyLoadingDialog disableCancel(){
        this.cancelable = false;
        return this;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
