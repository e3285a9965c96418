package com.hello.launcher;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.apps.nexuslauncher.DynamicDrawableFactory;
import com.google.android.apps.nexuslauncher.FullScreenSheet;
import com.hello.launcher.allapps.AllAppsContainerView;
import com.hello.launcher.dragndrop.DragController;
import com.hello.launcher.folder.FolderIcon;
import com.hello.launcher.graphics.DrawableFactory;
import com.hello.launcher.dragndrop.DragLayer;
import com.hello.launcher.effects.BaseEffectAnimation;
import com.hello.launcher.model.ModelWriter;
import com.hello.launcher.model.WidgetItem;
import com.hello.launcher.util.ComponentKey;
import com.hello.launcher.util.SystemUiController;
import com.hello.launcher.widget.WidgetsBottomSheet;

import home.emoji.themes.wallpapers.funny.appwidget.WidgetRefreshListener;
import home.emoji.themes.wallpapers.funny.base.GenericNoOpConsumer;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.broadcast.ThemeNotifier;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.iconconfig.AppIcons;
import home.emoji.themes.wallpapers.funny.ui.tools.flashlight.FlashlightManager;
import home.emoji.themes.wallpapers.funny.weather.WeatherWidgetView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * The home screen: the workspace pages with their icons and widgets, the search bar, the page
 * indicator and the menu, inside the drag layer that also holds the sheets opened over them.
 */
public class Launcher extends Activity implements Observer {
    private static final int DEFAULT_PAGE_COUNT = 2;
    private static final int REQUEST_CREATE_SHORTCUT = 1;
    private static final int REQUEST_VOICE_SEARCH = 2;
    private static final int REQUEST_BIND_APPWIDGET = 3;
    private static final int REQUEST_LOCATION = 4;
    /** The transparent screen's type that offers to remove the search bar. */
    private static final int TRANSPARENT_REMOVE_SEARCH_BAR = 11;
    /** The transparent screen's types that offer to undo a wallpaper and guide to the default launcher. */
    private static final int TRANSPARENT_WALLPAPER_UNDO = 6;
    private static final int TRANSPARENT_DEF_LAUNCHER_GUIDE = 9;
    private static final int APPWIDGET_HOST_ID = 1024;
    static final String ACTION_APPLY_DEFAULT_THEME = "home.emoji.themes.wallpapers.funny.apply.default.theme";
    static final String ACTION_REFRESH_WIDGETS = "home.emoji.themes.wallpapers.funny.refresh.widget.data";
    static final String ACTION_APPLY_APPEARANCE = "home.emoji.themes.wallpapers.funny.apply.appearance.settings";
    static final String ACTION_WALLPAPER_APPLIED = "home.emoji.themes.wallpapers.funny.apply.wallpaper.success";
    static final String ACTION_SHOW_LAUNCHER_GUIDE = "home.emoji.themes.wallpapers.funny.show.def.launcher.guide";
    private static final float OVERVIEW_SCALE = 0.7f;

    enum State { NORMAL, OVERVIEW, SPRING_LOADED }

    private State mState = State.NORMAL;
    private LauncherModel mModel;
    private DeviceProfile mDeviceProfile;
    private DrawableFactory mDrawableFactory;
    private AppWidgetHost mAppWidgetHost;
    private DragController mDragController;
    private SystemUiController mSystemUiController;
    private DragLayer mDragLayer;
    private View mDesk;
    private Workspace mWorkspace;
    private PageIndicator mPageIndicator;
    private View mOverviewPanel;
    private View mWidgetList;
    private SearchTopView mSearchBar;
    private Hotseat mHotseat;
    /** Another app's widget waiting for the user to let the launcher bind it. */
    private LauncherAppWidgetInfo mPendingWidget;
    /** The weather widget waiting for the location permission. */
    private WeatherWidgetView mLocatingWidget;
    private boolean mResumed;
    /** The appearance screen counts its changes as it stops, which can be after this screen resumed. */
    private final SharedPreferences.OnSharedPreferenceChangeListener mSettingsListener = (prefs, key) -> {
        if (mResumed && "PREF_KEY_RECREATE_LAUNCHER".equals(key)) {
            applyChangedSettings();
        }
    };

