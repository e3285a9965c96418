/*
 * Exponential smoothing of two-element vectors: each filter call blends the input with the
 * previous output by alpha, e.g. alpha 0.25, previous 10 and input 20 give 12.5.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper.filter;

public final class LowPassFilter {
    private final int size = 2;
    public double alpha;
    private double[] state = new double[2];

    public final void setState(double[] vector) {
        this.state = vector.clone();
    }

    public final double[] filter(double[] vector) {
        double[] result = new double[this.size];
        for (int i = 0; i < this.size; ++i) {
            result[i] = this.alpha * vector[i] + (1 - this.alpha) * this.state[i];
        }

        this.state = result.clone();
        return result;
    }
}
