/*
 * Contract for the paged more-emojis screen. The view shows or appends grouped category lists and
 * loading or empty states, the loader takes a Context for its network check, and the page
 * presenter only chooses between refresh and load-more.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.browse;

import android.content.Context;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiCategoryLists;

public interface EmojiMoreContract extends BaseContract {
    interface EmojiMoreView extends BaseContract.ContextProvider {
        void showEmojis(EmojiCategoryLists lists);
        void appendEmojis(EmojiCategoryLists lists);
        void showLoading();
        void hideLoading();
        void showEmptyState();
    }

    interface EmojiMorePresenter extends BaseContract.BaseModel {
        void loadMoreEmojis(Context context, EmojiMoreView view, boolean refresh, int page);

        void detach();
    }

    interface EmojiMorePageContract extends BaseContract.BasePresenter<EmojiMoreView> {
        void loadMore(boolean refresh);
    }
}
