/*
 * Tilts a page about Y by 35 degrees per unit of progress with a pivot that slides across it.
 */
package com.hello.launcher.effects;

import android.view.View;

import com.hello.launcher.PagedView;

public class Tablet extends BaseEffectAnimation {
    public Tablet(PagedView pagedView) {
        super(Effect.TABLET, pagedView);
    }

    public void screenScrolled(View view, float progress) {
        float rotation = progress * 35f;
        view.setCameraDistance(view.getMeasuredWidth() * 4);
        // Pivot moves from the left edge at -1 through centre at 0 to the right edge at 1;
        // progress 0.5 puts it at three quarters width with 17.5 degrees.
        view.setPivotX((((float) view.getMeasuredWidth()) * 0.5f) * (1.0f + progress));
        view.setPivotY(((float) view.getMeasuredHeight()) * 0.5f);
        view.setRotationY(rotation);
    }
}
