/*
 * Settings screen for launcher appearance: icon-label and round-icon switches, desktop grid size,
 * and the choice of installed icon packs. initPresenter snapshots the saved preferences and builds
 * the icon-pack list, and initView fills the widgets from LauncherPrefs. onStop writes back only
 * the values that differ from the snapshot, and raises a recreate counter when the grid changed.
 * DesktopLayoutDialog reports a new grid through an Otto string event handled by onReceive. A
 * finished theme apply arrives through ThemeNotifier calling update, which posts applyDoneTask to
 * show a toast, hide the progress view and finish the activity.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hello.launcher.Utilities;
import com.squareup.otto.Subscribe;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ads.InterstitialManager;
import home.emoji.themes.wallpapers.funny.base.BaseActivity;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.iconconfig.AppIcons;
import home.emoji.themes.wallpapers.funny.broadcast.ThemeNotifier;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.apply.ThemeLauncher;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally.MainThread;
import home.emoji.themes.wallpapers.funny.util.PackageUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class AppearanceActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, Observer {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.switch_exterior_font)
  SwitchCompat mIconTextSwitch;
  @BindView(R.id.switch_launcher_round)
  SwitchCompat mLauncherRoundSwitch;
  @BindView(R.id.tv_appearance_launcher_layout)
  TextView mLauncherLayoutType;
  @BindView(R.id.tv_appearance_iconpack_name)
  TextView mIconpackName;
  @BindView(R.id.tv_wallpaper_progress)
  TextView mWallpaperProTv;
  @BindView(R.id.dialog_progress)
  View mProgressView;

  /**
   * Snapshots of the persisted values, updated in onStop so each change is written once.
   * layoutSaved must be non-null by the time onStop runs, because equals is called on it.
   */
  private boolean roundSaved;
  private boolean iconTextSaved;
  String iconpackPackage;
  private String layoutSaved;

  DesktopLayoutDialog layoutDialog;

  /**
   * Back presses are ignored while this is false; applyDoneTask sets it back to true after a theme
   * apply succeeds.
   */
  boolean backAllowed = true;

  /**
   * Filled once in initPresenter. Each new IconpackDialog receives a copy through addAll, so
   * clearing the dialog's list leaves this one untouched.
   */
  ArrayList<ThemeModel> iconPacks = new ArrayList<>();

  @Override
  protected final int getLayoutId() {
    return R.layout.activity_appearance;
  }

  @Override
  protected final void initPresenter() {
    roundSaved = LauncherPrefs.isLauncherRound();
    iconTextSaved = LauncherPrefs.isShowBottomText();
    iconpackPackage = LauncherPrefs.getIconPackageName();
    layoutSaved = LauncherPrefs.getDesktopLayoutType();
    iconPacks.clear();
    iconPacks.addAll(getIconPackList());
    // Registered here and removed in onDestroy, so update can only arrive while the activity
    // exists.
    ThemeNotifier.getInstance(this).addObserver(this);
  }

  @Override
  protected final void initView() {
    if (mToolbar != null) {
      setSupportActionBar(mToolbar);
    }
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Each switch is set before its listener is attached, so the initial setChecked does not reach
    // onCheckedChanged.
    boolean isTextShown = LauncherPrefs.isShowBottomText();
    mIconTextSwitch.setChecked(isTextShown);
    mIconTextSwitch.setOnCheckedChangeListener(this);

    boolean checkLauncherRound = LauncherPrefs.isLauncherRound();
    mLauncherRoundSwitch.setChecked(checkLauncherRound);
    mLauncherRoundSwitch.setOnCheckedChangeListener(this);

    String local = LauncherPrefs.getDesktopLayoutType();
    mLauncherLayoutType.setText(local);

    mIconpackName.setText(LauncherPrefs.getIconPackageName());
    // One dialog instance is kept for the activity's lifetime, so onStop and onReceive read the
    // choice made in it through getSelectedLayout.
    layoutDialog = DesktopLayoutDialog.newInstance(getSupportFragmentManager());
    layoutDialog.disableCancel();
  }

  @Override
  protected final void initData() {
    InterstitialManager.getInstance().showAd(getApplicationContext(), R.array
        .launcher_settings_interstitial, AppSettings.getAdsConfig().launcherSettingsFrequency);
  }

  /**
   * markShown runs on every finish, including the one in applyDoneTask.
   */
  @Override
  public void finish() {
    super.finish();
    InterstitialManager.getInstance();
    InterstitialManager.markShown(R.array.launcher_settings_interstitial);
  }

  @Override
  public void onBackPressed() {
    if (backAllowed) {
      super.onBackPressed();
    }
  }

  /**
   * Empty on purpose: switch changes are saved only by onStop, which compares them with the
   * snapshots.
   */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
  }

  @OnClick({R.id.layout_exterior_lens, R.id.layout_exterior_layout,
      R.id.layout_exterior_iconpack, R.id.layout_launcher_round, R.id.layout_exterior_font})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.layout_exterior_lens:
        startActivity(new Intent(AppearanceActivity.this, IconAndFontActivity.class));
        FirebaseTracker.getInstance().logEvent("iconshapelabelcolor_click");
        break;

      case R.id.layout_exterior_layout:
        // A new listener is attached on every click and replaces the previous one on the shared
        // dialog.
        layoutDialog.dismissListener = new AppearanceSaveListener(this);
        layoutDialog.showWithTracking();
        FirebaseTracker.getInstance().logEvent("desktopgrid_click");

        break;

      case R.id.layout_exterior_iconpack:
        IconpackDialog dialog = IconpackDialog
            .newInstance(getSupportFragmentManager());
        ArrayList<ThemeModel> themeModels = iconPacks;
        dialog.diyItems.clear();
        dialog.diyItems.addAll(themeModels);
        dialog.dismissListener = new ApplyThemeListener(this);
        dialog.disableCancel();
        dialog.show11();
        FirebaseTracker.getInstance().logEvent("iconpack_click");
        break;
      // Tapping a row toggles its switch, so the row and the switch stay in step. Only the font
      // row logs an event.
      case R.id.layout_launcher_round:
        mLauncherRoundSwitch.setChecked(!mLauncherRoundSwitch.isChecked());
        break;
      case R.id.layout_exterior_font:
        mIconTextSwitch.setChecked(!mIconTextSwitch.isChecked());
        FirebaseTracker.getInstance().logEvent("docklabel_click");
        break;
      default:
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Utilities.createShortCut(this, R.string.title_appearance_settings, R.mipmap.ic_desktopsetting, "ic_desktopsetting");
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    ThemeNotifier.getInstance(this).deleteObserver(this);
    super.onDestroy();
  }

  /**
   * On the refresh event, the grid label is read from the dialog's current choice and the icon
   * pack name from LauncherPrefs. Any other string is ignored.
   */
  @Subscribe
  public void onReceive(String event) {
    if (ValueChecks.isEqual(event, "EVENT_REFRESH_APPEARANCE_ACTIVITY")) {
      mLauncherLayoutType.setText(layoutDialog.getSelectedLayout());
      mIconpackName.setText(LauncherPrefs.getIconPackageName());
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Only a grid change counts toward changed. Switch changes are persisted but do not raise the
    // recreate counter. Example: moving from "4 x 4" to "5 x 6" sets layoutSaved to "5 x 6" and
    // raises the counter by one; a second stop with no further change adds nothing.
    int changed = 0;
    if (roundSaved != mLauncherRoundSwitch.isChecked()) {
      LauncherPrefs.setRoundIconSelected(mLauncherRoundSwitch.isChecked());
      roundSaved = mLauncherRoundSwitch.isChecked();
    }
    if (iconTextSaved != mIconTextSwitch.isChecked()) {
      LauncherPrefs.setShowBottomText(mIconTextSwitch.isChecked());
      iconTextSaved = mIconTextSwitch.isChecked();
    }

    if (!layoutSaved.equals(layoutDialog.getSelectedLayout())) {
      layoutSaved = layoutDialog.getSelectedLayout();
      changed += 1;
    }

    if (changed > 0) {
      LauncherPrefs.setRecreateLauncher(LauncherPrefs.getRecreateLauncher() + 1);
    }
  }

  @Override
  public void update(Observable o, Object arg) {
    // Ignores notices from any other Observable and any argument that is not a String.
    if (!(o instanceof ThemeNotifier) || !(arg instanceof String)) {
      return;
    }
    if ("home.emoji.themes.wallpapers.funny.apply.theme.success".equals((String) arg)) {
      // Any applyDoneTask still queued on the main handler is dropped before it is scheduled
      // again, so repeated success notices do not stack there.
      MainThread.HandlerHolder.getHandler().removeCallbacks(applyDoneTask);
      MainThread.runOnMainThread(applyDoneTask);
    }
  }

  /**
   * Touches views and shows a toast, so it runs through MainThread. It re-enables back, posts
   * EVENT_THEME_APPLY_NOTIFY and finishes, and finishing also marks the interstitial as shown.
   */
  private Runnable applyDoneTask = new Runnable() {
    @Override
    public void run() {
      Toast.makeText(AppearanceActivity.this, getString(R.string.theme_apply_success),
          Toast.LENGTH_SHORT).show();
      mProgressView.setVisibility(View.GONE);
      backAllowed = true;
      EventBusHelper.post("EVENT_THEME_APPLY_NOTIFY");
      finish();
    }
  };

  /**
   * Scans non-system packages. A package that can resolve an activity under that fixed class name
   * becomes a pack with isSame false, and its icon service is started if AppIcons has no file for
   * it yet. Otherwise, a package that AppIcons recognizes as a theme becomes a pack with isSame
   * true. Both kinds use type 1, and a package matching both checks is added only once, by the
   * first.
   */
  private ArrayList<ThemeModel> getIconPackList() {
    ArrayList<ThemeModel> list = new ArrayList<>();
    for (String packageName : PackageUtils.getNonSystemPackages()) {
      if (PackageUtils.canResolveActivity(this, packageName,
          "com.funny.emoji.themes.DifActivity")) {
        ThemeModel model = new ThemeModel();
        model.type = 1;
        model.packageName = packageName;
        model.isSame = false;
        list.add(model);
        if (!AppIcons.hasFile(this, packageName)) {
          ThemeLauncher.initIconService(this, packageName);
        }
      } else if (AppIcons.isThemePackage(packageName)) {
        ThemeModel model = new ThemeModel();
        model.type = 1;
        model.packageName = packageName;
        model.isSame = true;
        list.add(model);
      }
    }
    return list;
  }
}
