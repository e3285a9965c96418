/*
 * Contract for a plain emoji list. The view receives the whole response, the loader takes the view
 * and a page on each call and can be detached, and the page presenter binds them.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.browse;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.data.network.response.EmojiResponse;

public interface EmojiListContract extends BaseContract {
    public interface EmojiListView extends BaseContract.ContextProvider {
        void showEmojiList(EmojiResponse response);
    }

    public interface EmojiListPresenter extends BaseContract.BaseModel {
        void loadEmojis(EmojiListView view, int page);

        void detach();
    }

    public interface EmojiListPageContract extends BaseContract.BasePresenter<EmojiListView>{
        void loadPage(int page);
    }
}
