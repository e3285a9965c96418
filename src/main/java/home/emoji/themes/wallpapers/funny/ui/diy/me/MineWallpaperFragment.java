/*
 * Shows the user's saved wallpapers in a two-column grid, led by a cell that picks a new picture.
 * fetchPage scans the wallpaper directory for .jpg files. It builds the grid list and a parallel
 * wallpaperModels list without the picker cell; previews use the second list. Tapping the picker
 * asks for storage permission where needed, then starts an image pick with request code 1000.
 * onActivityResult passes the chosen image to the crop screen. A scroll index saved in AppSettings
 * is read once in initData and applied in onEmptyLoaded.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.yalantis.ucrop.util.FileUtils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.eventbus.event.MessageEvent;
import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.BaseListFragment;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.HideShowScrollListener;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.RecyclerItemTouchListener;
import home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh.EmojiRefreshHeader;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.ui.diy.mvp.WallpaperListContract;
import home.emoji.themes.wallpapers.funny.ui.diy.mvp.WallpaperListPresenterImpl;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.GridSpacingDecoration;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.MineWallpaperAdapter;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.WallpaperDownloader;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.FileUtils2;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;

public final class MineWallpaperFragment extends BaseListFragment implements WallpaperListContract.WallpaperListView {

    private String from;
    /**
     * Same order as the grid minus the leading picker cell, so grid position p maps to index p - 1
     * here.
     */
    private ArrayList<WallpaperModel> wallpaperModels = new ArrayList<>();
    /**
     * Holds -1 when no position was saved; in that case scrollToSavedPosition stays false.
     */
    private int savedScrollPosition;
    private boolean scrollToSavedPosition = false;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return new WallpaperListPresenterImpl();
    }

    public static MineWallpaperFragment newInstance(String from) {
        MineWallpaperFragment fragment = new MineWallpaperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_WALLPAPER_AND_THEME_FROM", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_wallpaper;
    }

    @Override
    protected void initViews() {
        super.initViews();
        from = getArguments().getString("EXTRA_WALLPAPER_AND_THEME_FROM");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        disableRefresh();
        // Paging is off because fetchPage loads every file in one pass.
        getAdapter().loadMoreListener = null;
    }

    @Override
    protected void initData() {
        super.initData();
        // The stored index is reset to -1 right after reading, so the restore happens once. For
        // example, a stored 5 scrolls the grid to 5 and later loads start at the top.
        savedScrollPosition = AppSettings.getWallpaperRecycleIndex();
        if (savedScrollPosition != -1) {
            scrollToSavedPosition = true;
            AppSettings.setWallpaperRecycleIndex(-1);
        }
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    protected void dispatchLazyLoad() {
        reloadFirstPage();
    }

    @Override
    protected Context getContext2() {
        return getActivity();
    }

    @Override
    protected void requestLoadMore() {

    }

    @Override
    protected void fetchPage(int cursor, int limit, boolean refresh) {
        // Unlike the theme list, this list is built synchronously on the calling thread from local
        // files.
        super.fetchPage(cursor, limit, refresh);
        String dir = WallpaperDownloader.getWallpaperDir();
        String[] files = FileUtils2.listFilesEndingWith(new File(dir), ".jpg");
        ArrayList<WallpaperModel> models = new ArrayList<>();
        // Cleared on every load so it always mirrors the grid being shown.
        wallpaperModels.clear();
        // When the listing yields null, only the picker cell is shown.
        if (ValueChecks.notNull((Object) files)) {
            for (int i = 0; i < files.length; i++) {
                WallpaperModel model = new WallpaperModel();
                // The path is dir plus the file name with no separator added. It must equal
                // getDefaultWallpaperPath exactly for the file to count as the default.
                String filepath = dir + files[i];
                // the default wallpaper is kept at the front
                if (WallpaperDownloader.getDefaultWallpaperPath().equals(filepath)) {
                    model.paperFrom = 0;
                    model.thumbUrl = filepath;
                    model.imageUrl = filepath;
                    // Example: files [a, def, b] become [def, a, b] here. After the picker cell is
                    // added, the grid shows [picker, def, a, b] while wallpaperModels holds [def,
                    // a, b].
                    models.add(0, model);
                    wallpaperModels.add(0, model);
                } else {
                    model.paperFrom = 1;
                    model.thumbUrl = filepath;
                    model.imageUrl = filepath;
                    models.add(model);
                    wallpaperModels.add(model);
                }
            }
        }
        // first grid cell picks a new picture from the gallery
        WallpaperModel model = new WallpaperModel();
        model.paperFrom = 2;
        models.add(0, model);
        showList(models);
        showNoNetwork();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used by both pick launches, from the item click and from the
        // permission callback.
        if (requestCode == 1000) {
            if (ValueChecks.notNull(data)) {
                Uri selectedImage = data.getData();
                // Converts the picked content Uri to a file path for the crop screen.
                String imagePath = FileUtils.getPath(getContext(), selectedImage);
                Navigator.openWallpaperCrop(getActivity(), imagePath);
            }
        }
    }

    @Subscribe
    public void onReceive(String command) {
        if (TextUtils.equals(command, "EVENT_UPDATE_MINE_WALLPAPER")) {
            // The adapter is emptied first so the rebuilt list from fetchPage replaces the old
            // cells instead of adding to them.
            getAdapter().clear();
            reloadFirstPage();
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns; the picker cell takes the first slot.
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new MineWallpaperAdapter(getActivity());
    }

    @Override
    protected RecyclerItemTouchListener createTouchListener() {
        return new RecyclerItemTouchListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, int position) {
                if (ValueChecks.isFastClick()) {
                    return;
                }
                WallpaperModel model = (WallpaperModel) adapter.getItem(position);
                if (model.paperFrom == 2) {
                    // On API 23 and above, storage permission is asked first. On grant, the pick
                    // resumes in onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasPermissions(MineWallpaperFragment.this.getActivity(), PermissionUtils.STORAGE_PERMISSIONS)) {
                        PermissionUtils.requestPermissions(MineWallpaperFragment.this, PermissionUtils.STORAGE_PERMISSIONS);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        MineWallpaperFragment.this.startActivityForResult(intent, 1000);
                    }
                } else {
                    // skip the picker cell at position 0
                    int newPosition = position - 1;
                    if (ValueChecks.notNull(model)) {
                        Navigator.openWallpaperPreview(MineWallpaperFragment.this.getActivity(), newPosition, wallpaperModels, true);
                    }
                }
            }
        };
    }

    @Override
    protected RecyclerView.OnScrollListener createScrollListener() {
        return new HideShowScrollListener() {
            @Override
            public void onHide() {
                EventBusHelper.post(new MessageEvent(from, true));
            }

            @Override
            public void onShow() {
                EventBusHelper.post(new MessageEvent(from, false));
            }
        };
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new GridSpacingDecoration(DeviceUtils.dpToPx(4));
    }

    @Override
    protected View createRefreshHeader() {
        return new EmojiRefreshHeader(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On grant, starts the same pick intent as a direct tap; a denial does nothing.
        PermissionUtils.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSucccess() {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                MineWallpaperFragment.this.startActivityForResult(intent, 1000);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    protected void onEmptyLoaded() {
        super.onEmptyLoaded();
        // The flag is cleared before scrolling, so later loads never jump back to the saved
        // position.
        if (scrollToSavedPosition) {
            scrollToSavedPosition = false;
            mRecyclerView.scrollToPosition(savedScrollPosition);
        }
    }


}
