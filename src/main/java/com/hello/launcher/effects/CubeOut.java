/*
 * Rotates a page about the vertical edge shared with its neighbour so adjacent pages fold like the
 * outside of a cube.
 */
package com.hello.launcher.effects;

import android.view.View;

import com.hello.launcher.PagedView;

public class CubeOut extends BaseEffectAnimation {
    public CubeOut(PagedView pagedView) {
        super(Effect.CUBEOUT, pagedView);
    }

    public void screenScrolled(View view, float progress) {
        float rotation = progress * -90f;
        view.setCameraDistance(CAMERA_DISTANCE * mPagedView.getDensity());
        // Negative progress hinges on the left edge, otherwise the right; progress 0.5 turns the
        // page -45 degrees about its right edge.
        view.setPivotX(progress < 0.0f ? 0.0f : (float) view.getMeasuredWidth());
        view.setPivotY(((float) view.getMeasuredHeight()) * 0.5f);
        view.setRotationY(rotation);
        view.setTranslationX(0f);
        view.setAlpha(1.0f);
    }
}
