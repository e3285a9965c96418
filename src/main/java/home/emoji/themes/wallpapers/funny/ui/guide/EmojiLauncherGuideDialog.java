/*
 * Shows a non-cancelable emoji launcher guide with a set button and a close icon, and closeDialog
 * handles both by view id. The set button logs a click, opens the default-launcher settings with
 * type 2 and dismisses. The close icon logs its own event and dismisses. newInstance must run
 * first so that show has a FragmentManager to use.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.OnClick;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.DefaultLauncherChecker;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class EmojiLauncherGuideDialog extends ProportionDialogFragment {
    public static EmojiLauncherGuideDialog newInstance(FragmentManager fm) {
        EmojiLauncherGuideDialog d = new EmojiLauncherGuideDialog();
        d.setFragmentManager(fm);
        return d;
    }

    public final EmojiLauncherGuideDialog show() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_emoji_launcher_guide_layout;
    }

    @OnClick({R.id.btn_set_launcher, R.id.iv_dialog_close})
    public void closeDialog(View v) {
        switch (v.getId()) {
            case R.id.btn_set_launcher:
                FirebaseTracker.getInstance().logEventWithDeviceId("emoji_set_click");
                // Uses type 2, the same value DayGuideDialog passes, but stores no from-guide
                // type.
                DefaultLauncherChecker.openDefaultLauncherSettings(getContext(), 2);
                dismiss();
                break;
            case R.id.iv_dialog_close:
                FirebaseTracker.getInstance().logEventWithDeviceId("emoji_close_click");
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This is assigned before super.onViewCreated runs, so any use of the flag inside that
        // call already sees false.
        this.cancelable = false;
        super.onViewCreated(view, savedInstanceState);
    }
}
