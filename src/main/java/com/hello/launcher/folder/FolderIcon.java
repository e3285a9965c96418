/*
 * Draws a folder on the workspace as a rounded square holding small copies of its first items'
 * icons, with the folder's name as the text below. bind must run before the first draw or tap,
 * because onDraw and the click listener both read mInfo. On every draw, computePreviewItems asks
 * the square layout rule where each preview item goes. onDraw then draws the bitmap at index i of
 * the folder's contents with the params at index i.
 */
package com.hello.launcher.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.hello.launcher.FolderInfo;
import com.hello.launcher.Launcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder on the workspace: a rounded square with small icons of the folder's first items, laid
 * out by the preview layout rule, and the folder's name below. A tap opens the folder.
 */
public class FolderIcon extends android.widget.TextView {
    private final PreviewLayoutRule mPreviewLayoutRule = new SquareFolderIconLayoutRule();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBackground = new RectF();
    private final int mIconSize;
    private FolderInfo mInfo;

    public FolderIcon(Context context) {
        super(context);
        // The icon size fixes both the background square and the space the preview layout rule is
        // given.
        mIconSize = Launcher.getLauncher(context).getDeviceProfile().iconSizePx;
        setGravity(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM);
        setMaxLines(1);
        // Opens whatever FolderInfo is bound at tap time, not at construction.
        setOnClickListener(v -> Folder.open(Launcher.getLauncher(getContext()), mInfo));
    }

    public void bind(FolderInfo info) {
        mInfo = info;
        setTag(info);
        setText(info.title);
        invalidate();
    }

    public FolderInfo getFolderInfo() {
        return mInfo;
    }

    /** The drawing params of each item shown in the preview, in the folder's order. */
    public List<PreviewItemDrawingParams> computePreviewItems() {
        // Given the icon size as both the available space and the intrinsic icon size, so params
        // come out in pixels of the square.
        mPreviewLayoutRule.init(mIconSize, mIconSize, getLayoutDirection() == LAYOUT_DIRECTION_RTL);
        // Example: a folder of 7 items under a rule whose maximum is 4 gives 4 params; an empty
        // folder gives none.
        int count = Math.min(mInfo.contents.size(), mPreviewLayoutRule.maxNumItems());
        List<PreviewItemDrawingParams> params = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            params.add(mPreviewLayoutRule.computePreviewItemDrawingParams(i, count, null));
        }
        return params;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the square horizontally and puts it at the top padding; with size 100 the corner
        // radius is 20.
        float left = (getWidth() - mIconSize) / 2f;
        float top = getPaddingTop();
        mBackground.set(left, top, left + mIconSize, top + mIconSize);
        mPaint.setColor(0x66FFFFFF);
        canvas.drawRoundRect(mBackground, mIconSize / 5f, mIconSize / 5f, mPaint);
        List<PreviewItemDrawingParams> params = computePreviewItems();
        for (int i = 0; i < params.size(); i++) {
            Bitmap icon = mInfo.contents.get(i).iconBitmap;
            // A missing bitmap leaves its slot empty; the later items keep their own positions.
            if (icon == null) {
                continue;
            }
            PreviewItemDrawingParams p = params.get(i);
            canvas.save();
            canvas.translate(left + p.transX, top + p.transY);
            // Scales any bitmap to p.scale times the icon size: a 192 px bitmap, icon size 96 and
            // scale 0.5 give a factor of 0.25, so 48 px.
            canvas.scale(p.scale * mIconSize / icon.getWidth(), p.scale * mIconSize / icon.getHeight());
            canvas.drawBitmap(icon, 0, 0, null);
            canvas.restore();
        }
        // Called last, so the folder name is drawn on top of the preview.
        super.onDraw(canvas);
    }

    /** Places the items of a folder's preview. */
    public interface PreviewLayoutRule {
        PreviewItemDrawingParams computePreviewItemDrawingParams(int index, int curNumItems,
                                                                 PreviewItemDrawingParams params);

        void init(int availableSpace, float intrinsicIconSize, boolean rtl);

        float scaleForItem(int index, int totalNumItems);

        float getIconSize();

        int maxNumItems();

        boolean clipToBackground();

        boolean hasEnterExitIndices();

        int getExitIndex();

        int getEnterIndex();
    }
}
