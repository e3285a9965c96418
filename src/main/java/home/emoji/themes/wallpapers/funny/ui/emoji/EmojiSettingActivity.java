/*
 * Settings screen for emoji. It shows a toggle for new emoji reminders backed by LauncherPrefs and
 * two rows that open a prefilled email, one for reporting an emoji and one for submitting a
 * design. It has no presenter and loads no data.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseActivity;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.util.EmailSender;

public class EmojiSettingActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar mToolBar;
  @BindView(R.id.layout_design)
  RelativeLayout mDesignLayout;
  @BindView(R.id.layout_report)
  RelativeLayout mReportLayout;
  @BindView(R.id.tv_reminder_description)
  TextView mReminderDescript;
  @BindView(R.id.switch_newEmoji_reminder)
  SwitchCompat mSwitch;

  @Override
  protected final int getLayoutId() {
    return R.layout.activity_emoji_setting;
  }

  /**
   * No presenter is created; all state comes straight from LauncherPrefs.
   */
  @Override
  protected final void initPresenter() {

  }

  @Override
  protected final void initView() {
    // Toolbar
    if (mToolBar != null) {
      // The toolbar becomes the action bar only when it is bound; the back arrow is set only if an
      // action bar exists afterwards.
      setSupportActionBar(mToolBar);
    }
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Setting
    mSwitch.setChecked(LauncherPrefs.isNewEmojiRemind());
    // The listener is attached after the stored value is applied, so the initial setChecked does
    // not write the same value back to preferences.
    mSwitch.setOnCheckedChangeListener(ReminderCheckedListener.INSTANCE);
  }

  @OnClick({R.id.layout_report, R.id.layout_design})
  public void click(View view) {
    // Both rows share this handler and are told apart by view id; any other id does nothing.
    switch (view.getId()) {
      case R.id.layout_report:
        String reportBody = "Hi, we are sorry for your trouble. Please upload the violation emoji " +
            "and provide the following messages. Once verified, we will remove the work and " +
            "contact you as soon as possible.\n" +
            "Reporter Name:\n" +
            "WhatsApp(or Facebook):";
        // The report body asks for a reporter name and a contact account, sent to the same contact
        // address as the design branch.
        EmailSender.sendEmail(this, "contact@mail.example", reportBody);
        break;
      case R.id.layout_design:
        String designBody = "Thanks so much for contacting us. We are excited to share your " +
            "ideas. Please upload your emoji works(png/jpg/gif） and provide the following " +
            "messages. Once your work is adopted, we will update in the app and contact you " +
            "as soon as possible.\n" +
            "Designer Name:\n" +
            "WhatsApp(or Facebook):\n" +
            "The topic of the emoji:\n" +
            "Summary of the work:";
        EmailSender.sendEmail(this, "contact@mail.example", designBody);
        break;
      default:

        break;
    }
  }

  @Override
  protected final void initData() {
  }

  /**
   * Static so that the shared stateless listener can save the choice without holding an activity.
   */
  static final void setNewEmojiReminder(boolean isRemind) {
    LauncherPrefs.setIsNewEmojiRemind(isRemind);
  }
}
