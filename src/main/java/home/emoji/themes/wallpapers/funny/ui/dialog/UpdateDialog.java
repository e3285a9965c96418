/*
 * Shows an update prompt that takes its text from updateInfo and hides its later button when
 * forceUpdate is true. Both fields are public and are read when the view is created, so they must
 * be set before that. The update-now button opens the store and then, like the later button,
 * dismisses the dialog.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.data.model.update.UpdateModel;
import home.emoji.themes.wallpapers.funny.util.MarketUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

/**
 * 升级弹窗
 */

public class UpdateDialog extends ProportionDialogFragment {

    @BindView(R.id.tv_update_content) TextView mUpdateContentTv;
    @BindView(R.id.btn_update_now) TextView mUpdateNowBtn;
    @BindView(R.id.btn_update_later) TextView mUpdateLaterBtn;

    public UpdateModel updateInfo;
    public boolean forceUpdate = false;

    public static UpdateDialog newInstance(FragmentManager fragmentManager) {
        UpdateDialog dialog = new UpdateDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    @Override public int getLayoutId() {
        return R.layout.dialog_update;
    }

    public UpdateDialog showDialog() {
        showDialog(fragmentManager);
        return this;
    }

    /**
     * Only sets the inherited cancelable flag; it does not touch forceUpdate or the later button.
     */
    public UpdateDialog setDismissable(boolean dismissable) {
        cancelable = dismissable;
        return this;
    }

    @OnClick({ R.id.btn_update_now, R.id.btn_update_later }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update_now:
                // A null or invalid model, or an empty path, falls back to the app's own package
                // name; otherwise path is passed as given.
                if (!ValueChecks.isValid(updateInfo) || TextUtils.isEmpty(updateInfo.path)) {
                    MarketUtils.openAppStore("", "home.emoji.themes.wallpapers.funny");
                } else {
                    MarketUtils.openAppStore("", updateInfo.path);
                }
                FirebaseTracker.getInstance().logEventWithDeviceId("dialog_update_click");
            // Update-now has no break, so it falls through here and dismisses after opening the
            // store and logging.
            case R.id.btn_update_later:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FirebaseTracker.getInstance().logEventWithDeviceId("dialog_update_show");
        // The underline flag is added to the existing paint flags.
        mUpdateLaterBtn.getPaint().setFlags(mUpdateLaterBtn.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Without a valid model, the content view keeps whatever text the layout gives it.
        if (ValueChecks.isValid(updateInfo)) {
            mUpdateContentTv.setText(updateInfo.content);
        }
        //强更新，则不显示'稍后'按钮
        if (forceUpdate) {
            mUpdateLaterBtn.setVisibility(View.GONE);
        } else {
            // Both states are set explicitly, so visibility always matches forceUpdate at view
            // creation.
            mUpdateLaterBtn.setVisibility(View.VISIBLE);
        }
    }
}
