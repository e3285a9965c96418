/*
 * Host activity whose only job is to show one dialog chosen by an integer type from the launching
 * intent. initPresenter reads the type and a default-launcher origin from the extras, then
 * initView switches on the type and builds the matching dialog from the support fragment manager.
 * Most branches set the dialog's dismissListener to finish, so closing the dialog closes the
 * activity, while unknown types and an update check with nothing newer finish at once. Type 8 also
 * registers this activity as the dialog's dismissCallback, and onDismissed then opens a loading
 * dialog.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;


import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseActivity;
import home.emoji.themes.wallpapers.funny.data.model.update.UpdateModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.StatisticsPrefs;
import home.emoji.themes.wallpapers.funny.ui.dialog.CleanDialog;
import home.emoji.themes.wallpapers.funny.ui.dialog.LauncherGradeDialog;
import home.emoji.themes.wallpapers.funny.ui.dialog.NewThemeGuideDialog;
import home.emoji.themes.wallpapers.funny.ui.dialog.RemoveSearchBarDialog;
import home.emoji.themes.wallpapers.funny.ui.dialog.ThemeApplyLoadingDialog;
import home.emoji.themes.wallpapers.funny.ui.dialog.ThemeUninstallDialog;
import home.emoji.themes.wallpapers.funny.ui.dialog.UndoTimeoutConsumer;
import home.emoji.themes.wallpapers.funny.ui.dialog.UpdateDialog;
import home.emoji.themes.wallpapers.funny.ui.dialog.WallpaperUndoDialog;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Transparent host activity that shows the dialog selected by the "EXTRA_TRANSPARENT_TYPE" extra.
 */
public class TransparentActivity extends BaseActivity implements NewThemeGuideDialog.DismissListener {

