/*
 * Squeezes a scrolling page horizontally to one minus the absolute progress, pinned on its left
 * edge for negative progress and its right edge otherwise.
 */
package com.hello.launcher.effects;

import android.view.View;

import com.hello.launcher.PagedView;

public class Accordion extends BaseEffectAnimation
{
  public Accordion(PagedView pagedView) {
      super(Effect.ACCORDIAN, pagedView);
  }

  public void screenScrolled(View view, float progress) {
      view.setScaleX(1f - Math.abs(progress));
      view.setPivotX(progress < 0 ? 0f : view.getMeasuredWidth());
      view.setPivotY(view.getMeasuredHeight() / 2f);
      view.setAlpha(1f);
  }
}