    /** The launcher that a view's context is, or wraps. */
    public static Launcher getLauncher(Context context) {
        while (!(context instanceof Launcher) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Launcher) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.getModel();
        mModel.setLauncher(this);
        mDeviceProfile = new DeviceProfile(this, app.getInvariantDeviceProfile());
        mDragController = new DragController(this);
        mDrawableFactory = new DynamicDrawableFactory(this);
        mAppWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        mSystemUiController = new SystemUiController(getWindow());

        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mDragLayer.setup(this, mDragController);
        mDesk = findViewById(R.id.desk);
        mWorkspace = findViewById(R.id.workspace);
        mPageIndicator = findViewById(R.id.page_indicator);
        mHotseat = findViewById(R.id.hotseat);
        mOverviewPanel = findViewById(R.id.overview_panel);
        mSearchBar = findViewById(R.id.search_bar_container);
        mSearchBar.setOnSearchListener(new SearchTopView.OnSearchListener() {
            @Override
            public void onWakeupVoice() {
                try {
                    startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                            .putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.start_voice)), REQUEST_VOICE_SEARCH);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Launcher.this, R.string.start_voice_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLongClick() {
                // asks whether to take the search bar off the home screen
                Navigator.openTransparent(Launcher.this, TRANSPARENT_REMOVE_SEARCH_BAR);
            }
        });
        ((DropGuideBar) findViewById(R.id.drop_guide_bar)).setup(mDragController, this);
        mDragController.addDropTarget(mWorkspace);
        mDragController.addDropTarget(mHotseat);
        findViewById(R.id.launcher_menu_button).setOnClickListener(v -> showLauncherMenu());
        findViewById(R.id.all_apps_button).setOnClickListener(v -> showAllApps());

