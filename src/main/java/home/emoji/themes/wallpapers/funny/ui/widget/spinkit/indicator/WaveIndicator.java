/*
 * Draws five vertical bars side by side whose heights pulse one after another like a wave.
 * createChildren builds the bars with start delays 100 ms apart. onBoundsChange splits the inner
 * bounds into equal columns and places one narrow bar in each. Each bar's own animator drives its
 * vertical scale.
 */
package home.emoji.themes.wallpapers.funny.ui.widget.spinkit.indicator;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

import home.emoji.themes.wallpapers.funny.ui.widget.spinkit.animation.ValueAnimatorBuilder;
import home.emoji.themes.wallpapers.funny.ui.widget.spinkit.sprite.Sprite;
import home.emoji.themes.wallpapers.funny.ui.widget.spinkit.sprite.SpriteBase;
import home.emoji.themes.wallpapers.funny.ui.widget.spinkit.sprite.SpriteGroup;

public final class WaveIndicator extends SpriteGroup {
    @Override
    public Sprite[] createChildren() {
        WaveBar[] waveBars = new WaveBar[5];

        for (int i = 0; i < waveBars.length; i++) {
            waveBars[i] = new WaveBar();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Delays run 600, 700, … 1000 ms here and -1200 to -800 ms below, so neighbouring
                // bars always stay 100 ms apart.
                waveBars[i].animationDelay = 600 + i * 100;
            } else {
                waveBars[i].animationDelay = -1200 + i * 100;
            }
        }

        return waveBars;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        Rect rect = getInnerBounds(bounds);

        int width = rect.width() / getChildCount();
        // Integer division runs left to right. A 100 px inner width gives columns of 20 px and
        // bars of 100/5*3/5 = 12 px, with left = rect.left + i*20 + 4.
        int barWidth = rect.width() / 5 * 3 / 5;

        for (int i = 0; i < getChildCount(); i++) {
            Sprite sprite = getChildAt(i);
            int left = rect.left + i * width + width / 5;
            sprite.setDrawBounds(left, rect.top,
                    left + barWidth, rect.bottom);
        }
    }

    private final class WaveBar extends SpriteBase {
        WaveBar() {
            scale = 0.4f;
        }

        @Override
        public ValueAnimator createAnimation() {
            float[] fractions = new float[]{0f, 0.2f, 0.4f, 1f};
            ValueAnimatorBuilder builder = new ValueAnimatorBuilder(this);
            // Over 1200 ms the bar grows from 0.4 to full height by 240 ms, shrinks back by 480
            // ms, then rests for the remaining 720 ms.
            builder.setKeyframes(fractions, Sprite.SCALE_Y,
                    0.4f, 1f, 0.4f, 0.4f);
            builder.duration = 1200L;
            return builder.setFloatValues(fractions)
                    .build();
        }
    }
}
