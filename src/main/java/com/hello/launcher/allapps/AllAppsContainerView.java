/*
 * Shows the app drawer as a floating view on the drag layer. populateAndShow loads the installed
 * apps into an AlphabeticalAppsList, which feeds both the grid adapter and the letter side bar,
 * then attaches the view and marks it open. Scrolling the grid, or picking a letter on the side
 * bar, recomputes which letter sections are in view so the side bar can mark them. The views are
 * looked up in onFinishInflate, so it must run before populateAndShow, and the getters return null
 * until it has. A tap launches an app and closes the drawer; a long press starts a drag of a
 * shortcut made from the app and closes it.
 */
package com.hello.launcher.allapps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.nexuslauncher.qsb.FallbackAppsSearchView;
import com.google.android.apps.nexuslauncher.search.SearchResultAdapter;
import com.hello.launcher.AbstractFloatingView;
import com.hello.launcher.AppInfo;
import com.hello.launcher.BubbleTextView;
import com.hello.launcher.DragSource;
import com.hello.launcher.DropTarget;
import com.hello.launcher.Launcher;
import com.hello.launcher.LauncherAppState;
import com.hello.launcher.PromiseAppInfo;
import com.hello.launcher.R;
import com.hello.launcher.dragndrop.DragOptions;

import home.emoji.themes.wallpapers.funny.allapps.SideBar;

import java.util.List;

/**
 * The app drawer over the home screen: the installed apps in a grid sorted by label, with the
 * letter side bar that jumps to the apps of a letter and marks the letters in view, and the search
 * field above them that lists the apps whose label holds the typed text. A long press on an app
 * drags it onto the home screen.
 */
public class AllAppsContainerView extends AbstractFloatingView implements DragSource {
    /**
     * Bit flag for isOfType, which tests it with a bitwise and, so any type mask that holds this
     * bit matches, even one with other bits set.
     */
    public static final int TYPE_ALL_APPS = 16;

