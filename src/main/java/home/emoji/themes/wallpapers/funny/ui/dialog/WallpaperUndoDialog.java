/*
 * Shows a bottom undo bar after a wallpaper is set. Tapping undo logs a click, opens the DIY
 * wallpapers screen chosen by the stored wallpaper source, and dismisses the bar. The public
 * disposable is disposed inside dismiss(), whether the tap or UndoTimeoutConsumer triggers it.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import io.reactivex.disposables.Disposable;

import android.support.v4.app.FragmentManager;

import butterknife.OnClick;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BottomDialogFragment;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class WallpaperUndoDialog extends BottomDialogFragment {

    public Disposable disposable;

    public static WallpaperUndoDialog newInstance(FragmentManager fragmentManager) {
        WallpaperUndoDialog dialog = new WallpaperUndoDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    @Override public int getLayoutId() {
        return R.layout.dialog_wallpaper_undo_layout;
    }

    /**
     * Stores mode straight into the inherited height field.
     */
    public void setMode(int mode){
        height = mode;
    }

    public WallpaperUndoDialog showUndoBar(){
        showDialog(fragmentManager);
        FirebaseTracker.getInstance().logEventWithDeviceId("wallpaper_set_undobar_show");
        return this;
    }

    public void setAutoDismiss(){
        cancelable = true;
    }

    @Override public void dismiss() {
        // Disposing before super.dismiss stops the subscription from delivering to a dialog that
        // is closing.
        RxUtils.dispose(disposable);
        super.dismiss();
    }

    @OnClick(R.id.tv_wallpaper_setting_undo)
    public void toGetTheme(){
        FirebaseTracker.getInstance().logEventWithDeviceId("wallpaper_set_undobar_click");
        int from = AppSettings.getWallpaperFrom();
        // Source 0 opens with 0 and source 1 with 2; any other value opens nothing but still
        // dismisses.
        if (from == 0){
            Navigator.openDiyWallpapers(getActivity(), 0);
        } else if (from == 1){
            Navigator.openDiyWallpapers(getActivity(), 2);
        }
        dismiss();
    }
}
