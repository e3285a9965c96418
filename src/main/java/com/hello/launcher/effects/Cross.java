/*
 * Turns a page about its vertical centre line while sliding it by progress times its width and
 * dimming it toward a floor.
 */
package com.hello.launcher.effects;

import android.view.View;

import com.hello.launcher.PagedView;

public class Cross extends BaseEffectAnimation
{
  public Cross(PagedView pagedView) {
      super(Effect.CROSS,pagedView);
  }

  public void screenScrolled(View view, float progress) {
      int width = view.getMeasuredWidth();
      int height = view.getMeasuredHeight();
      float translationX = view.getMeasuredWidth() * progress;
      // 1 at rest, falling to 0 at a full page away.
      float nearness = 1.0F - Math.abs(progress);
      view.setPivotX(width * 0.5F);
      view.setPivotY(height * 0.5F);
      view.setRotation(0.0F);
      view.setRotationX(0.0F);
      view.setRotationY(-90.0F * progress);
      view.setTranslationX(translationX);
      // Keeps alpha between 0.2 and 1; progress 0.5 gives nearness 0.5 and alpha 0.2 + 0.5 * 0.8 =
      // 0.6.
      view.setAlpha(0.2F + nearness * (1.0F - 0.2F));

  }
}
