package home.emoji.themes.wallpapers.funny.ui.clean.widget.cpv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Small spinning circle shown on a junk group while its scan is still running.
 */
public class CircularProgressView extends ProgressBar {
    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleSmall);
        setIndeterminate(true);
    }
}
