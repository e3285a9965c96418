/*
 * Shows a dialog asking whether to remove the launcher search bar. Remove writes false to the
 * search preference through LauncherPrefs and logs a remove click. The close icon and the cancel
 * button share one branch that logs a cancel click, and each branch of onClickRate ends in
 * dismiss. display shows the dialog through the manager from create and logs a show event.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class RemoveSearchBarDialog extends ProportionDialogFragment {

    /**
     * If set, it is installed on btnRemove in onViewCreated. A View keeps only one click listener,
     * so this replaces whatever listener the button has at that point.
     */
    private View.OnClickListener removeListener;

    @BindView(R.id.btn_remove)
    Button btnRemove;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_remove_search_bar;
    }

    public static RemoveSearchBarDialog create(FragmentManager fm) {
        RemoveSearchBarDialog removeSearchBarDialog = new RemoveSearchBarDialog();
        removeSearchBarDialog.setFragmentManager(fm);
        return removeSearchBarDialog;
    }

    public final RemoveSearchBarDialog display() {
        showDialog(fragmentManager);
        FirebaseTracker.getInstance().logEventWithDeviceId("search_dialog_show");
        return this;
    }

    @OnClick({R.id.iv_close, R.id.btn_remove, R.id.btn_remove_cancel})
    public void onClickRate(View view) {
        switch (view.getId()) {
            // The close icon falls through to the cancel branch, so both log the same event.
            case R.id.iv_close:
            case R.id.btn_remove_cancel:
                FirebaseTracker.getInstance().logEventWithDeviceId("search_dialog_cancel_click");
                dismiss();
                break;
            case R.id.btn_remove:
                // The preference is written before the log and before dismiss, so it is stored
                // even though the dialog closes right after.
                LauncherPrefs.setCheckShowLauncherSearch(false);
                FirebaseTracker.getInstance().logEventWithDeviceId("search_dialog_remove_click");
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When removeListener wins, remove clicks no longer reach onClickRate: no preference
        // write, no log and no dismiss happen from this class.
        if (removeListener != null) {
            btnRemove.setOnClickListener(removeListener);
        }
    }
}
