/*
 * Rx consumer that takes an Integer flag and dismisses the PopupController's popup only when the
 * flag is zero; any other number is ignored, and a non-Integer input fails the cast.
 */
package home.emoji.themes.wallpapers.funny.ui.widget;

import io.reactivex.functions.Consumer;

public final class DismissConsumer implements Consumer {
    private final PopupController popupController;

    public DismissConsumer(PopupController popupController) {
        this.popupController = popupController;
    }

    @Override
    public final void accept(Object input) {
        PopupController popupController = this.popupController;
        int isOutside = (Integer) input;
        if (isOutside == 0) {
            popupController.dismiss();
        }
    }

}