    /**
     * Keeps -1 if the intent is null.
     */
    private int showType = -1;
    /**
     * Handed to DefLauncherGuideDialog as its mode for type 9.
     */
    private int defLauncherOrigin = -1;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_transparent;
    }

    @Override
    protected final void initPresenter() {
        if (ValueChecks.isNotNull(getIntent())) {
            // Missing extras read as 0, so an intent without a type shows the launcher guide
            // dialog of case 0.
            showType = getIntent().getIntExtra("EXTRA_TRANSPARENT_TYPE", 0);
            defLauncherOrigin = getIntent().getIntExtra("EXTRA_TRANSPARENT_DEF_LAUNCHER_ORIGIN", 0);
        }
    }

    @Override
    protected final void initView() {
        // Depends on showType having already been read in initPresenter.
        switch (showType) {
            case 0:
                LauncherGuideDialog dialog = LauncherGuideDialog.newInstance(getSupportFragmentManager());
                // Method reference to finish, so when the dialog invokes its dismiss listener this
                // activity closes too.
                dialog.dismissListener = this::finish;
                dialog.disable();
                dialog.setCancelable(false);
                dialog.showDialog();
                // The first-show flag is cleared as soon as it is seen, so this event is logged
                // once; cases 1 and 2 do the same with their own flags.
                if (StatisticsPrefs.isGuideDialogFirst1()) {
                    StatisticsPrefs.clearGuideDialogFirst1();
                    FirebaseTracker.getInstance().logEventWithDeviceId("guide_dialog_first_show");
                }
                break;
            case 1:
                AgainGuideDialog againGuideDialog = AgainGuideDialog.newInstance(getSupportFragmentManager());
                againGuideDialog.dismissListener = this::finish;
                againGuideDialog.showDialog();
                if (StatisticsPrefs.isGuideDialogFirst2()) {
                    FirebaseTracker.getInstance().logEventWithDeviceId("tryagain_dialog_first_show");
                    StatisticsPrefs.clearGuideDialogFirst2();
                }
                break;
            case 2:
                final DayGuideDialog dayGuideDialog = DayGuideDialog.newInstance(getSupportFragmentManager());
                dayGuideDialog.dismissListener = this::finish;
                dayGuideDialog.showDialog();
                if (StatisticsPrefs.isGuideDialogFirst3()) {
                    StatisticsPrefs.clearGuideDialogFirst3();
                    FirebaseTracker.getInstance().logEventWithDeviceId("recall_dialog_first_show");
                }
                break;
            case 3:
                UpdateModel updateModel = AppSettings.getUpdateConfig();
                if (ValueChecks.isNotNull(updateModel)) {
                    // Shows an update only when latestVersion exceeds 21, and makes it forced and
                    // not dismissable when forceVersion exceeds 21 too. For example, latest 23
                    // with force 20 gives an optional dialog, latest 23 with force 22 a forced
                    // one, and latest 21 finishes.
                    if (updateModel.latestVersion > 21) {
                        if (updateModel.forceVersion > 21) {
                            UpdateDialog updateDialog = UpdateDialog.newInstance(getSupportFragmentManager());
                            updateDialog.setDismissable(false);
                            updateDialog.updateInfo = updateModel;
                            updateDialog.forceUpdate = true;
                            updateDialog.dismissListener = this::finish;
                            updateDialog.showDialog();
                        } else {
                            UpdateDialog updateDialog = UpdateDialog.newInstance(getSupportFragmentManager());
                            updateDialog.setDismissable(true);
                            updateDialog.updateInfo = updateModel;
                            updateDialog.forceUpdate = false;
                            updateDialog.dismissListener = this::finish;
                            updateDialog.showDialog();
                        }
                    } else {
                        // Config present but nothing newer than 21; like the null-config branch
                        // below, this finishes at once so the activity does not stay open with
                        // nothing shown.
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case 4:
                CleanDialog cleanDialog = CleanDialog.create(getSupportFragmentManager());
                cleanDialog.disableCancel();
                cleanDialog.dismissListener = this::finish;
                cleanDialog.showDialog();
                break;
            case 5:
                ThemeUninstallDialog themeUninstallDialog = ThemeUninstallDialog.newInstance(getSupportFragmentManager());
                themeUninstallDialog.dismissListener = this::finish;
                themeUninstallDialog.showDialog();
                break;
            case 6:
                WallpaperUndoDialog undoDialog = WallpaperUndoDialog.newInstance(getSupportFragmentManager());
                undoDialog.dismissListener = this::finish;
                undoDialog.setMode(DeviceUtils.dpToPx(50));
                undoDialog.setAutoDismiss();
                // One-second ticks are delivered on the main thread to UndoTimeoutConsumer; the
                // subscription is stored on the dialog, the only place this code keeps it.
                undoDialog.disposable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new UndoTimeoutConsumer(undoDialog));
                undoDialog.showUndoBar();
                break;
            case 7:
                ThemeGuideDialog themeGuideDialog = ThemeGuideDialog.newInstance(getSupportFragmentManager());
                themeGuideDialog.dismissListener = TransparentActivity.this::finish;
                themeGuideDialog.showDialog();
                break;
            case 8:
                NewThemeGuideDialog newThemeGuideDialog = NewThemeGuideDialog.create(getSupportFragmentManager());
                newThemeGuideDialog.dismissListener = TransparentActivity.this::finish;
                newThemeGuideDialog.disableCancel();
                // Besides finish as dismiss listener, this activity is registered as
                // dismissCallback, which is how onDismissed is reached.
                newThemeGuideDialog.dismissCallback = TransparentActivity.this;
                newThemeGuideDialog.showDialog();
                break;
            case 9:
                DefLauncherGuideDialog defLauncherGuideDialog = DefLauncherGuideDialog.newInstance(getSupportFragmentManager());
                // For origin 3 no dismiss listener is set here, so dismissing this dialog does not
                // finish the activity through it.
                if (defLauncherOrigin != 3) {
                    defLauncherGuideDialog.dismissListener = TransparentActivity.this::finish;
                }
                defLauncherGuideDialog.enable();
                defLauncherGuideDialog.mode = defLauncherOrigin;
                defLauncherGuideDialog.showDialog();
                break;
            case 10:
                LauncherGradeDialog gradeDialog = LauncherGradeDialog.create(getSupportFragmentManager());
                gradeDialog.dismissListener = TransparentActivity.this::finish;
                gradeDialog.showDialog();
                break;
            case 11:
                RemoveSearchBarDialog searchBarDialog = RemoveSearchBarDialog.create(getSupportFragmentManager());
                searchBarDialog.dismissListener = TransparentActivity.this::finish;
                searchBarDialog.showDialog();
                break;
            case 12:
                // Logged on every show, before the dialog is created, unlike the first-show-only
                // events above.
                FirebaseTracker.getInstance().logEventWithDeviceId("emoji_setdefault_show");
                EmojiLauncherGuideDialog eDialog = EmojiLauncherGuideDialog.newInstance(getSupportFragmentManager());
                eDialog.dismissListener = TransparentActivity.this::finish;
                eDialog.showDialog();
                break;
            default:
                // Unknown types, including the -1 left by a null intent, show nothing and close
                // the activity.
                finish();
                break;
        }
    }

    /**
     * Nothing to load; all work is done in initPresenter and initView.
     */
    @Override
    protected final void initData() {

    }

    /**
     * Called when the new theme guide dialog is dismissed.
     */
    @Override
    public final void onDismissed() {
        // The loading dialog takes over from the guide dialog, and its dismiss listener is what
        // finishes the activity on this path.
        ThemeApplyLoadingDialog loadingDialog = ThemeApplyLoadingDialog.newInstance(getSupportFragmentManager());
        loadingDialog.disableCancel();
        loadingDialog.dismissListener = this::finish;
        loadingDialog.showDialog();
    }

}
