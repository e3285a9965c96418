package home.emoji.themes.wallpapers.funny.ui.clean.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * Check box with a third, indeterminate state (null) for a group whose children are partly
 * checked. A tap on an indeterminate box checks it. The listener hears every state change.
 */
public class IndeterminateCheckBox extends AppCompatCheckBox {

    public interface OnStateChangedListener {
        void onStateChanged(Boolean state);
    }

    private Boolean state = false;
    private OnStateChangedListener stateListener;

    public IndeterminateCheckBox(Context context) {
        super(context);
    }

    public IndeterminateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndeterminateCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
    }

    public Boolean getState() {
        return state;
    }

    /**
     * null shows the indeterminate look (checked and half transparent).
     */
    public void setState(Boolean newState) {
        boolean changed = newState == null ? state != null : !newState.equals(state);
        state = newState;
        super.setChecked(newState == null || newState);
        setAlpha(newState == null ? 0.5f : 1f);
        if (changed && stateListener != null) {
            stateListener.onStateChanged(newState);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        setState(checked);
    }

    @Override
    public void toggle() {
        setState(state == null || !state);
    }
}
