/*
 * Rescales RecyclerView items around a centre position as a gallery scrolls, driven by a fraction
 * passed in as visibleProportion. applyScale picks one of two patterns by mode. Each item's scale
 * is either 1 minus scaleStep times the fraction, or 1 minus scaleStep plus scaleStep times the
 * fraction, so one group of items grows while the other shrinks. Items the layout manager has not
 * laid out come back null and are skipped.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GalleryScaler {
    // 1 selects the leftward scaling variant; any other value uses scaleNeighbors
    public int mode = 0;
    /**
     * Size of the scale swing: with 0.2, an item's scale moves between 0.8 and 1.0 as the fraction
     * goes from 0 to 1.
     */
    public float scaleStep = 0.2F;

    /**
     * Neighbours grow while the centre shrinks. With scaleStep 0.2 and percent 0.5, left and right
     * get 1-0.2+0.1=0.9 and the centre gets 1-0.1=0.9; at percent 1 the neighbours reach 1.0 and
     * the centre 0.8.
     */
    private void scaleNeighbors(RecyclerView recyclerView, int centerIndex, float percent) {
        View centerView = recyclerView.getLayoutManager().findViewByPosition(centerIndex);
        View rightView = recyclerView.getLayoutManager().findViewByPosition(centerIndex + 1);
        View leftView = recyclerView.getLayoutManager().findViewByPosition(centerIndex - 1);

        View rightFurtherView = recyclerView.getLayoutManager().findViewByPosition(centerIndex + 2);

        if (leftView != null) {
            // Pivot at the bottom centre, so the item scales toward its bottom edge instead of
            // around its middle.
            leftView.setPivotX(leftView.getWidth() / 2);
            leftView.setPivotY(leftView.getHeight());
            leftView.setScaleX(1 - scaleStep + scaleStep * percent);
            leftView.setScaleY(1 - scaleStep + scaleStep * percent);
        }
        if (centerView != null) {
            centerView.setScaleX(1 - scaleStep * percent);
            centerView.setScaleY(1 - scaleStep * percent);
        }
        if (rightView != null) {
            rightView.setPivotX(rightView.getWidth() / 2);
            rightView.setPivotY(rightView.getHeight());
            rightView.setScaleX(1 - scaleStep + scaleStep * percent);
            rightView.setScaleY(1 - scaleStep + scaleStep * percent);
        }
        // The item two places to the right uses the centre's shrinking formula.
        if (rightFurtherView != null) {
            rightFurtherView.setScaleX(1 - scaleStep * percent);
            rightFurtherView.setScaleY(1 - scaleStep * percent);
        }
    }

    public final void applyScale(final RecyclerView recyclerView, final int centerIndex, final float visibleProportion) {
        switch (mode) {
            case 0:
                scaleNeighbors(recyclerView, centerIndex, visibleProportion);
                break;
            // Mirror of scaleNeighbors: the centre and the item two to the left grow with the
            // fraction, while the immediate neighbours shrink. No pivots are set here, so each
            // item keeps its current pivot.
            case 1:
                View centerView = recyclerView.getLayoutManager().findViewByPosition(centerIndex);
                View rightView = recyclerView.getLayoutManager().findViewByPosition(centerIndex + 1);
                View leftView = recyclerView.getLayoutManager().findViewByPosition(centerIndex - 1);
                View leftFurtherView = recyclerView.getLayoutManager().findViewByPosition(centerIndex - 2);
                if (leftView != null) {
                    leftView.setScaleX(1 - scaleStep * visibleProportion);
                    leftView.setScaleY(1 - scaleStep * visibleProportion);
                }
                if (centerView != null) {
                    centerView.setScaleX(1 - scaleStep + scaleStep * visibleProportion);
                    centerView.setScaleY(1 - scaleStep + scaleStep * visibleProportion);
                }
                if (rightView != null) {
                    rightView.setScaleX(1 - scaleStep * visibleProportion);
                    rightView.setScaleY(1 - scaleStep * visibleProportion);
                }
                if (leftFurtherView != null) {
                    leftFurtherView.setScaleX(1 - scaleStep + scaleStep * visibleProportion);
                    leftFurtherView.setScaleY(1 - scaleStep + scaleStep * visibleProportion);
                }

                break;
            default:
                scaleNeighbors(recyclerView, centerIndex, visibleProportion);
                break;
        }
    }

}
