package home.emoji.themes.wallpapers.funny.base;

import android.widget.Toast;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.NoNetworkView;
import home.emoji.themes.wallpapers.funny.data.network.NetworkUtils;

/**
 * Retry from the list's no-network view: with a network the list loads again, otherwise a loading-error
 * toast shows.
 */
final class NoNetworkRetryListener implements NoNetworkView.OnNetworkRetryListener {
    private final BaseListFragment fragment;

    NoNetworkRetryListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        if (NetworkUtils.isNetworkConnected(this.fragment.getContext2())) {
            this.fragment.dispatchLazyLoad();
        } else {
            Toast.makeText(this.fragment.getContext2(), R.string.common_loading_error, Toast.LENGTH_SHORT).show();
        }
    }
}
