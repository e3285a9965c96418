/*
 * Puts a page back to an untransformed state whatever the progress, centring the pivot and
 * clearing rotation, scale and translation so no pose left by another effect remains.
 */
package com.hello.launcher.effects;

import android.view.View;

import com.hello.launcher.PagedView;

public class Classic extends BaseEffectAnimation {
    public Classic(PagedView pagedView) {
        super(Effect.NO_EFFECT, pagedView);
    }

    public void screenScrolled(View view, float progress) {
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        view.setPivotX(((float)width) * 0.5f);
        view.setPivotY(((float)height) * 0.5f);
        view.setRotation(0f);
        view.setRotationX(0f);
        view.setRotationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        // 0 is View.VISIBLE, so a page hidden elsewhere reappears.
        view.setVisibility(0);
        view.setAlpha(1f);
    }
}
