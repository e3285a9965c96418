/*
 * An Rx Consumer that sets the dialog's loading label to one of its three texts, chosen by the
 * emitted number.
 */
package home.emoji.themes.wallpapers.funny.ui.splash.loading;

import io.reactivex.functions.Consumer;

import android.widget.TextView;

import home.LauncherApplication;

public final class LoadingTextConsumer implements Consumer<Object> {
    private final LoadingDialog dialog;

    public LoadingTextConsumer(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object value) {
        LoadingDialog loadingDialog = this.dialog;
        Integer index = (Integer) value;
        TextView textView = loadingDialog.loadingText;
        // Expects a non-negative Integer. index % 3 cycles through the texts, so 4 gives 1, the
        // second text.
        int textRes = LoadingDialog.LOADING_TEXTS[index.intValue() % 3];
        textView.setText(LauncherApplication.getInstance().getString(textRes));
    }
}
