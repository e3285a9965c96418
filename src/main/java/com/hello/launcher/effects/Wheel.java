/*
 * Spins a page in its own plane around a point below it so neighbouring pages travel along an arc
 * like spokes of a wheel.
 */
package com.hello.launcher.effects;

import android.view.View;

import com.hello.launcher.PagedView;

public class Wheel extends BaseEffectAnimation
{
  public Wheel(PagedView pagedView) {
      super(Effect.WHEEL, pagedView);
  }

  public void screenScrolled(View view, float progress) {
      float translateX2 = view.getMeasuredWidth() * progress;
      // tan of 45 degrees is 1, so this equals half the width, placing the centre of rotation that
      // far below the bottom edge.
      float pivotY = (view.getMeasuredWidth() * 0.5f) / ((float) Math.tan(Math.toRadians(45.0d)));
      float rotation = progress * -90f;
      view.setPivotX(view.getMeasuredWidth() * 0.5f);
      // Progress 0.5 rotates the page -45 degrees about this low point while shifting it half its
      // width.
      view.setPivotY(((float) view.getMeasuredHeight()) + pivotY);
      view.setTranslationY(0f);
      view.setRotation(rotation);
      view.setTranslationX(translateX2);
      // At exactly plus or minus one the page is a full page away, so its translation, rotation
      // and pivot are put back to the resting pose.
      if (progress == 1.0f || progress == -1.0f) {
          view.setTranslationX(0f);
          view.setRotation(0f);
          view.setPivotX(((float) view.getMeasuredWidth()) * 0.5f);
          view.setPivotY(((float) view.getMeasuredHeight()) * 0.5f);
      }
  }
}
