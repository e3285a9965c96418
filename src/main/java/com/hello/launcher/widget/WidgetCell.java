/*
 * Shows one widget list entry: its preview image, its label and its span formatted as columns by
 * rows. applyFromCellItem sets the text at once, and ensurePreview loads the image later through
 * the loader.
 */
package com.hello.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hello.launcher.R;
import com.hello.launcher.WidgetPreviewLoader;
import com.hello.launcher.model.WidgetItem;

/**
 * A widget of the widget list: its preview, its name and the cells it spans.
 */
public class WidgetCell extends LinearLayout {
    private ImageView mPreview;
    private TextView mName;
    private TextView mDims;
    private WidgetItem mItem;
    private WidgetPreviewLoader mLoader;

    public WidgetCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after inflation, so a cell created in code without its layout
        // would have null fields here.
        mPreview = findViewById(R.id.widget_preview);
        mName = findViewById(R.id.widget_name);
        mDims = findViewById(R.id.widget_dims);
    }

    public WidgetItem getItem() {
        return mItem;
    }

    public void applyFromCellItem(WidgetItem item, WidgetPreviewLoader loader) {
        mItem = item;
        mLoader = loader;
        mName.setText(item.label);
        // Formats as spanX then spanY, using the span that WidgetItem already clamped to the grid.
        mDims.setText(getContext().getString(R.string.widget_dims_format, item.spanX, item.spanY));
    }

    /** Shows the preview of the item set by applyFromCellItem. */
    public void ensurePreview() {
        // Loads only while the image view is empty, so a reused cell must go through clear before
        // it gets a new item, otherwise the old preview stays.
        if (mItem != null && mPreview.getDrawable() == null) {
            mPreview.setImageDrawable(mLoader.getPreview(mItem));
        }
    }

    public void clear() {
        // Dropping the item also makes ensurePreview do nothing until applyFromCellItem runs
        // again.
        mItem = null;
        mPreview.setImageDrawable(null);
        mName.setText(null);
        mDims.setText(null);
    }
}
