package home.emoji.themes.wallpapers.funny.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Centred dialog whose width is a proportion of the screen width. The layout comes from
 * getLayoutId and is bound with Butter Knife. Subclasses keep the fragment manager they are created
 * with and show themselves through showDialog; dismissListener hears every dismissal.
 */
public abstract class ProportionDialogFragment extends DialogFragment {
    /**
     * Share of the screen width the dialog takes.
     */
    protected float proportion = 0.85f;
    protected FragmentManager fragmentManager;
    /**
     * Back and outside taps close the dialog only while this is true.
     */
    protected boolean cancelable = true;
    protected boolean cancelableOnTouchOutside = true;
    public DismissListener dismissListener;
    private Unbinder unbinder;

    public interface DismissListener {
        void onDismiss3();
    }

    public abstract int getLayoutId();

    public final void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getSimpleName());
    }

    public ProportionDialogFragment showDialog() {
        showDialog(this.fragmentManager);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        this.unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(this.cancelable);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(this.cancelable && this.cancelableOnTouchOutside);
            Window window = getDialog().getWindow();
            if (window != null) {
                int width = (int) (getResources().getDisplayMetrics().widthPixels * this.proportion);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss3();
        }
    }
}
