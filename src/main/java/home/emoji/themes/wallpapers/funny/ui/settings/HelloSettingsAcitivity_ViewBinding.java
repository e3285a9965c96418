/*
 * Connects HelloSettingsAcitivity's view fields and row clicks to the inflated layout. The
 * constructor looks up each required view by id, assigns six activity fields, and gives ten rows a
 * debouncing click listener that forwards to target.onClick(v), which tells the rows apart by view
 * id. Each clickable view is also kept in a private field so unbind() can remove its listener.
 * unbind() clears the fields and listeners, and throws if called a second time.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class HelloSettingsAcitivity_ViewBinding implements Unbinder {
    private HelloSettingsAcitivity target;

    /**
     * These are kept only so unbind() can clear their listeners. homeView is the same view as
     * target.mSettingHomeLayout.
     */
    private View homeView;
    private View exteriorView;
    private View rateView;
    private View feedbackView;
    private View privacyView;
    private View userPrivacyView;
    private View toolView;
    private View updateView;
    private View shareView;
    private View searchSettingsView;

    @UiThread
    public HelloSettingsAcitivity_ViewBinding(HelloSettingsAcitivity target, View source) {
        // The target is stored first so unbind() can later spot a repeat call by finding it null.
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so a layout mismatch fails here rather than as a null later.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSettingLauncherSwitch = Utils.findRequiredViewAsType(source, R.id.switch_settings_default_launcher, "field 'mSettingLauncherSwitch'", SwitchCompat.class);
        target.mSettingToolSwitch = Utils.findRequiredViewAsType(source, R.id.switch_settings_tool, "field 'mSettingToolSwitch'", SwitchCompat.class);
        // The home row is both a field and a click target, so one lookup feeds both
        // mSettingHomeLayout and homeView.
        view = Utils.findRequiredView(source, R.id.layout_desktop_home, "field 'mSettingHomeLayout' and method 'onClick'");
        target.mSettingHomeLayout = view;
        homeView = view;
        // Every row forwards to the same onClick(v), and the activity switches on v.getId(), so
        // the clicked view itself must be passed through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The divider is only a field with no click handler; the activity hides and shows it
        // together with the home row.
        target.mSettingHomeLine = Utils.findRequiredView(source, R.id.line_desktop_home, "field 'mSettingHomeLine'");
        target.mVersionNameTv = Utils.findRequiredViewAsType(source, R.id.tv_current_version_name, "field 'mVersionNameTv'", TextView.class);
        // The remaining rows are click-only, and none of them is stored on the activity.
        view = Utils.findRequiredView(source, R.id.layout_desktop_exterior, "method 'onClick'");
        exteriorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_desktop_rate, "method 'onClick'");
        rateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_desktop_feedback, "method 'onClick'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_desktop_privacy, "method 'onClick'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_desktop_userprivacy, "method 'onClick'");
        userPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_desktop_tool, "method 'onClick'");
        toolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_desktop_update, "method 'onClick'");
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_desktop_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_desktop_search_settings, "method 'onClick'");
        searchSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelloSettingsAcitivity target = this.target;
        // Clearing target first makes a second unbind() throw instead of calling methods on views
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's references are dropped so it no longer points at views of a discarded
        // layout.
        target.mToolbar = null;
        target.mSettingLauncherSwitch = null;
        target.mSettingToolSwitch = null;
        target.mSettingHomeLayout = null;
        target.mSettingHomeLine = null;
        target.mVersionNameTv = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners hold the activity and the views may outlive this binding.
        homeView.setOnClickListener(null);
        homeView = null;
        exteriorView.setOnClickListener(null);
        exteriorView = null;
        rateView.setOnClickListener(null);
        rateView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        userPrivacyView.setOnClickListener(null);
        userPrivacyView = null;
        toolView.setOnClickListener(null);
        toolView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        searchSettingsView.setOnClickListener(null);
        searchSettingsView = null;
    }
}
