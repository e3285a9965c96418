package com.hello.launcher;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.apps.nexuslauncher.FullScreenSheet;
import com.hello.launcher.allapps.AllAppsContainerView;
import com.hello.launcher.dragndrop.DragController;
import com.hello.launcher.dragndrop.DragLayer;
import com.hello.launcher.model.ModelWriter;
import com.hello.launcher.util.SystemUiController;

/**
 * The home screen: the workspace pages with their icons and widgets, the search bar, the page
 * indicator and the menu, inside the drag layer that also holds the sheets opened over them.
 */
public class Launcher extends Activity {
    private static final int DEFAULT_PAGE_COUNT = 2;
    private static final float OVERVIEW_SCALE = 0.7f;

    enum State { NORMAL, OVERVIEW, SPRING_LOADED }

    private State mState = State.NORMAL;
    private LauncherModel mModel;
    private DeviceProfile mDeviceProfile;
    private DragController mDragController;
    private SystemUiController mSystemUiController;
    private DragLayer mDragLayer;
    private View mDesk;
    private Workspace mWorkspace;
    private PageIndicator mPageIndicator;
    private View mOverviewPanel;

    public static Launcher getLauncher(Context context) {
        if (context instanceof Launcher) {
            return (Launcher) context;
        }
        return (Launcher) ((ContextWrapper) context).getBaseContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.getModel();
        mDeviceProfile = new DeviceProfile(this, app.getInvariantDeviceProfile());
        mDragController = new DragController(this);
        mSystemUiController = new SystemUiController(getWindow());

        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mDragLayer.setup(this, mDragController);
        mDesk = findViewById(R.id.desk);
        mWorkspace = findViewById(R.id.workspace);
        mPageIndicator = findViewById(R.id.page_indicator);
        mOverviewPanel = findViewById(R.id.overview_panel);
        ((DropGuideBar) findViewById(R.id.drop_guide_bar)).setup(mDragController, this);
        mDragController.addDropTarget(mWorkspace);
        findViewById(R.id.launcher_menu_button).setOnClickListener(v -> showLauncherMenu());
        findViewById(R.id.all_apps_button).setOnClickListener(v -> showAllApps());

        bindWorkspace();
        mWorkspace.setPageIndicator(mPageIndicator);
    }

    private void bindWorkspace() {
        for (ItemInfo item : mModel.loadWorkspace()) {
            bindItem(item);
        }
        while (mWorkspace.getPageCount() < DEFAULT_PAGE_COUNT) {
            mWorkspace.addPage();
        }
    }

    /** Creates the view of an item and puts it on its page. */
    public View bindItem(ItemInfo item) {
        View view = null;
        if (item instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) item;
            if (info.iconBitmap == null) {
                info.iconBitmap = loadIcon(info);
            }
            BubbleTextView icon = new BubbleTextView(this);
            icon.applyFromShortcutInfo(info);
            icon.setOnClickListener(v -> startItem(info));
            view = icon;
        }
        if (view != null) {
            mWorkspace.bindItem(view, item);
        }
        return view;
    }

    private Bitmap loadIcon(ShortcutInfo info) {
        try {
            return LauncherModel.toBitmap(getPackageManager().getActivityIcon(info.intent),
                    mDeviceProfile.iconSizePx);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private void startItem(ShortcutInfo info) {
        if (isInOverviewMode()) {
            return;
        }
        try {
            startActivity(info.intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // the app is gone or refuses to be started from here
        }
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public ModelWriter getModelWriter() {
        return mModel.getWriter();
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public DragController getDragController() {
        return mDragController;
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public SystemUiController getSystemUiController() {
        return mSystemUiController;
    }

    public boolean isInOverviewMode() {
        return mState == State.OVERVIEW;
    }

    public boolean isStateSpringLoaded() {
        return mState == State.SPRING_LOADED;
    }

    /** Opens the full-screen launcher menu. */
    public void showLauncherMenu() {
        if (AbstractFloatingView.getTopOpenView(this) != null) {
            return;
        }
        ((FullScreenSheet) getLayoutInflater().inflate(R.layout.launcher_menu, mDragLayer, false))
                .populateAndShow();
    }

    /** Opens the app drawer. */
    public AllAppsContainerView showAllApps() {
        AllAppsContainerView allApps = (AllAppsContainerView) getLayoutInflater()
                .inflate(R.layout.all_apps, mDragLayer, false);
        allApps.populateAndShow();
        return allApps;
    }

    /** Hides or shows the desk (the workspace with its bars) while a sheet covers the screen. */
    public void showOrHideDesk(boolean show) {
        mDesk.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showOrHideIndicator(boolean show) {
        mPageIndicator.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showOverviewMode(boolean animated, boolean showWidgets) {
        showOverviewMode(animated, showWidgets, false);
    }

    /**
     * Shrinks the workspace so its pages can be arranged, with the widget list below it when
     * showWidgets is set.
     */
    public void showOverviewMode(boolean animated, boolean showWidgets, boolean screenEdit) {
        mState = State.OVERVIEW;
        scaleWorkspace(OVERVIEW_SCALE, animated);
        mPageIndicator.setIsScreenEdit(screenEdit);
        mOverviewPanel.setVisibility(showWidgets ? View.VISIBLE : View.GONE);
    }

    /** Back to the plain home screen from the overview. */
    public void showWorkspace(boolean animated) {
        mState = State.NORMAL;
        scaleWorkspace(1f, animated);
        mPageIndicator.setIsScreenEdit(false);
        mOverviewPanel.setVisibility(View.GONE);
    }

    private void scaleWorkspace(float scale, boolean animated) {
        if (animated) {
            ObjectAnimator.ofPropertyValuesHolder(mWorkspace,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, scale)).setDuration(250).start();
        } else {
            mWorkspace.setScaleX(scale);
            mWorkspace.setScaleY(scale);
        }
    }

    /** While enabled, each page is offered to accessibility services as an item of its own. */
    public void onAccessibilityStateChanged(boolean enabled) {
        for (int i = 0; i < mWorkspace.getPageCount(); i++) {
            mWorkspace.getPageAt(i).setImportantForAccessibility(enabled
                    ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
    }

    /** Shows the workspace's page effect by turning to a neighbouring page and back. */
    public void showEffectPreview() {
        final int page = mWorkspace.getCurrentPage();
        mWorkspace.snapToPage(page + 1 < mWorkspace.getPageCount() ? page + 1 : page - 1);
        mWorkspace.postDelayed(() -> mWorkspace.snapToPage(page), 600);
    }

    @Override
    public void onBackPressed() {
        AbstractFloatingView topView = AbstractFloatingView.getTopOpenView(this);
        if (topView != null) {
            topView.close(true);
        } else if (isInOverviewMode()) {
            showWorkspace(true);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showLauncherMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
