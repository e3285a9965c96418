package home.emoji.themes.wallpapers.funny.ui.clean;

import io.reactivex.functions.Consumer;

final class ItemRemovedConsumer implements Consumer {
    private final CleanActivity activity;

    ItemRemovedConsumer(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object i) {
        // Removes the first row on each call. An empty list is left alone.
        if (!activity.cleanAdapter.items.isEmpty()) {
            activity.cleanAdapter.items.remove(0);
            activity.cleanAdapter.notifyItemRemoved(0);
        }

        activity.pendingCount++;
        // The third call disposes progressSubscription and posts scanRunnable 500 ms later. Before
        // that, an empty cleanItems also disposes it but posts nothing.
        if (activity.pendingCount == 3) {
            activity.progressSubscription.dispose();
            activity.mCleanRecyclerView.postDelayed(activity.scanRunnable, 500);
        } else if (activity.cleanItems.isEmpty()) {
            activity.progressSubscription.dispose();
        }
    }
}