    private final Launcher mLauncher;
    /**
     * Holds the sorted apps, the adapter items and the sections. It is refilled on each
     * populateAndShow and the adapter reads it directly, so the adapter must be notified after
     * each refill.
     */
    private final AlphabeticalAppsList mApps;
    private RecyclerView mAppsView;
    private GridLayoutManager mLayoutManager;
    private SideBar mSideBar;
    private FallbackAppsSearchView mSearchView;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mLauncher = Launcher.getLauncher(context);
        mApps = new AlphabeticalAppsList(context);
    }

    public AlphabeticalAppsList getApps() {
        return mApps;
    }

    public FallbackAppsSearchView getSearchView() {
        return mSearchView;
    }

    public RecyclerView getAppsView() {
        return mAppsView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAppsView = findViewById(R.id.apps_list_view);
        mSideBar = findViewById(R.id.side_bar);
        // The column count is read once, from the device profile at inflation; a later change of
        // profile does not reach the layout manager.
        mLayoutManager = new GridLayoutManager(getContext(), mLauncher.getDeviceProfile().inv.numColumns);
        mAppsView.setLayoutManager(mLayoutManager);
        mAppsView.setAdapter(new AppsAdapter());
        // Every scroll, however small, recomputes the visible sections, so the side bar's marked
        // letters follow the grid.
        mAppsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateVisibleSections();
            }
        });
        // The side bar reports a touch as a percent and a letter; only the letter is used, to jump
        // to that letter's section.
        mSideBar.setmListener((percent, letter) -> scrollToSection(letter));

        // Search results go into their own vertical list. The search view gets that list as its
        // empty view and gets the close button, so it decides when the results are shown.
        RecyclerView results = findViewById(R.id.search_results_view);
        results.setLayoutManager(new LinearLayoutManager(getContext()));
        SearchResultAdapter resultAdapter = new SearchResultAdapter(getContext());
        results.setAdapter(resultAdapter);
        mSearchView = findViewById(R.id.all_apps_search_box);
        mSearchView.setSearchResultAdapter(resultAdapter);
        mSearchView.setSearchCloseIv(findViewById(R.id.all_apps_search_close));
        mSearchView.setEmptyView(results);
    }

    /** Lists the installed apps again and opens the drawer over the home screen. */
    public void populateAndShow() {
        // The app list is loaded fresh on every opening. The sections are rebuilt from it before
        // the side bar and the adapter are refreshed, so both see the same list.
        mApps.setApps(LauncherAppState.getInstance(getContext()).getModel().loadAllApps());
        mSideBar.setSections(mApps.getFastScrollerSections());
        mAppsView.getAdapter().notifyDataSetChanged();
        ((AppTopItemView) findViewById(R.id.all_apps_top)).refresh(null);
        // The drawer is attached to the drag layer here and removed in handleClose; mIsOpen tells
        // handleClose whether there is anything to remove.
        mLauncher.getDragLayer().addView(this);
        mIsOpen = true;
        // Runs right after attaching, when the grid may have nothing laid out yet;
        // updateVisibleSections then treats the whole list as visible.
        updateVisibleSections();
    }

    /**
     * Does nothing when no section has that name, for example a side bar letter with no apps under
     * it.
     */
    public void scrollToSection(String sectionName) {
        for (AlphabeticalAppsList.FastScrollSectionInfo section : mApps.getFastScrollerSections()) {
            if (section.sectionName.equals(sectionName)) {
                // Offset 0 puts the section's first app at the top edge of the grid.
                mLayoutManager.scrollToPositionWithOffset(section.position, 0);
                // The layout manager applies the scroll on its next layout pass, so the visible
                // range is read in a posted call instead of at once.
                post(this::updateVisibleSections);
                return;
            }
        }
    }

    private void updateVisibleSections() {
        int first = mLayoutManager.findFirstVisibleItemPosition();
        int last = mLayoutManager.findLastVisibleItemPosition();
        // A negative first position means nothing is laid out yet. The range then spans the whole
        // list: for 30 apps, positions 0 to 29; for no apps, 0 to 0.
        if (first < 0) {
            first = 0;
            last = Math.max(0, mApps.getAdapterItems().size() - 1);
        }
        // The side bar gets indexes into the section list, not adapter positions. With sections A
        // at 0 and B at 5, positions 3 to 7 give the range 0 to 1.
        mSideBar.visibleRange = new int[]{mApps.getSectionIndex(first), mApps.getSectionIndex(last)};
        mSideBar.invalidate();
    }

    @Override
    protected void handleClose(boolean animate) {
        // Only an open drawer removes itself, so closing a closed drawer does nothing; animate is
        // not used.
        if (mIsOpen) {
            mIsOpen = false;
            mLauncher.getDragLayer().removeView(this);
        }
    }

    @Override
    protected boolean isOfType(int type) {
        return (type & TYPE_ALL_APPS) != 0;
    }

    @Override
    public float getIntrinsicIconScaleFactor() {
        return 1f;
    }

    @Override
    public boolean supportsDeleteDropTarget() {
        // Apps dragged from the drawer cannot be dropped on the delete target, but they can be
        // dropped on the app info target.
        return false;
    }

    @Override
    public boolean supportsAppInfoDropTarget() {
        return true;
    }

    @Override
    public void onDropCompleted(View target, DropTarget.DragObject dragObject, boolean success, boolean isDeferredDrop) {
    }

    private class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BubbleTextView icon = new BubbleTextView(parent.getContext());
            icon.setTextColor(Color.WHITE);
            // Full width of the grid cell, and a height of two icon sizes to leave room for the
            // icon and its label below it.
            icon.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mLauncher.getDeviceProfile().iconSizePx * 2));
            // ViewHolder is abstract, so an empty anonymous subclass is made; the icon view is the
            // only thing it holds.
            return new RecyclerView.ViewHolder(icon) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AppInfo app = mApps.getAdapterItems().get(position).appInfo;
            BubbleTextView icon = (BubbleTextView) holder.itemView;
            icon.applyFromApplicationInfo(app);
            icon.setOnClickListener(v -> {
                try {
                    // A PromiseAppInfo is started through its market intent; any other app is
                    // started through its own intent.
                    mLauncher.startActivity(app instanceof PromiseAppInfo
                            ? ((PromiseAppInfo) app).getMarketIntent() : app.intent);
                } catch (ActivityNotFoundException | SecurityException e) {
                    // the app went away since the list was made
                }
                // The drawer closes with animation after a tap, whether or not the start
                // succeeded.
                close(true);
            });
            // startDrag reads the icon's position and draws it while the drawer is still attached,
            // which is why close comes after it. The drag carries a shortcut made from the app,
            // not the AppInfo, and names this view as its source.
            icon.setOnLongClickListener(v -> {
                // the drawer closes and the drag goes on over the home screen
                mLauncher.getDragController().startDrag(v, app.makeShortcut(), AllAppsContainerView.this,
                        new DragOptions());
                close(false);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            // Counts the same list that onBindViewHolder indexes, so positions and counts always
            // agree.
            return mApps.getAdapterItems().size();
        }
    }
}
