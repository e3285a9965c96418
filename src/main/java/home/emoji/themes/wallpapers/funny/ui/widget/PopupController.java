/*
 * Process-wide singleton, created lazily under a class lock, that holds the popup window currently
 * shown and an Rx subscription. Callers assign popup and disposable directly. dismiss disposes the
 * subscription first and then closes the popup if one is set.
 */
package home.emoji.themes.wallpapers.funny.ui.widget;

import android.view.MotionEvent;
import android.widget.PopupWindow;

import home.emoji.themes.wallpapers.funny.util.RxUtils;

import io.reactivex.disposables.Disposable;

public class PopupController {

    private static PopupController instance;
    public PopupWindow popup;
    public Disposable disposable;

    private PopupController() {

    }

    public static PopupController getInstance() {
        synchronized (PopupController.class) {
            if (instance == null) {
                instance = new PopupController();
            }
            return instance;
        }
    }

    static final boolean isOutsideEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        return false;
    }

    public final void dismiss() {
        // Runs even when popup is null, so the subscription is still released.
        RxUtils.dispose(disposable);
        if (popup != null) {
            popup.dismiss();
        }
    }
}
