package home.emoji.themes.wallpapers.funny.ui.clean.adapter.animator;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the cleaning list: each cleaned row fades out as it is removed, and the rows
 * below move up.
 */
public final class CleanItemAnimator extends DefaultItemAnimator {
    public CleanItemAnimator() {
        setRemoveDuration(300);
        setMoveDuration(300);
    }
}
