package com.hello.launcher.effects;

import android.view.View;

import com.hello.launcher.PagedView;

/**
 * The next page slides in over the current one, which stays in place underneath, shrinking and
 * fading as it is covered.
 */
public class Stack extends BaseEffectAnimation {
    public Stack(PagedView pagedView) {
        super(Effect.STACK, pagedView);
    }

    public void screenScrolled(View view, float progress) {
        view.setPivotX(view.getMeasuredWidth() * 0.5f);
        view.setPivotY(view.getMeasuredHeight() * 0.5f);
        view.setRotationY(0f);
        if (progress > 0) {
            // the page leaving to the left stays under the screen while it is covered
            float scale = 1f - (1f - TRANSITION_SCALE_FACTOR) * progress;
            view.setTranslationX(view.getMeasuredWidth() * progress);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(1f - progress);
        } else {
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setAlpha(1f);
        }
    }
}
