/*
 * Builds the error view in code, a centered vertical stack of a message and a retry button. The
 * click handler reads the two public listener fields at click time, so either can be set or
 * replaced after construction. setListener sets only retryListener, and onRetryListener must be
 * assigned directly.
 */
package home.emoji.themes.wallpapers.funny.base.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.R;

/**
 * The error state of a screen: a message and a retry button. The button calls retryListener and
 * onRetryListener, whichever are set.
 */
public class NoNetworkView extends LinearLayout {
    public OnNetworkRetryListener retryListener;
    public OnRetryListener onRetryListener;

    public interface OnNetworkRetryListener {
        void onRetry();
    }

    public interface OnRetryListener {
        void onRetryClick();
    }

    public NoNetworkView(Context context) {
        this(context, null);
    }

    public NoNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText(R.string.a2_no_network);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Button retry = new Button(context);
        // The button gets a resource id, so a screen can find it with findViewById without holding
        // this view.
        retry.setId(R.id.a2_retry);
        retry.setText(R.string.a2_retry);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners may be set, and then both run, retryListener first. A null field
                // is skipped.
                if (retryListener != null) {
                    retryListener.onRetry();
                }
                if (onRetryListener != null) {
                    onRetryListener.onRetryClick();
                }
            }
        });
        addView(retry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnNetworkRetryListener listener) {
        this.retryListener = listener;
    }
}
