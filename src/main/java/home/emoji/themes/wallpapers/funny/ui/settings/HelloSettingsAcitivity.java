/*
 * Settings screen where the user toggles the default-launcher and quick-tool switches, opens
 * sub-settings, rates, shares, sends feedback, reads the terms and checks for updates. Row taps
 * arrive in onClick, which for the two switch rows only flips the switch. The switch change then
 * reaches onCheckedChanged, which does the real work, so tapping the row and tapping the switch
 * behave the same. The tool state is stored in AppSettings and broadcast as a ToggleState event.
 * onStart refreshes the version label and the launcher row each time the screen becomes visible,
 * and onReceive handles the string reply to an update check.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseActivity;
import home.emoji.themes.wallpapers.funny.base.navigation.ActivityLauncher;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;
import home.emoji.themes.wallpapers.funny.util.MarketUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.model.update.UpdateModel;
import home.emoji.themes.wallpapers.funny.search.DesktopSearchSettingsActivity;
import home.emoji.themes.wallpapers.funny.ui.boost.model.ToggleState;
import home.emoji.themes.wallpapers.funny.ui.guide.AgainGuideDialog;
import home.emoji.themes.wallpapers.funny.ui.guide.LauncherGuideDialog;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.GuideHelper;

import java.util.Locale;

/**
 * 设置
 */
