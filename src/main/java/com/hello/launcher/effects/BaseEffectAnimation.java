/*
 * Holds the shared base for page-scroll effects and the numbered catalogue of effects. Each Effect
 * constant carries an integer type that indexes the parallel name and preview resource arrays and
 * is also the key the static factory switches on to build the matching subclass.
 * setEffectAnimation chains an Effect through its type and the factory into the PagedView.
 * Subclasses receive the PagedView through the constructor and implement screenScrolled to set a
 * page's transform from its scroll progress.
 */
package com.hello.launcher.effects;

import android.view.View;

import com.hello.launcher.PagedView;
import com.hello.launcher.R;

public abstract class BaseEffectAnimation {
    /**
     * Multiplied by the PagedView density in the effects that set a camera distance, giving a
     * density-scaled perspective depth for 3D rotations.
     */
    protected static float CAMERA_DISTANCE = 6500;
    protected static final float TRANSITION_SCALE_FACTOR = 0.74f;
    protected static final float TRANSITION_SCREEN_ROTATION = 12.5f;

    public enum Effect {
        NO_EFFECT(0),
        INANDOUT(1),
        CROSS(2),
        CUBEOUT(3),
        ACCORDIAN(4),
        CAROUSELLEFT(5),
        TABLET(6),
        WHEEL(7),
        STACK(8);
        
        /**
         * Both arrays hold nine entries indexed by effect type number, so type 3 reads the
         * third-from-zero slot in each.
         */
        public static final int[] NAMES_RES_ID;
        public static final int[] PREVIEW_RES_ID;
        private int effectType;

        static {
            NAMES_RES_ID = new int[]{R.string.effect_none,
                    R.string.effect_zoom_in, R.string.effect_cross,
                    R.string.effect_cube_out, R.string.effect_stack,
                    R.string.effect_rotate_up, R.string.effect_tablet,
                    R.string.effect_carousel, R.string.effect_stack_s};
            PREVIEW_RES_ID = new int[]{R.drawable.ic_effects_classics,
                    R.drawable.ic_effects_inout, R.drawable.ic_effects_cross,
                    R.drawable.ic_effects_cube, R.drawable.ic_effects_stack,
                    R.drawable.ic_effects_rotate_up, R.drawable.ic_effects_tablet,
                    R.drawable.ic_effects_carouse, R.drawable.ic_effects_stack_s};
        }

        Effect(int type) {
            this.effectType = type;
        }

        /**
         * Both lookups bound-check against NAMES_RES_ID length, so any negative or too-large
         * position falls back to slot 0 instead of throwing.
         */
        public static int getEffectPreviewResId(int position) {
            if (position < 0 || position >= NAMES_RES_ID.length) {
                position = 0;
            }
            return PREVIEW_RES_ID[position];
        }

        public static int getEffectStringResId(int position) {
            if (position < 0 || position >= NAMES_RES_ID.length) {
                position = 0;
            }
            return NAMES_RES_ID[position];
        }

        /**
         * Mirrors the constructor numbers; 0 and any unknown value give NO_EFFECT.
         */
        public static Effect getEffectForType(int type) {
            switch (type) {
                case 1:
                    return INANDOUT;
                case 2:
                    return CROSS;
                case 3:
                    return CUBEOUT;
                case 4:
                    return ACCORDIAN;
                case 5:
                    return CAROUSELLEFT;
                case 6:
                    return TABLET;
                case 7:
                    return WHEEL;
                case 8:
                    return STACK;
                default:
                    return NO_EFFECT;
            }
        }

        public final int getEffectType() {
            return this.effectType;
        }

        /**
         * Yields the type number as text, for example "3" for CUBEOUT, not the constant name.
         */
        public final String toString() {
            return String.valueOf(this.effectType);
        }
    }

    private final Effect mEffect;
    protected final PagedView mPagedView;


    public BaseEffectAnimation(Effect effectType, PagedView pagedView) {
        this.mEffect = effectType;
        this.mPagedView = pagedView;
    }

    /**
     * Returns null for type 0 and for any value outside 1 to 8, since no case builds an effect for
     * them.
     */
    public static BaseEffectAnimation getEffectAnimationForType(PagedView pagedView, int type) {
        BaseEffectAnimation effectAnimation = null;
        switch (type) {
            case 1:
                effectAnimation = new InAndOut(pagedView);
                break;
            case 2:
                effectAnimation = new Cross(pagedView);
                break;
            case 3:
                effectAnimation = new  CubeOut (pagedView);
                break;
            case 4:
                effectAnimation = new Accordion(pagedView);
                break;
            case 5:
                effectAnimation = new CarouselLeft(pagedView);
                break;
            case 6:
                effectAnimation = new Tablet(pagedView);
                break;
            case 7:
                effectAnimation = new Wheel(pagedView);
                break;
            case 8:
                effectAnimation = new Stack(pagedView);
        }
        return effectAnimation;
    }

    /**
     * For NO_EFFECT this hands null to the PagedView, because type 0 has no factory case.
     */
    public static void setEffectAnimation(PagedView pagedView, Effect effect) {
        pagedView.setEffectAnimation(getEffectAnimationForType(pagedView, effect.getEffectType()));
    }

    /**
     * In the shown subclasses progress 0 is the resting pose, its sign picks the side a page moves
     * toward, and plus or minus one is the end pose.
     */
    public abstract void screenScrolled(View view, float f);
}
