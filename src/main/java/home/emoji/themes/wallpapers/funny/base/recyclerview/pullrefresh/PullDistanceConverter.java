package home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh;

/**
 * Damps a pull: the list follows the finger less and less, and never moves more than twice the
 * refresh distance. A pull as long as the refresh distance moves it about 1.26 times that distance.
 */
public class PullDistanceConverter {

    public float convert(float scrollDistance, float refreshDistance) {
        if (scrollDistance <= 0 || refreshDistance <= 0) {
            return 0;
        }
        return (float) (2 * refreshDistance * (1 - Math.exp(-scrollDistance / (2 * refreshDistance))));
    }
}
