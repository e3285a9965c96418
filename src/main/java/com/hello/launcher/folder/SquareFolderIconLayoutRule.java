/*
 * Places folder preview items in a square grid that fills the available space: two columns when
 * the folder holds up to four items, three otherwise, with equal padding gaps around every cell.
 * init stores the space and icon size that all later calls read, so it must run first.
 * computePreviewItemDrawingParams combines the cell scale and the cell offset into a new or reused
 * params object.
 */
package com.hello.launcher.folder;

public class SquareFolderIconLayoutRule implements FolderIcon.PreviewLayoutRule {

    private static final String TAG = SquareFolderIconLayoutRule.class.getSimpleName();

    static final int MAX_NUM_ITEMS_IN_PREVIEW = 9;
    private static final int MIN_NUM_ITEMS_IN_PREVIEW = 2;
    private static final int MIN_NUM_ITEMS_IN_PREVIEW_NINE = 3;
    private static final int ENTER_INDEX = -1;
    private static final int EXIT_INDEX = -1;

    private float mIconSize;
    private float[] mTmpPoint = new float[2];
    private int mAvailableSpace;
    private float itemPadding = 6f;

    /**
     * A cell's offset is the sizes of the cells before it plus one padding per gap; with 100 space
     * and count 3, column 1 starts at 41 + 12 = 53, and its far edge at 94 leaves a last 6 gap.
     */
    private void getGridPosition(int index, int count, float[] posOut) {
        int x;
        int y;
        if (count <= 4 && index < MAX_NUM_ITEMS_IN_PREVIEW) {
            x = index % 2;
            y = index / 2;
        } else {
            x = index % 3;
            y = index / 3;
        }

        float paddingX = (x + 1) * itemPadding;
        posOut[0] = (x * getScaledSize(index, count)) + paddingX;

        float paddingY = (y + 1) * itemPadding;
        posOut[1] = (y * getScaledSize(index, count)) + paddingY;
    }

    /**
     * The cell side is chosen so that cells plus gaps fill mAvailableSpace exactly, e.g. (100 -
     * 3*6)/2 = 41 for two columns, or (100 - 4*6)/3 ≈ 25.33 for three.
     */
    private float getScaledSize(int index, int count) {
        float size;
        // Each row of n items has n + 1 gaps of itemPadding
        if (count <= 4 && index < MAX_NUM_ITEMS_IN_PREVIEW) {
            size = (mAvailableSpace - (MIN_NUM_ITEMS_IN_PREVIEW + 1) * itemPadding) / MIN_NUM_ITEMS_IN_PREVIEW;
        } else {
            size = (mAvailableSpace - (MIN_NUM_ITEMS_IN_PREVIEW_NINE + 1) * itemPadding) / MIN_NUM_ITEMS_IN_PREVIEW_NINE;
        }
        return size;
    }

    @Override
    public float scaleForItem(int index, int count) {
        return getScaledSize(index, count) / mIconSize;
    }

    @Override
    public PreviewItemDrawingParams computePreviewItemDrawingParams(int index, int count,
                                                                    PreviewItemDrawingParams params) {
        float scale = scaleForItem(index, count);
        // Items from the tenth on are centred, their top-left pulled back by half a cell, since
        // mIconSize * scale equals the cell size.
        if (index >= MAX_NUM_ITEMS_IN_PREVIEW) {
            mTmpPoint[0] = mTmpPoint[1] = (((mAvailableSpace) / 2) - mIconSize * scale / 2);
        } else {
            getGridPosition(index, count, mTmpPoint);
        }
        float tx = mTmpPoint[0];
        float ty = mTmpPoint[1];
        // A new object is allocated only when none is passed in; otherwise the caller's object is
        // updated and returned.
        if (params == null) {
            params = new PreviewItemDrawingParams(tx, ty, scale, 0);
        } else {
            params.update(tx, ty, scale);
            params.overlayAlpha = 0;
        }
        return params;
    }

    @Override
    public boolean hasEnterExitIndices() {
        return false;
    }

    @Override
    public int getEnterIndex() {
        return ENTER_INDEX;
    }

    @Override
    public int getExitIndex() {
        return EXIT_INDEX;
    }

    @Override
    public int maxNumItems() {
        return MAX_NUM_ITEMS_IN_PREVIEW;
    }

    @Override
    public boolean clipToBackground() {
        return true;
    }

    @Override
    public float getIconSize() {
        return mIconSize;
    }

    @Override
    public void init(int availableSpace, float intrinsicIconSize, boolean rtl) {
        mAvailableSpace = availableSpace;
        mIconSize = intrinsicIconSize;
    }
}
