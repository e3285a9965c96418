/*
 * Keeps a running mean of the last five three-element samples in a ring buffer, updating the sum
 * by removing the overwritten sample and adding the new one.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper.filter;

import java.lang.reflect.Array;

public final class MovingAverage {
    private final int size = 5;
    private final int dimensions = 3;
    private final float[][] history;
    private final float[] sum;
    private int index = 0;

    public final void add(float[] values) {
        for (int i = 0; i < this.dimensions; ++i) {
            this.sum[i] -= this.history[this.index][i];
        }

        // Cloned so later changes to the caller's array cannot alter history; values needs at
        // least three entries.
        this.history[this.index] = (float[]) (values.clone());
        for (int i = 0; i < this.dimensions; ++i) {
            this.sum[i] += values[i];
        }

        ++this.index;
        if (this.index == this.size) {
            this.index = 0;
        }
    }

    public final float[] average() {
        float[] result = new float[this.dimensions];
        for (int i = 0; i < this.dimensions; ++i) {
            // Divides by five even before five samples arrive, so a single sample (5,0,0) averages
            // to (1,0,0).
            result[i] = this.sum[i] / (float) this.size;
        }

        return result;
    }

    public MovingAverage() {
        int[] shape = new int[]{5, this.dimensions};
        this.history = (float[][]) Array.newInstance(Float.TYPE, shape);
        this.sum = new float[this.dimensions];

        for (int row = 0; row < 5; ++row) {
            for (int col = 0; col < this.dimensions; ++col) {
                this.history[row][col] = 0.0F;
            }
        }

    }
}
