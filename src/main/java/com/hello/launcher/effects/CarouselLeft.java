/*
 * Swings a page around its leading vertical edge like a carousel while sliding it sideways and
 * fading it as progress grows.
 */
package com.hello.launcher.effects;

import android.view.View;

import com.hello.launcher.PagedView;

public class CarouselLeft extends BaseEffectAnimation
{
  public CarouselLeft(PagedView pagedView) {
      super(Effect.CAROUSELLEFT, pagedView);
  }

  public void screenScrolled(View view, float progress) {
      // At progress 0.5 the page shifts half its width, turns -45 degrees about Y and has alpha
      // 0.5.
      float alpha = 1f - progress;
      float degree = 90f * progress;
      view.setCameraDistance(mPagedView.getDensity() * CAMERA_DISTANCE);
      view.setTranslationX(view.getMeasuredWidth() * progress);
      // The pivot follows the layout direction, right edge in RTL and left edge otherwise.
      view.setPivotX(mPagedView.isLayoutRtl() ? view.getMeasuredWidth() : 0f);
      view.setPivotY(view.getMeasuredHeight() / 2);
      view.setRotationY(-degree);
      view.setAlpha(alpha);
  }
}
