/*
 * Frame layout that inflates dialog_set_default_launcher_step4 into itself and hooks a
 * SpeedGuideClickListener to its set-up button. Every constructor runs the same initView, so
 * instances built in code or from XML behave alike.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import home.emoji.themes.wallpapers.funny.R;

public class SpeedGuideView extends FrameLayout {
    /**
     * Package-private so SpeedGuideClickListener can read it at click time; null means clicks are
     * not forwarded.
     */
    View.OnClickListener clickListener;

    public SpeedGuideView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SpeedGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SpeedGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true makes the inflated views children of this frame, which the
        // findViewById on the next line relies on.
        LayoutInflater.from(context).inflate(R.layout.dialog_set_default_launcher_step4, this, true);
        findViewById(R.id.btn_step4_setUp).setOnClickListener(new SpeedGuideClickListener(this));
    }

    public void setListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