        bindWorkspace();
        mWorkspace.setPageIndicator(mPageIndicator);
        ThemeNotifier.getInstance(this).addObserver(this);
        LauncherPrefs.getPreferences().registerOnSharedPreferenceChangeListener(mSettingsListener);
        if (LauncherPrefs.isCustomIconPack()) {
            applyThemeIcons();
        }
        // the pages move with the effect picked in the effect sheet
        BaseEffectAnimation.setEffectAnimation(mWorkspace,
                BaseEffectAnimation.Effect.getEffectForType(AppSettings.getEffectType(this)));
    }

    /**
     * Binds the saved items, then puts each launchable app that the launcher hasn't placed yet on
     * the first free cell; an app taken off the home screen stays off.
     */
    private void bindWorkspace() {
        for (ItemInfo item : mModel.loadWorkspace()) {
            bindItem(item);
        }
        ArrayList<String> placed = LauncherPrefs.getAppsInLauncher();
        for (AppInfo app : mModel.loadLaunchableApps()) {
            String key = app.componentName.flattenToString();
            if (!placed.contains(key)) {
                addItemToWorkspace(app.makeShortcut());
                placed.add(key);
            }
        }
        LauncherPrefs.setAppsInLauncher(placed);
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
            icon.setOnClickListener(v -> startShortcut(info));
            view = icon;
        } else if (item instanceof FolderInfo) {
            for (ShortcutInfo info : ((FolderInfo) item).contents) {
                if (info.iconBitmap == null) {
                    info.iconBitmap = loadIcon(info);
                }
            }
            FolderIcon folderIcon = new FolderIcon(this);
            folderIcon.bind((FolderInfo) item);
            view = folderIcon;
        } else if (item instanceof LauncherAppWidgetInfo) {
            view = createWidgetView((LauncherAppWidgetInfo) item);
        }
        if (view != null) {
            mWorkspace.bindItem(view, item);
        }
        return view;
    }

    /**
     * The view of a widget: for one of the launcher's own providers, its view class named like the
     * provider with "View" for "Provider" (CleanWidgetProvider, CleanWidgetView), made with the
     * page it goes on when it takes one; for another app's widget, the host's view of it.
     */
    private View createWidgetView(LauncherAppWidgetInfo info) {
        if (info.isCustomWidget()) {
            String viewClass = info.providerName.getClassName().replaceFirst("Provider$", "View");
            while (mWorkspace.getPageCount() <= info.screenId) {
                mWorkspace.addPage();
            }
            CellLayout page = mWorkspace.getScreen((int) info.screenId);
            try {
                Class<?> cls = Class.forName(viewClass);
                try {
                    return (View) cls.getConstructor(Context.class, CellLayout.class).newInstance(this, page);
                } catch (NoSuchMethodException e) {
                    View view = (View) cls.getConstructor(Context.class).newInstance(this);
                    if (view instanceof WeatherWidgetView) {
                        ((WeatherWidgetView) view).setOnClickWeatherListener(() -> startLocation((WeatherWidgetView) view));
                    }
                    return view;
                }
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(info.appWidgetId);
        return providerInfo == null ? null : mAppWidgetHost.createView(this, info.appWidgetId, providerInfo);
    }

    /**
     * Adds the widget of a widget list row to the home screen, or, for a shortcut activity, asks it
     * for its shortcut. Another app's widget is bound first; when that isn't allowed yet, the user
     * is asked, the widget is added once the answer comes back OK, and this returns false.
     */
    public boolean addWidget(WidgetItem item) {
        if (item.activityInfo != null) {
            startShortcutConfig(item.componentName);
            return true;
        }
        boolean own = item.widgetInfo.isCustomWidget || item.componentName.getPackageName().equals(getPackageName());
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(own ? -1 : mAppWidgetHost.allocateAppWidgetId(),
                item.componentName);
        info.spanX = item.spanX;
        info.spanY = item.spanY;
        info.title = item.label;
        if (!own && !AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(info.appWidgetId, item.componentName)) {
            mPendingWidget = info;
            startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, info.appWidgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, item.componentName), REQUEST_BIND_APPWIDGET);
            return false;
        }
        return addItemToWorkspace(info) != null;
    }

    private Bitmap loadIcon(ShortcutInfo info) {
        try {
            if (info.iconResource != null) {
                Resources res = getPackageManager().getResourcesForApplication(info.iconResource.packageName);
                int id = res.getIdentifier(info.iconResource.resourceName, null, null);
                return LauncherModel.toBitmap(res.getDrawable(id, null), mDeviceProfile.iconSizePx);
            }
            ComponentName target = info.getTargetComponent();
            Drawable custom = target == null ? null
                    : LauncherModel.getAppIcon(this, new ComponentKey(target, info.user));
            return LauncherModel.toBitmap(custom != null ? custom : getPackageManager().getActivityIcon(info.intent),
                    mDeviceProfile.iconSizePx);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            return null;
        }
    }

    /** Draws again, with the icon now picked for it, each shortcut of an app on the workspace. */
    public void reloadIcon(ComponentKey key) {
        for (ShortcutInfo info : getWorkspaceShortcuts()) {
            if (key.componentName.equals(info.getTargetComponent()) && key.user.equals(info.user)) {
                info.iconBitmap = loadIcon(info);
            }
        }
        rebindShortcutIcons();
    }

    /** Loads the apps' icons on the home screen again, after a theme changed them. */
    private void reloadAppIcons() {
        for (ShortcutInfo info : getWorkspaceShortcuts()) {
            if (info.itemType == 0) {
                info.iconBitmap = loadIcon(info);
            }
        }
    }

    /** Puts a new item on the first free cells from the current page on, adding a page if all are full. */
    public View addItemToWorkspace(ItemInfo item) {
        int page = mWorkspace.getCurrentPage();
        int[] cell = null;
        for (; page < mWorkspace.getPageCount() && cell == null; page++) {
            cell = mWorkspace.getScreen(page).findVacantCell(item.spanX, item.spanY, null);
        }
        if (cell == null) {
            mWorkspace.addPage();
            cell = new int[]{0, 0};
            page++;
        }
        item.screenId = page - 1;
        item.cellX = cell[0];
        item.cellY = cell[1];
        getModelWriter().addItemToDatabase(item);
        return bindItem(item);
    }

    /**
     * Puts a shortcut into the folder shown by a view, or, when the view shows a shortcut, makes a
     * folder of the two in its place.
     */
    public void addToFolder(View target, ShortcutInfo item) {
        FolderInfo folder;
        if (target.getTag() instanceof FolderInfo) {
            folder = (FolderInfo) target.getTag();
        } else {
            ShortcutInfo first = (ShortcutInfo) target.getTag();
            folder = new FolderInfo();
            folder.title = getString(R.string.folder_name);
            folder.screenId = first.screenId;
            folder.cellX = first.cellX;
            folder.cellY = first.cellY;
            folder.container = first.container;
            getModelWriter().addItemToDatabase(folder);
            ((CellLayout) target.getParent()).removeView(target);
            moveToFolder(first, folder);
            target = bindItem(folder);
        }
        moveToFolder(item, folder);
        ((FolderIcon) target).bind(folder);
    }

    private void moveToFolder(ShortcutInfo item, FolderInfo folder) {
        item.container = folder.id;
        item.screenId = -1;
        item.cellX = item.cellY = -1;
        getModelWriter().addOrMoveItemInDatabase(item);
        folder.contents.add(item);
    }

    /** Asks a shortcut activity for its shortcut; the answer arrives in onActivityResult. */
    public void startShortcutConfig(ComponentName component) {
        startActivityForResult(new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(component),
                REQUEST_CREATE_SHORTCUT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VOICE_SEARCH && resultCode == RESULT_OK && data != null) {
            ArrayList<String> words = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (words != null && !words.isEmpty()) {
                Navigator.openDesktopSearch(this, words.get(0));
            }
        }
        if (requestCode == REQUEST_CREATE_SHORTCUT && resultCode == RESULT_OK && data != null
                && data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT) != null) {
            ShortcutInfo info = new ShortcutInfo();
            info.intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            info.title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            info.iconResource = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            addItemToWorkspace(info);
        }
        if (requestCode == REQUEST_BIND_APPWIDGET && mPendingWidget != null) {
            if (resultCode == RESULT_OK) {
                addItemToWorkspace(mPendingWidget);
            } else {
                mAppWidgetHost.deleteAppWidgetId(mPendingWidget.appWidgetId);
            }
            mPendingWidget = null;
        }
    }

    /**
     * Takes an item off the home screen for good: its view, its row and a folder's items' rows;
     * another app's widget gives its id back.
     */
    public void removeItem(ItemInfo info) {
        View view = mWorkspace.findViewForItem(info);
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        getModelWriter().deleteItemFromDatabase(info);
        if (info instanceof FolderInfo) {
            for (ShortcutInfo item : ((FolderInfo) info).contents) {
                getModelWriter().deleteItemFromDatabase(item);
            }
        } else if (info instanceof LauncherAppWidgetInfo && ((LauncherAppWidgetInfo) info).appWidgetId >= 0) {
            mAppWidgetHost.deleteAppWidgetId(((LauncherAppWidgetInfo) info).appWidgetId);
        }
    }

    public void startShortcut(ShortcutInfo info) {
        if (isInOverviewMode()) {
            return;
        }
        // the launcher's own shortcuts open parts of the launcher
        ComponentName target = info.getTargetComponent();
        if (target != null && target.getPackageName().equals(getPackageName())) {
            if (target.getClassName().endsWith(".ui.widget.AllAppsActivity")) {
                showAllApps();
                return;
            } else if (target.getClassName().endsWith(".ui.widget.EffectActivity")) {
                ((WidgetsBottomSheet) getLayoutInflater().inflate(R.layout.effect_screen, mDragLayer, false))
                        .populateAndShow(null);
                return;
            } else if (target.getClassName().endsWith(".ui.widget.FlashLightActivity")) {
                // toggles the torch, as the flashlight widget does
                FlashlightManager.getInstance().init(getApplicationContext());
                FlashlightManager.getInstance().setTorch(!FlashlightManager.getInstance().isOn());
                return;
            } else if (target.getClassName().endsWith(".ui.widget.SearchWidgetActivity")) {
                Navigator.openDesktopSearch(this, "");
                return;
            }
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

    /** Makes the icons' drawables, the clock app's with its moving hands. */
    public DrawableFactory getDrawableFactory() {
        return mDrawableFactory;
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

    public Hotseat getHotseat() {
        return mHotseat;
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
        if (showWidgets && mWidgetList == null) {
            mWidgetList = getLayoutInflater().inflate(R.layout.widgets_list, (ViewGroup) mOverviewPanel, false);
            ((ViewGroup) mOverviewPanel).addView(mWidgetList);
        }
        mOverviewPanel.setVisibility(showWidgets ? View.VISIBLE : View.GONE);
    }

    /**
     * Brings what shows the widgets' state up to date: the widget list, the search bar (which
     * shows when its setting allows) and the launcher's own widgets on the workspace.
     */
    public void refreshAndBindWidgetsForPackageUser(String packageName) {
        if (mWidgetList instanceof WidgetRefreshListener) {
            ((WidgetRefreshListener) mWidgetList).refresh();
        }
        mSearchBar.setVisibility(LauncherPrefs.isCheckShowLauncherSearch() ? View.VISIBLE : View.GONE);
        for (View child : mWorkspace.getItemViews()) {
            if (child instanceof WidgetRefreshListener) {
                ((WidgetRefreshListener) child).refresh();
            }
        }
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
    protected void onDestroy() {
        super.onDestroy();
        LauncherPrefs.getPreferences().unregisterOnSharedPreferenceChangeListener(mSettingsListener);
        ThemeNotifier.getInstance(this).deleteObserver(this);
    }

    private ArrayList<ShortcutInfo> getWorkspaceShortcuts() {
        ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();
        for (View child : mWorkspace.getItemViews()) {
            if (child.getTag() instanceof ShortcutInfo) {
                shortcuts.add((ShortcutInfo) child.getTag());
            }
        }
        return shortcuts;
    }

    /** Redraws the workspace's shortcuts after their icons changed. */
    private void rebindShortcutIcons() {
        for (View child : mWorkspace.getItemViews()) {
            if (child instanceof BubbleTextView && child.getTag() instanceof ShortcutInfo) {
                ((BubbleTextView) child).applyFromShortcutInfo((ShortcutInfo) child.getTag());
            }
        }
    }

    private void applyThemeIcons() {
        reloadAppIcons();
        AppIcons.applyThemeIcons(this, getWorkspaceShortcuts());
        rebindShortcutIcons();
    }

    /**
     * Follows the theme broadcasts: a theme's icons and wallpaper are applied, the default theme
     * brings the app's own icons back, an icon pack or shape chosen in the settings redraws the
     * shortcuts, a set wallpaper offers its undo bar, the default-launcher guide is shown, and the
     * widgets are refreshed on request.
     */
    @Override
    public void update(Observable observable, Object arg) {
        if (arg instanceof ThemeModel) {
            final ThemeModel theme = (ThemeModel) arg;
            AppIcons.saveThemeSettings(theme);
            LauncherPrefs.setIconPackageName(theme.packageName);
            AppIcons.refreshIconConfig(this, theme, new GenericNoOpConsumer<String>() {
                @Override
                public void accept(String value) {
                    super.accept(value);
                    runOnUiThread(() -> {
                        applyThemeIcons();
                        ThemeNotifier.notifyThemeApplied(Launcher.this);
                    });
                }
            });
            AppIcons.saveWallpaper(this, theme, null);
        } else if (ACTION_APPLY_DEFAULT_THEME.equals(arg)) {
            AppIcons.saveThemeSettings(new ThemeModel());
            LauncherPrefs.setIconPackageName(LauncherPrefs.defaultIconPackName);
            AppIcons.clearIconNames();
            reloadAppIcons();
            AppIcons.resetShortcutIcons(this, getWorkspaceShortcuts());
            rebindShortcutIcons();
            ThemeNotifier.notifyThemeApplied(this);
        } else if (ACTION_REFRESH_WIDGETS.equals(arg)) {
            refreshAndBindWidgetsForPackageUser(null);
        } else if (ACTION_APPLY_APPEARANCE.equals(arg)) {
            if (LauncherPrefs.isCustomIconPack()) {
                applyThemeIcons();
            } else {
                AppIcons.resetShortcutIcons(this, getWorkspaceShortcuts());
                rebindShortcutIcons();
            }
            ThemeNotifier.notifyThemeApplied(this);
        } else if (ACTION_WALLPAPER_APPLIED.equals(arg)) {
            Navigator.openTransparent(this, TRANSPARENT_WALLPAPER_UNDO);
        } else if (ACTION_SHOW_LAUNCHER_GUIDE.equals(arg)) {
            Navigator.openTransparent(this, TRANSPARENT_DEF_LAUNCHER_GUIDE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAppWidgetHost.startListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        mHotseat.updateLabels();
        mSearchBar.setVisibility(LauncherPrefs.isCheckShowLauncherSearch() ? View.VISIBLE : View.GONE);
        applyChangedSettings();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
    }

    /** Builds the pages again for a grid or icon and label sizes chosen in the settings since they were built. */
    private void applyChangedSettings() {
        if (mDeviceProfile.inv.settingsCount != LauncherPrefs.getRecreateLauncher()) {
            mDeviceProfile.inv.readSettings();
            recreate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppWidgetHost.stopListening();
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

    /**
     * Asks for the coarse location; once allowed, the last known one becomes the weather's
     * current city and the widget loads its weather.
     */
    private void startLocation(WeatherWidgetView widget) {
        mLocatingWidget = widget;
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        Location location = getSystemService(LocationManager.class).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            AppSettings.setCurrCityLatitude(String.valueOf(location.getLatitude()));
            AppSettings.setCurrCityLongitude(String.valueOf(location.getLongitude()));
        }
        widget.loadWeather();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation(mLocatingWidget);
        }
    }
}
