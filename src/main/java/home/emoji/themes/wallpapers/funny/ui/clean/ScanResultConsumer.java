/*
 * Receives the scan result list from the presenter's startScan stream and passes it to the view
 * when a view is attached.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import io.reactivex.functions.Consumer;

import java.util.List;

import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostAppInfo;

final class ScanResultConsumer implements Consumer {
    private final CleanPresenter presenter;

    ScanResultConsumer(CleanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object result) {

        if (presenter.view != null) {
            // Unchecked cast: an emitted value that is not a List fails here.
            presenter.view.showScanResult((List<BoostAppInfo>) result);
        }
    }
}
