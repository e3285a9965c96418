/*
 * Header view for the app drawer that shows either a prompt to make this app the default launcher
 * or a native ad banner. onFinishInflate binds both child views and wires the prompt's click, so
 * it must run before refresh, which reads those fields.
 */
package com.hello.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.hello.launcher.R;

import home.emoji.themes.wallpapers.funny.ads.NativeAdsManager;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.DefaultLauncherChecker;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

/**
 * 应用抽屉顶部组件，包括广告和设置为默认桌面布局
 */
public class AppTopItemView extends FrameLayout {

    private View mTopSettingView;
    private FrameLayout mTopAdLayout;

    public AppTopItemView(Context context) {
        this(context, null);
    }

    public AppTopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppTopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTopSettingView = findViewById(R.id.layout_default_launcher);
        mTopAdLayout = (FrameLayout) findViewById(R.id.layout_banner);
        // Tapping the prompt opens a transparent screen through Navigator; the argument passed is
        // 0.
        mTopSettingView.setOnClickListener(v ->
                Navigator.openTransparent(getContext(), 0));
    }

    public void refresh(NativeAdsManager adsManager) {
        DebugLog.logWarning("allapps", "refresh top");
        // Once this app is the default launcher, the prompt is hidden and the ad takes its place,
        // but only if the manager is valid and has an ad ready. Otherwise the ad layout keeps
        // whatever visibility it already had.
        if (DefaultLauncherChecker.isDefaultLauncherSelf(getContext())) {
            mTopSettingView.setVisibility(View.GONE);
            if (ValueChecks.isValid(adsManager) && adsManager.isReady()) {
                DebugLog.logWarning("allapps", "showAd");
                mTopAdLayout.setVisibility(View.VISIBLE);
                adsManager.render(mTopAdLayout);
            }
        } else {
            // Not yet the default launcher, so the prompt is shown and any ad is hidden, even if
            // one is ready.
            mTopSettingView.setVisibility(View.VISIBLE);
            mTopAdLayout.setVisibility(View.GONE);
        }
    }
}
