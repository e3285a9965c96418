/*
 * Shows a single-button rating dialog. The start button opens the store listing for the package id
 * "home.emoji.themes.wallpapers.funny" with an empty first argument, runs confirmListener if one
 * is set, and then dismisses.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.util.MarketUtils;

public class RateDialog extends ProportionDialogFragment {

    /**
     * Optional; when set, it receives the same clicked view after the store has been opened.
     */
    private View.OnClickListener confirmListener;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_rate;
    }

    @OnClick(R.id.btn_start)
    public void onClickRate(View view) {
        // The store is opened before the listener runs and before dismiss, so the dialog closes
        // last.
        MarketUtils.openAppStore("", "home.emoji.themes.wallpapers.funny");
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
