/*
 * Defines the three roles of the emoji grid screen on top of the shared list contract: a view, a
 * loader that is given the view on each call, and a page presenter bound to that view.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.browse;

import home.emoji.themes.wallpapers.funny.base.ListContract;

public interface EmojiGridContract extends ListContract {
    public interface EmojiGridView extends ListContract.ListView2 {

    }

    public interface EmojiGridPresenter extends ListContract.ListModel {
        void loadEmojiGrid(EmojiGridView view, int category, int page, int pageSize, boolean refresh);
    }

    public interface EmojiGridPageContract extends ListContract.ListPresenter<EmojiGridView>{
        void loadItems(int category, int page, int pageSize, boolean refresh);
    }

}
