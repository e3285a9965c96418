/*
 * Shrinks a page uniformly about its centre as it scrolls away, clearing translation and rotation
 * so only scale changes.
 */
package com.hello.launcher.effects;

import android.view.View;

import com.hello.launcher.PagedView;

public class InAndOut extends BaseEffectAnimation
{
  public InAndOut(PagedView pagedView) {
      super(Effect.INANDOUT, pagedView);
  }

  public void screenScrolled(View view, float progress) {
      // Scale drops linearly by 0.35 per page of progress, so 0.5 gives 0.825 and 1 gives 0.65.
      float scale = 1f + -0.35f * Math.abs(progress);
      view.setPivotX(view.getMeasuredWidth() * 0.5f);
      view.setPivotY(view.getMeasuredHeight() * 0.5f);
      view.setScaleY(scale);
      view.setScaleX(scale);
      view.setTranslationX(0f);
      view.setRotation(0f);
      view.setRotationX(0f);
      view.setRotationY(0f);
  }
}
