/*
 * Side step run for each grid response. When both the view and the list given at construction are
 * non-null, it tells the view to show its empty state. It never reads the response itself.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.browse;

import home.emoji.themes.wallpapers.funny.data.network.response.EmojiResponse;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

 final class EmojiGridMerger implements Consumer<EmojiResponse> {
     private final EmojiGridContract.EmojiGridView view;
     private final ArrayList items;

     EmojiGridMerger(EmojiGridContract.EmojiGridView view, ArrayList oldData) {
        this.view = view;
        this.items = oldData;
    }

    @Override
    public void accept(EmojiResponse response) {
        if(ValueChecks.isNotNull(view) && ValueChecks.isNotNull(items)){
            view.showEmpty();
        }
    }
}
