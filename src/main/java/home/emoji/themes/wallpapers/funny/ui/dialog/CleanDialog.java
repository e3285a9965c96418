/*
 * Shows a dialog whose message begins with a randomly generated size, drawn in a colour and a
 * larger font, and offers two actions. The "clean now" button starts HelloLauncherActivity in a
 * new task with EXTRA_DEEP_CLEAN set to true, posts a BoostPlaceholder event, logs a click and
 * then falls through to dismiss. The close icon only dismisses. Callers build the dialog with
 * create, may call disableCancel, and then call display, which shows it through the manager stored
 * by create.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostPlaceholder;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class CleanDialog extends ProportionDialogFragment {

    @BindView(R.id.tv_clean_dialog_size)
    TextView mCleanSizeTv;

    @BindView(R.id.tv_clean_dialog_icon)
    ImageView mCleanIconIv;

    /**
     * Only stores the manager; nothing is shown until display runs showDialog with it.
     */
    public static CleanDialog create(FragmentManager fm) {
        CleanDialog cleanDialog = new CleanDialog();
        cleanDialog.setFragmentManager(fm);
        return cleanDialog;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_clean;
    }

    public final CleanDialog display() {
        showDialog(fragmentManager);
        return this;
    }

    /**
     * Clears the inherited cancelable flag and returns this, so it can be chained between create
     * and display.
     */
    public final CleanDialog disableCancel() {
        cancelable = false;
        return this;
    }

    @OnClick({R.id.btn_clean_now, R.id.iv_close})
    public void onClickRate(View view) {
        switch (view.getId()) {
            case R.id.btn_clean_now:
                Intent intent = new Intent(getActivity(), HelloLauncherActivity.class);
                intent.putExtra("EXTRA_DEEP_CLEAN", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                EventBusHelper.post(new BoostPlaceholder());

                FirebaseTracker.getInstance().logEventWithDeviceId("dialog_uninstall_clean_click");
                // falls through: the dialog is dismissed as well
            case R.id.iv_close:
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
        // random size shown to the user, highlighted at the start of the message
        int sizeInteger = 1 + (int) (Math.random() * 20);
        int sizeFloat = (int) (Math.random() * 10);

        // Both spans below cover indexes 0 to sizeStr.length(), which assumes the content format
        // puts sizeStr first; if it sits elsewhere, the styling falls on the wrong characters.
        String sizeStr = DensityUtils.getString(R.string.clean_dialog_size_format, sizeInteger, sizeFloat);

        String content = DensityUtils.getString(R.string.clean_dialog_content_size, sizeStr);
        SpannableString sp = new SpannableString(content);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc80c")), 0, sizeStr.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // This converts 22 sp to pixels with the system scaledDensity, and dip=false tells
        // AbsoluteSizeSpan that the value is already in pixels; at a scaledDensity of 3.0 this
        // gives 66 px.
        sp.setSpan(new AbsoluteSizeSpan((int) (22 * Resources.getSystem().getDisplayMetrics().scaledDensity),
                false), 0, sizeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCleanSizeTv.setText(sp);

        // The show event is logged each time the view is created, not only on the first display.
        FirebaseTracker.getInstance().logEventWithDeviceId("dialog_uninstall_show");
    }
}
