/*
 * Text field that feeds typed queries to an AllAppsSearchBarController and pushes the results it
 * reports back into a SearchResultAdapter. The controller is built in the constructor and calls
 * back into this view. The adapter and close icon are set from outside and then used without null
 * checks, so both must be set before results or text changes arrive. The empty view is optional.
 */
package com.google.android.apps.nexuslauncher.qsb;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.android.apps.nexuslauncher.search.SearchResultAdapter;
import com.google.android.apps.nexuslauncher.search.SearchThread;
import com.hello.launcher.ExtendedEditText;
import com.hello.launcher.Launcher;
import com.hello.launcher.allapps.search.AllAppsSearchBarController;
import com.hello.launcher.discovery.AppDiscoveryItem;
import com.hello.launcher.discovery.AppDiscoveryUpdateState;

import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.ArrayList;

public class FallbackAppsSearchView extends ExtendedEditText implements AllAppsSearchBarController.Callbacks {
    private final AllAppsSearchBarController mSearchBarController;
    private View mEmptyView;
    private ImageView mSearchCloseIv;
    private SearchResultAdapter mSearchResultAdapter;

    public FallbackAppsSearchView(Context ctx) {
        this(ctx, null);
    }

    public FallbackAppsSearchView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public FallbackAppsSearchView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        this.mSearchBarController = new AllAppsSearchBarController();
        // This view is passed both as the text input and as the Callbacks receiver, so the
        // controller's results come back to the methods below.
        this.mSearchBarController.initialize(new SearchThread(getContext()), this, Launcher.getLauncher(getContext()), this);
    }

    public void setSearchCloseIv(ImageView searchCloseIv) {
        this.mSearchCloseIv = searchCloseIv;
        // Tapping the close icon empties the field by setting empty text.
        this.mSearchCloseIv.setOnClickListener(v -> setText(""));
    }

    @Override
    public void onAppDiscoverySearchUpdate(@Nullable AppDiscoveryItem result, @NonNull AppDiscoveryUpdateState state) {
    }

    @Override
    public void onSearchResult(String query, ArrayList apps) {
        // The empty view is optional, so each branch checks it for null before changing its
        // visibility.
        if (ValueChecks.isEmpty(apps)) {
            if (ValueChecks.isNotNull(mEmptyView)) {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            if (ValueChecks.isNotNull(mEmptyView)) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
        // Passes the query together with the list, so setSearchResultAdapter must have been called
        // first.
        this.mSearchResultAdapter.setArrayList(query, apps);
    }

    public void setSearchResultAdapter(SearchResultAdapter adapter) {
        this.mSearchResultAdapter = adapter;
    }

    public void refreshSearchResult() {
        this.mSearchBarController.refreshSearchResult();
    }

    @Override
    public void clearSearchResult() {
        // The adapter is cleared whether or not the view is focused.
        this.mSearchResultAdapter.clear();
        // The empty view is shown only while this field has focus.
        if (ValueChecks.isNotNull(mEmptyView)&&isFocused()) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setEmptyView(View empty) {
        mEmptyView = empty;
    }

    @Override
    public void checkTextEmpty(boolean isEmpty) {
        // Relies on setSearchCloseIv having been called; the icon is hidden while the text is
        // empty.
        this.mSearchCloseIv.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
