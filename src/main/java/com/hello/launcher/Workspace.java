package com.hello.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import com.hello.launcher.dragndrop.DragOptions;

/**
 * The home screen's pages. Items on them are dragged by a long press and dropped on a free cell
 * of the page under the finger, or on a shortcut or folder to put them in a folder together; a
 * long press on a page's free space opens the launcher menu.
 */
public class Workspace extends PagedView implements DropTarget, DragSource, View.OnLongClickListener {
    private final Launcher mLauncher;
    private PageIndicator mPageIndicator;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = Launcher.getLauncher(context);
    }

    public void setPageIndicator(PageIndicator pageIndicator) {
        mPageIndicator = pageIndicator;
        mPageIndicator.setPageCount(getPageCount());
        mPageIndicator.setActivePage(getCurrentPage());
    }

    public PageIndicator getPageIndicator() {
        return mPageIndicator;
    }

    public boolean isInOverviewMode() {
        return mLauncher.isInOverviewMode();
    }

    public CellLayout addPage() {
        CellLayout page = new CellLayout(getContext());
        page.setOnLongClickListener(this);
        addView(page);
        if (mPageIndicator != null) {
            mPageIndicator.setPageCount(getPageCount());
        }
        return page;
    }

    public CellLayout getScreen(int index) {
        return (CellLayout) getChildAt(index);
    }

    /**
     * Puts an item's view on its cell of the dock or of its page, adding pages up to that page
     * when needed.
     */
    public void bindItem(View view, ItemInfo info) {
        if (info.container == ItemInfo.CONTAINER_HOTSEAT) {
            mLauncher.getHotseat().addViewToCellLayout(view, info);
        } else {
            while (getPageCount() <= info.screenId) {
                addPage();
            }
            getScreen((int) info.screenId).addViewToCellLayout(view, info);
        }
        view.setOnLongClickListener(this);
    }

    /** The views of the items on the pages and in the dock. */
    public ArrayList<View> getItemViews() {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i <= getPageCount(); i++) {
            CellLayout layout = i < getPageCount() ? getScreen(i) : mLauncher.getHotseat();
            for (int j = 0; j < layout.getChildCount(); j++) {
                views.add(layout.getChildAt(j));
            }
        }
        return views;
    }

    @Override
    protected void onPageChanged(int page) {
        if (mPageIndicator != null) {
            mPageIndicator.setActivePage(page);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof CellLayout) {
            mLauncher.showLauncherMenu();
        } else if (v.getTag() instanceof ItemInfo && !isInOverviewMode()) {
            mLauncher.getDragController().startDrag(v, (ItemInfo) v.getTag(), this, new DragOptions());
        }
        return true;
    }

    @Override
    public boolean isDropEnabled() {
        return true;
    }

    @Override
    public void onDragEnter(DragObject dragObject) {
    }

    @Override
    public void onDragExit(DragObject dragObject) {
    }

    @Override
    public void onDrop(DragObject d) {
        dropOnLayout(getScreen(getCurrentPage()), d);
    }

    /**
     * Moves the dropped item to the cell under the finger on the current page or in the dock, if
     * it is free; an item new to the home screen is added there. The dock takes no widgets.
     */
    void dropOnLayout(CellLayout page, DragObject d) {
        ItemInfo info = d.dragInfo;
        boolean hotseat = page instanceof Hotseat;
        if (hotseat && info instanceof LauncherAppWidgetInfo) {
            return;
        }
        View view = findViewForItem(info);
        int[] loc = new int[2];
        mLauncher.getDragLayer().getLocationInDragLayer(page, loc);
        int[] cell = page.pointToCell(d.x - loc[0], d.y - loc[1]);
        View target = page.getChildAt(cell[0], cell[1]);
        if (target != null && target != view && info instanceof ShortcutInfo
                && (target.getTag() instanceof ShortcutInfo || target.getTag() instanceof FolderInfo)) {
            // a shortcut dropped on a shortcut makes a folder of the two; on a folder it joins it
            if (view != null) {
                ((CellLayout) view.getParent()).removeView(view);
            }
            mLauncher.addToFolder(target, (ShortcutInfo) info);
            return;
        }
        if (!page.isVacant(cell[0], cell[1], info.spanX, info.spanY, view)) {
            cell = page.findVacantCell(info.spanX, info.spanY, view);
            if (cell == null) {
                return;
            }
        }
        if (view != null) {
            ((CellLayout) view.getParent()).removeView(view);
        }
        info.container = hotseat ? ItemInfo.CONTAINER_HOTSEAT : ItemInfo.CONTAINER_DESKTOP;
        info.screenId = hotseat ? 0 : getCurrentPage();
        info.cellX = cell[0];
        info.cellY = cell[1];
        mLauncher.getModelWriter().addOrMoveItemInDatabase(info);
        if (view != null) {
            bindItem(view, info);
        } else {
            mLauncher.bindItem(info);
        }
    }

    /** The view of an item on the pages or in the dock, or null. */
    View findViewForItem(ItemInfo info) {
        for (View view : getItemViews()) {
            if (view.getTag() == info) {
                return view;
            }
        }
        return null;
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(this, outRect);
    }

    @Override
    public float getIntrinsicIconScaleFactor() {
        return 1f;
    }

    @Override
    public boolean supportsDeleteDropTarget() {
        return true;
    }

    @Override
    public boolean supportsAppInfoDropTarget() {
        return true;
    }

    @Override
    public void onDropCompleted(View target, DragObject dragObject, boolean success, boolean isDeferredDrop) {
    }
}