public class HelloSettingsAcitivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.switch_settings_default_launcher)
    SwitchCompat mSettingLauncherSwitch;
    @BindView(R.id.switch_settings_tool)
    SwitchCompat mSettingToolSwitch;
    @BindView(R.id.layout_desktop_home)
    View mSettingHomeLayout;
    @BindView(R.id.line_desktop_home)
    View mSettingHomeLine;

    @BindView(R.id.tv_current_version_name)
    TextView mVersionNameTv;


    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_hello_settings;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // The toolbar is made the action bar only when it was found, and the up arrow is enabled
        // on whatever action bar then exists.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The tool switch is restored from the stored setting before the listeners below are
        // attached, so restoring it neither writes the setting back nor posts a ToggleState event.
        mSettingToolSwitch.setChecked(AppSettings.isToolOpen());
        
        // The launcher switch is not restored here; its state is set by refreshLauncherState from
        // onStart.
        mSettingLauncherSwitch.setOnCheckedChangeListener(this);
        mSettingToolSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for both switches, whether the user flips them directly or onClick and
        // refreshLauncherState call setChecked. CompoundButton only notifies when the checked
        // state actually changes.
        switch (buttonView.getId()) {
            case R.id.switch_settings_default_launcher:
                // Only turning the launcher switch on does anything: it opens the launcher guide
                // with a HelloSettingsListener around this activity as its dismiss listener.
                // Turning it off, as refreshLauncherState does, is ignored.
                if (isChecked) {
                    // 弹出设置默认桌面的引导
                    LauncherGuideDialog launcherGuideDialog = LauncherGuideDialog.newInstance(getSupportFragmentManager());
                    launcherGuideDialog.dismissListener = new HelloSettingsListener(this);
                    launcherGuideDialog.show();
                }
                break;
            case R.id.switch_settings_tool:
                // The setting is saved before the event is posted. For example, switching off
                // stores false and then posts ToggleState(false).
                AppSettings.setToolOpen(isChecked);
                EventBusHelper.post(new ToggleState(isChecked));
                break;
        }
    }

    /**
     * ButterKnife sends taps on the ten listed rows here. Any other id falls to default and does
     * nothing.
     */
    @OnClick({R.id.layout_desktop_home, R.id.layout_desktop_share, R.id.layout_desktop_rate, R.id.layout_desktop_update, R.id.layout_desktop_feedback,
            R.id.layout_desktop_search_settings, R.id.layout_desktop_exterior, R.id.layout_desktop_tool, R.id.layout_desktop_userprivacy, R.id.layout_desktop_privacy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_desktop_home:
                // 桌面
                if (mSettingLauncherSwitch.isChecked()) {
                    mSettingLauncherSwitch.setChecked(false);
                } else {
                    mSettingLauncherSwitch.setChecked(true);
                }
                break;
            case R.id.layout_desktop_search_settings:
                // 桌面搜索
                ActivityLauncher.startActivity(this, DesktopSearchSettingsActivity.class, null);
                break;
            case R.id.layout_desktop_tool:
                // 快捷工具
                if (mSettingToolSwitch.isChecked()) {
                    FirebaseTracker.getInstance().logEventWithDeviceId("toolbar_close");
                    mSettingToolSwitch.setChecked(false);
                } else {
                    mSettingToolSwitch.setChecked(true);
                }
                break;
            case R.id.layout_desktop_exterior:
                // 外观
                ActivityLauncher.startActivity(this, AppearanceActivity.class, null);
                break;
            case R.id.layout_desktop_update:
                // 检查更新
                EventBusHelper.post("EVENT_UPDATE_CHECK_UN_SHOW_DIALOG");
                break;
            case R.id.layout_desktop_rate:
                MarketUtils.openAppStore("", "home.emoji.themes.wallpapers.funny");
                break;
            case R.id.layout_desktop_privacy:
                // 隐私条款
                Navigator.openWeb(this, "https://launcher.example/privacy");
                break;
            case R.id.layout_desktop_userprivacy:
                // 用户条款服务
                Navigator.openWeb(this, "https://launcher.example/terms");
                break;
            case R.id.layout_desktop_feedback:
                // 邮件
                try {
                    // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps, and the
                    // recipient, subject and body go in extras. If no app can handle it,
                    // startActivity throws ActivityNotFoundException and a toast is shown instead.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    String feedbackMailTemplate = "DeviceModel:%1$s\r\nSystemVersion:%2$s\r\n-------------------\r\n";
                    String feedbackTemplate = "[Hello Launcher] Version %1$s";
                    // Locale.ENGLISH keeps the formatted text the same whatever the device locale.
                    // The body carries the device model and Android release, and the subject
                    // carries the fixed version name.
                    String mailContent = String.format(Locale.ENGLISH, feedbackMailTemplate, Build.MODEL, Build.VERSION.RELEASE);
                    String mailSubject = String.format(Locale.ENGLISH, feedbackTemplate, "1.8.1");
                    intent.putExtra(Intent.EXTRA_SUBJECT, TextUtils.isEmpty(mailSubject) ? "" : mailSubject);
                    intent.putExtra(Intent.EXTRA_TEXT, mailContent);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@launcher.example"});
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(this, getString(R.string.no_email_installed), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_desktop_share:
                // 分享
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.lean_launcher_app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://launcher.example/download");
                // createChooser shows the app picker every time instead of reusing a remembered
                // share target.
                Intent shareChooserIntent = Intent.createChooser(shareIntent, getString(R.string.settings_title_share));
                shareChooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(shareChooserIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 接收eventbus的消息
     *
     * @param receive 消息内容
     */
    @Subscribe
    public void onReceive(String receive) {
        // Every other string on the bus is ignored; only the config-success message leads to the
        // update decision.
        if (TextUtils.equals(receive, "EVENT_SETTING_UPDATE_CONFIG_SUCCESS")) {
            // 拿到了更新配置
            UpdateModel model = AppSettings.getUpdateConfig();
            if (ValueChecks.isValid(model)) {
                // An update is assumed only when the stored latestVersion is above 21. For
                // example, 22 opens the store, while 21 or lower shows the up-to-date toast. An
                // invalid model does nothing.
                if (model.latestVersion > 21) {
                    // 有更新
                    if (TextUtils.isEmpty(model.path)) {
                        MarketUtils.openAppStore("", "home.emoji.themes.wallpapers.funny");
                    } else {
                        MarketUtils.openAppStore("", model.path);
                    }
                } else {
                    // 已是最新版本
                    Toast.makeText(this, R.string.settings_update_the_latest, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 是否开启设置的桌面选项
     *
     * @param isFirst 为 true 时可弹出再次引导
     */
    public final void refreshLauncherState(boolean isFirst) {
        // When this app is already the default launcher, the launcher row and its divider are
        // hidden. Otherwise they are shown and the switch is forced off to match the real state.
        if (GuideHelper.isDefaultLauncherSet(this)) {
            // 已经是默认桌面
            mSettingHomeLayout.setVisibility(View.GONE);
            mSettingHomeLine.setVisibility(View.GONE);
        } else {
            // 不是默认桌面
            mSettingHomeLayout.setVisibility(View.VISIBLE);
            mSettingHomeLine.setVisibility(View.VISIBLE);
            // Unchecking fires onCheckedChanged with false, which takes no action, so this does
            // not reopen the guide.
            mSettingLauncherSwitch.setChecked(false);
            // The again-guide shows at most once, because its flag is cleared before the dialog
            // opens, and only when the caller passes isFirst.
            if (AppSettings.isCheckAgainGuide() && isFirst) {
                // 再次引导
                AppSettings.setCheckAgainGuide(false);
                AgainGuideDialog dialog = AgainGuideDialog.newInstance(getSupportFragmentManager());
                dialog.showDialog();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen checks again whether this app is the
        // default launcher. isFirst is always true here, so the again-guide can appear whenever
        // its flag is still set.
        mVersionNameTv.setText(DensityUtils.getString(R.string.settings_title_update_version_name, "1.8.1"));
        refreshLauncherState(true);
    }
}
