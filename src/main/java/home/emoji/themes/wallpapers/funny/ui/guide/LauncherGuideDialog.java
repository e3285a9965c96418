/*
 * Shows the main bottom guide dialog that asks the user to set this app as the default launcher.
 * onCreate applies a no-title dimmed style. onViewCreated sets the fonts and loads one of two GIF
 * drawables, chosen by GuideHelper, into the image view. The set-up button sets the
 * check-again-guide flag, opens the default-launcher settings with type 0, records type 0 as the
 * source guide, logs the click and dismisses. newInstance must be called before show, because show
 * uses the stored FragmentManager.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.base.BottomDialogFragment;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.StatisticsPrefs;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.DefaultLauncherChecker;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.GuideHelper;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class LauncherGuideDialog extends BottomDialogFragment {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_content)
    TextView mContentTv;
    @BindView(R.id.iv_guide)
    ImageView mGuideIv;

    public static LauncherGuideDialog newInstance(FragmentManager fm) {
        LauncherGuideDialog d = new LauncherGuideDialog();
        d.setFragmentManager(fm);
        return d;
    }

    public final LauncherGuideDialog show() {
        FirebaseTracker.getInstance().logEventWithDeviceId("guide_gialog_show");
        showDialog(fragmentManager);
        return this;
    }

    /**
     * Clears the inherited cancelable flag. Unlike the enable method of DefLauncherGuideDialog,
     * this returns nothing and cannot be chained.
     */
    public final void disable() {
        cancelable = false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_guide_launcher;
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        FirebaseTracker.getInstance().logEventWithDeviceId("guide_dialog_close_click");
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate because a DialogFragment style only takes effect if it is set before
        // the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog_with_dim);
    }

    @OnClick(R.id.btn_set_up)
    public void onSetup(View v) {
        AppSettings.setCheckAgainGuide(true);
        DefaultLauncherChecker.openDefaultLauncherSettings(getContext(), 0);

        StatisticsPrefs.setFromGuideType(0);

        // The first-button event is logged only while the flag is set; after the flag is cleared,
        // only the set-click event below is logged.
        if (StatisticsPrefs.isGuideDialogBtnSet()) {
            StatisticsPrefs.clearGuideDialogBtnSet();
            FirebaseTracker.getInstance().logEventWithDeviceId("guide_dialog_first_button_click");
        }
        FirebaseTracker.getInstance().logEventWithDeviceId("guide_dialog_set_click");

        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleTv.setTypeface(DensityUtils.getTypeface("fonts/Avenir-Heavy-05.ttf"));
        mContentTv.setTypeface(DensityUtils.getTypeface("fonts/Avenir-Roman-12.ttf"));

        // Picks the GIF by launcher type. The cast assumes Glide.with returns the app's
        // WallpaperRequestManager, which provides loadResource.
        if (GuideHelper.isLauncherType1(getContext())) {
            ((WallpaperRequestManager) Glide.with(getContext())).loadResource(Integer
                .valueOf(R.drawable.gif_launcher_guide_type_1)).into(mGuideIv);
        } else {
            ((WallpaperRequestManager) Glide.with(getContext())).loadResource(Integer
                .valueOf(R.drawable.gif_launcher_guide_type_2)).into(mGuideIv);
        }
    }
}
