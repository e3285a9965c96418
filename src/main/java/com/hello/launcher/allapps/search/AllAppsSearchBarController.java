/*
 * Watches the search field. After each edit it trims the text and either clears the results or
 * cancels the previous search and starts a new one. initialize must run first, since the algorithm
 * and callbacks are null until then and the first edit would use them.
 */
package com.hello.launcher.allapps.search;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;

import com.hello.launcher.ExtendedEditText;
import com.hello.launcher.Launcher;
import com.hello.launcher.discovery.AppDiscoveryItem;
import com.hello.launcher.discovery.AppDiscoveryUpdateState;
import com.hello.launcher.util.ComponentKey;

import java.util.ArrayList;

/**
 * Runs the app search as the text of the search field changes and hands the results on.
 */
public class AllAppsSearchBarController implements TextWatcher {
    private SearchAlgorithm mSearchAlgorithm;
    private Callbacks mCallbacks;
    private String mQuery = "";

    public void initialize(SearchAlgorithm searchAlgorithm, ExtendedEditText input, Launcher launcher,
                           Callbacks callbacks) {
        mSearchAlgorithm = searchAlgorithm;
        mCallbacks = callbacks;
        input.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mQuery = s.toString().trim();
        // Emptiness is judged on the untrimmed text. A field of only spaces is reported as not
        // empty, while its trimmed query is empty and so clears the results.
        mCallbacks.checkTextEmpty(s.length() == 0);
        refreshSearchResult();
    }

    public void refreshSearchResult() {
        // An empty query cancels and interrupts any active request. A non-empty one cancels
        // without interrupting and then searches, so each edit starts a new search.
        if (mQuery.isEmpty()) {
            mSearchAlgorithm.cancel(true);
            mCallbacks.clearSearchResult();
        } else {
            mSearchAlgorithm.cancel(false);
            mSearchAlgorithm.doSearch(mQuery, mCallbacks);
        }
    }

    /** Finds the apps for a query and reports them to the callbacks on the main thread. */
    public interface SearchAlgorithm {
        void doSearch(String query, Callbacks callback);

        void cancel(boolean interruptActiveRequests);
    }

    public interface Callbacks {
        void onSearchResult(String query, ArrayList<ComponentKey> apps);

        void onAppDiscoverySearchUpdate(@Nullable AppDiscoveryItem app, @NonNull AppDiscoveryUpdateState state);

        void clearSearchResult();

        void checkTextEmpty(boolean isEmpty);
    }
}
