/*
 * This settings screen edits icon shape, icon size, label size and label color, previewed live on
 * four sample icons. initPresenter snapshots the stored values. initView builds a fixed preview
 * row and a scrollable shape picker, and wires the percent controls and color buttons to the
 * preview adapter. Edits only change the preview until onStop. onStop writes each changed value to
 * LauncherPrefs and updates the snapshots so a later stop does not repeat the work. A shape change
 * triggers a delayed settings broadcast, while size or color changes bump the recreate-launcher
 * counter.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseActivity;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.RecyclerItemTouchListener;
import home.emoji.themes.wallpapers.funny.iconconfig.AppIcons;
import home.emoji.themes.wallpapers.funny.data.item.ItemInfo2;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.apply.ThemeLauncher;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally.MainThread;
import home.emoji.themes.wallpapers.funny.ui.settings.adapter.IconAndFontAdapter;
import home.emoji.themes.wallpapers.funny.ui.settings.adapter.IconShapeAdapter;
import home.emoji.themes.wallpapers.funny.ui.widget.IconLabelColorChangeView;
import home.emoji.themes.wallpapers.funny.ui.widget.PercentChangeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class IconAndFontActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tb_icon_and_font_toolbar) Toolbar toolbar;
    @BindView(R.id.iv_theme_bg) ImageView ivTopThemeBg;
    @BindView(R.id.rv_iconAndFont_size) RecyclerView mIconAndFontSizeRecycler;
    @BindView(R.id.rv_iconShape) RecyclerView mIconShapeRecycler;
    @BindView(R.id.pcv_iconSize) PercentChangeView mIconSize;
    @BindView(R.id.pcv_labelSize) PercentChangeView mLabelSize;
    @BindView(R.id.ilccv_changeColor) IconLabelColorChangeView mChangeColorView;

    /**
     * The preview items are built from the parallel arrays iconResIds and iconLabels, so
     * iconLabels must be at least as long as iconResIds.
     */
    private List<ItemInfo2> iconItems;
    private IconShapeAdapter iconShapeAdapter;
    /**
     * This field is package-private so that IconSizeChangeListener and IconLabelSizeChangeListener
     * can rescale the preview.
     */
    IconAndFontAdapter iconAndFontAdapter;
    private List<Integer> iconShapes;
    //数据
    private int[] iconResIds = new int[]{R.drawable.ic_facebook, R.drawable.ic_instagram, R.drawable.ic_messager, R.drawable.ic_whatsapp};
    private String[] iconLabels = new String[]{"Facebook", "Instagram", "Messager", "Whatsapp"};

    /**
     * The field is reassigned in initView and ends up holding the shape list's manager, which the
     * shape click handler reads to find the last visible item.
     */
    LinearLayoutManager layoutManager;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_icon_and_font;
    }

    @Override
    protected final void initPresenter() {
        // These snapshots let onStop detect which settings actually changed during this visit.
        initialIconPack = LauncherPrefs.getIconShapeType();
        initialIconSize = LauncherPrefs.getIconSize(true);
        initialLabelSize = LauncherPrefs.getIconLabelSize(true);
        initialLabelColor = LauncherPrefs.getIconLabelColor();

        iconItems = new ArrayList<>();
        for (int i = 0; i < iconResIds.length; i++) {
            ItemInfo2 item = new ItemInfo2(iconResIds[i], iconLabels[i]);
            iconItems.add(item);
        }
        // Shapes 0 to 10 are reversed in place, so list position and shape id differ: position 0
        // holds shape 10 and position 10 holds shape 0.
        iconShapes = Arrays.asList(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        Collections.reverse(iconShapes);
    }

    @Override
    protected final void initView() {
        //ToolBar
        if(toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //Icon and Font size
        iconAndFontAdapter = new IconAndFontAdapter(this, iconItems);
        iconAndFontAdapter.setTextColor(LauncherPrefs.getIconLabelColor());
        // The preview row shows only the four sample icons and is kept from scrolling.
        layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mIconAndFontSizeRecycler.setLayoutManager(layoutManager);
        mIconAndFontSizeRecycler.setAdapter(iconAndFontAdapter);
        //Icon Shape
        iconShapeAdapter = new IconShapeAdapter(this, iconShapes);
        layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mIconShapeRecycler.setLayoutManager(layoutManager);
        mIconShapeRecycler.setAdapter(iconShapeAdapter);
        // The selection is the stored shape id, not a list position, matching what the click
        // handler passes.
        iconShapeAdapter.setSelectedIndex(LauncherPrefs.getIconShapeType());
        mIconShapeRecycler.addOnItemTouchListener(new RecyclerItemTouchListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, int position) {
                // The item value is the shape id, so tapping position 0 selects shape 10.
                int iconShape = (int) adapter.getData().get(position);
                ((IconShapeAdapter) adapter).setSelectedIndex(iconShape);
                // The preview row is redrawn after the shape selection changes.
                iconAndFontAdapter.notifyDataSetChanged();
                // Tapping position 3 or later scrolls one item past the last visible one. For
                // example, if the last visible position is 5, it scrolls to 6. If the last visible
                // position is 10, then nextPos is 11, which is not below the size of 11, so
                // nothing scrolls.
                int lastVisibleP = layoutManager.findLastVisibleItemPosition();
                int nextPos = lastVisibleP + 1;
                if(nextPos < adapter.getData().size()) {
                    if(position >= 3) {
                        mIconShapeRecycler.smoothScrollToPosition(nextPos);
                    }
                }
                FirebaseTracker.getInstance().logEventWithDeviceId("iconshape_change");
            }
        });
        //Icon Size
        mIconSize.setPercent(LauncherPrefs.getIconSize(true));
        mIconSize.setPcvClickListener(new IconSizeChangeListener(this));
        iconAndFontAdapter.setIconScale(LauncherPrefs.getIconSize(true));
        //Label Size
        mLabelSize.setPercent(LauncherPrefs.getIconLabelSize(true));
        mLabelSize.setPcvClickListener(new IconLabelSizeChangeListener(this));
        iconAndFontAdapter.setTextScale(LauncherPrefs.getIconLabelSize(true));
        //Label Color
        mChangeColorView.setOnColorBtnClick(this);

        // The current wallpaper becomes the backdrop behind the preview. Any exception is ignored,
        // leaving the image empty.
        try {
            WallpaperManager mWallManager = WallpaperManager.getInstance(this);
            Drawable wallpaperDrawable = mWallManager.getDrawable();
            ivTopThemeBg.setImageDrawable(wallpaperDrawable);
        } catch (Exception e) {
        }
    }

    @Override
    protected final void initData() {
    }

    /**
     * These are the values as of the last save. onStop compares them against the current controls
     * and then refreshes them.
     */
    private int initialIconPack, initialIconSize, initialLabelSize;
    private String initialLabelColor;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_label_color_white:
                // The white and black buttons only change the preview color; onStop saves it.
                iconAndFontAdapter.setTextColor("#ffffff");
                FirebaseTracker.getInstance().logEventWithDeviceId("iconlabelcolor_white_click");
                break;
            case R.id.v_label_color_black:
                iconAndFontAdapter.setTextColor("#000000");
                FirebaseTracker.getInstance().logEventWithDeviceId("iconlabelcolor_black_click");
                break;
            case R.id.v_label_color_random: {
                // This applies the color currently shown on the random button, then picks a fresh
                // one for the next press.
                iconAndFontAdapter.setTextColor(mChangeColorView.getRandomColor());
                // pick the next random color, different from the current one, and show it on the button
                String nextColor;
                if (!ValueChecks.isEmptyList(mChangeColorView.colors)) {
                    Random random = new Random();
                    nextColor = "";
                    // The loop redraws until the color is non-empty and differs from the current
                    // random color.
                    while (ValueChecks.isEmpty(nextColor) || ValueChecks.isEqual(mChangeColorView.randomColor, nextColor)) {
                        int index = random.nextInt(mChangeColorView.colors.size());
                        if (index < mChangeColorView.colors.size()) {
                            nextColor = mChangeColorView.colors.get(index);
                        }
                    }
                } else {
                    // With no color list, the button falls back to white.
                    nextColor = "#ffffff";
                }
                // The trimmed color is stored and painted onto the button's GradientDrawable
                // background, and an empty value paints white.
                mChangeColorView.randomColor = nextColor.trim();
                ((GradientDrawable) mChangeColorView.btnColorRandom.getBackground())
                        .setColor(ValueChecks.isEmpty(mChangeColorView.randomColor) ? Color.parseColor("#ffffff")
                        : Color.parseColor(mChangeColorView.randomColor));
                FirebaseTracker.getInstance().logEventWithDeviceId("iconlabelcolor_colorful_click");
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The selected shape is saved unconditionally and then compared with the snapshot.
        LauncherPrefs.setIconShapeType(iconShapeAdapter.selectedIndex);
        int applyChanges = 0;
        if (initialIconPack != LauncherPrefs.getIconShapeType()) {
            // When a theme icon pack is active, the stored icon pack name is switched to the
            // built-in launcher icon label, the same label IconpackDialog lists second.
            if (ValueChecks.isNotEmpty(AppIcons.currentThemePackage())) {
                LauncherPrefs.setIconPackageName(LauncherApplication.getInstance().getString(R.string.iconpack_dialog_hello_launcher_icon));
            }

            MainThread.runOnMainThreadDelayed(() -> ThemeLauncher.broadcastApplySettings(IconAndFontActivity.this), 100);
            initialIconPack = LauncherPrefs.getIconShapeType();
        }
        // Each size and color change adds one to applyChanges. A shape change does not add to it,
        // since it broadcasts instead.
        if (initialIconSize != mIconSize.getPercent()) {
            applyChanges++;
            LauncherPrefs.setIconSize(mIconSize.getPercent());
            initialIconSize = mIconSize.getPercent();
        }
        if (initialLabelSize != mLabelSize.getPercent()) {
            applyChanges++;
            LauncherPrefs.setIconLabelSize(mLabelSize.getPercent());
            initialLabelSize = mLabelSize.getPercent();
        }
        // initialLabelColor is dereferenced here, so it must have been non-null when read from
        // LauncherPrefs.
        if(!initialLabelColor.equals(iconAndFontAdapter.textColor)) {
            applyChanges++;
            LauncherPrefs.setIconLabelColor(iconAndFontAdapter.textColor);
            initialLabelColor = iconAndFontAdapter.textColor;
        }
        // The recreate counter rises by one per stop regardless of how many settings changed; for
        // example, three changes still add only 1.
        if (applyChanges > 0) {
            int changeNum = LauncherPrefs.getRecreateLauncher() + 1;
            LauncherPrefs.setRecreateLauncher(changeNum);
        }
    }
}
