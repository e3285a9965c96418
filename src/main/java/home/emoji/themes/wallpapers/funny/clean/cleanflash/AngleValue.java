/*
 * Mutable holder for one angle in degrees, carried through AngleEvaluator.
 */
package home.emoji.themes.wallpapers.funny.clean.cleanflash;

public final class AngleValue {
    float value;

    public AngleValue(float value) {
        this.value = value;
    }
}
