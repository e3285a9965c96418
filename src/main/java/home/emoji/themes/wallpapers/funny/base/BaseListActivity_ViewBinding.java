/*
 * Binds and clears the three view fields of BaseListActivity for ButterKnife. The constructor
 * looks each view up by id under the given root and casts it to the field's type, and unbind sets
 * those fields back to null.
 */
package home.emoji.themes.wallpapers.funny.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh.RecyclerRefreshLayout;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.MultiStateView;

public class BaseListActivity_ViewBinding implements Unbinder {
    private BaseListActivity target;

    /**
     * findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
     * another type. The quoted field name appears in that message.
     */
    @UiThread
    public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
        target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    }

    /**
     * A second call throws because the first clears target. The target is copied to a local before
     * the field is nulled so its views can still be cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        BaseListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mMultiStateView = null;
    }
}
