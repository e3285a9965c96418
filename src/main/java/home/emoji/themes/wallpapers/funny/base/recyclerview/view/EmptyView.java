package home.emoji.themes.wallpapers.funny.base.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.R;

/**
 * The empty state of a list: a message (or a layout set with setContent). A tap on it calls the
 * empty listener, which lists use to try again.
 */
public class EmptyView extends FrameLayout {
    private final TextView messageView;
    private OnEmptyListener onEmptyListener;
    private int emptyType;

    public interface OnEmptyListener {
        void onEmpty();
    }

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.messageView = new TextView(context);
        this.messageView.setGravity(Gravity.CENTER);
        addView(this.messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setEmptyType(0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmptyListener != null) {
                    onEmptyListener.onEmpty();
                }
            }
        });
    }

    /**
     * Type 0 is an empty list; any other type says the content failed to load.
     */
    public void setEmptyType(int type) {
        this.emptyType = type;
        this.messageView.setText(type == 0 ? R.string.a2_empty_list : R.string.common_loading_error);
    }

    public int getEmptyType() {
        return this.emptyType;
    }

    public void setOnEmptyListener(OnEmptyListener listener) {
        this.onEmptyListener = listener;
    }

    public void setContent(int layoutRes) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
    }
}
