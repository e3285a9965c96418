package com.hello.launcher.folder;

/**
 * Where and how big one item's icon is drawn in a folder icon's preview.
 */
public class PreviewItemDrawingParams {
    public float transX;
    public float transY;
    public float scale;
    /** Opacity of a shade drawn over the item, 0 for none. */
    public float overlayAlpha;

    public PreviewItemDrawingParams(float transX, float transY, float scale, float overlayAlpha) {
        this.transX = transX;
        this.transY = transY;
        this.scale = scale;
        this.overlayAlpha = overlayAlpha;
    }

    public void update(float transX, float transY, float scale) {
        this.transX = transX;
        this.transY = transY;
        this.scale = scale;
    }
}
