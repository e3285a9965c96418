/*
 * Base for dialogs docked to the bottom of the screen. A subclass supplies the layout. The view is
 * inflated in onCreateView and bound with Butter Knife in onViewCreated, then unbound in
 * onDestroyView. The window size, bottom gravity and cancelable setting are applied in onStart,
 * once the dialog window exists. showDialog() uses the manager passed to setFragmentManager, so
 * that call must come first. Every dismissal, for any reason, ends in a call to dismissListener.
 */
package home.emoji.themes.wallpapers.funny.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog docked to the bottom of the screen at full width. height is its height in pixels (0 wraps
 * the content). The layout comes from getLayoutId and is bound with Butter Knife; dismissListener
 * hears every dismissal.
 */
public abstract class BottomDialogFragment extends DialogFragment {
    protected int height;
    protected FragmentManager fragmentManager;
    /**
     * Back and outside taps close the dialog only while this is true.
     */
    protected boolean cancelable = true;
    public DismissListener dismissListener;
    private Unbinder unbinder;

    public interface DismissListener {
        void onDismiss2();
    }

    public abstract int getLayoutId();

    public final void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // Tags the fragment with the subclass's simple name, so dialogs of the same class share
        // one tag.
        show(fragmentManager, getClass().getSimpleName());
    }

    public BottomDialogFragment showDialog() {
        showDialog(this.fragmentManager);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the current theme and only removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so the bindings can be released when the view is destroyed.
        this.unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start, which overrides any setCancelable call made earlier.
        setCancelable(this.cancelable);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(this.cancelable);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                // Full width always; a height of 0 or less wraps the content instead.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, this.height > 0 ? this.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (this.unbinder != null) {
            // Cleared before super, so the bound views are not kept alive after the view is gone.
            this.unbinder.unbind();
            this.unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs after the fragment's own dismiss handling.
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss2();
        }
    }
}
