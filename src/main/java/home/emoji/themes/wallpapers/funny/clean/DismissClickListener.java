/*
 * Closes the given result dialog on any click; CleanResultDialog attaches it to the speed guide
 * view.
 */
package home.emoji.themes.wallpapers.funny.clean;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    private final CleanResultDialog dialog;

    DismissClickListener(CleanResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
