/*
 * Feeds a RecyclerView with app search results, one row per component key, showing each activity's
 * icon and label with the matched query text colored. Callers pass the query and the matching keys
 * together through setArrayList, which triggers a full rebind. Each bind resolves the component
 * through the package manager, highlights the label and makes a tap launch that component.
 */
package com.google.android.apps.nexuslauncher.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hello.launcher.R;
import com.hello.launcher.util.ComponentKey;

import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultHolder> {
    /**
     * Owned by the adapter and refilled in place, so a caller's list is copied in and later
     * changes to it are not seen here.
     */
    private ArrayList<ComponentKey> mComponentKeys = new ArrayList<>();
    private String mLastSearchQuery;
    private Context mContext;
    private PackageManager mPackageManager;

    public SearchResultAdapter(Context context) {
        this.mContext = context;
        mPackageManager = context.getPackageManager();
    }

    public void clear() {
        mComponentKeys.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ValueChecks.isNotEmpty(mComponentKeys) ? mComponentKeys.size() : 0;
    }

    public boolean isEmpty() {
        return ValueChecks.isEmpty(mComponentKeys);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultHolder holder, int position) {
        ComponentKey item = mComponentKeys.get(position);

        // A component that no longer resolves makes getActivityInfo throw; the exception is logged
        // and the recycled row is cleared.
        try {
            // The query must already be set, because a null query makes the highlight step throw.
            // That exception is caught below and the row is blanked.
            ActivityInfo activity = mPackageManager.getActivityInfo(item.componentName, 16);
            Drawable img = activity.loadIcon(mPackageManager);

            String name = activity.loadLabel(mPackageManager) + "";
            holder.appIconIv.setImageDrawable(img);

            // The match is case-insensitive and only the first occurrence is colored. For example,
            // the label "Camera" with the query "me" gives "camera".indexOf("me") = 2, so
            // characters 2 to 4 ("me") get the color.
            int highlightPosition = name.toLowerCase().indexOf(mLastSearchQuery.toLowerCase());
            Spannable highlight = new SpannableString(name);
            if (highlightPosition >= 0) {
                highlight.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd635")),
                        highlightPosition, highlightPosition + mLastSearchQuery.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.appNameTv.setText(highlight);

            // The lambda captures this row's key, so a recycled holder gets a fresh listener on
            // every bind. The failure path removes the listener so a stale one never launches the
            // wrong app.
            holder.itemView.setOnClickListener(v -> {
                Intent i = new Intent();
                i.setComponent(item.componentName);
                mContext.startActivity(i);
            });

        } catch (Exception e) {
            DebugLog.logInfo(e);
            holder.appIconIv.setImageDrawable(null);
            holder.appNameTv.setText(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public SearchResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_app, parent, false);

        return new SearchResultHolder(v);
    }

    /**
     * Clears the old results before copying, so the query and the list stay paired. A null list
     * throws in addAll after the clear, and no change notification is sent.
     */
    public void setArrayList(String lastSearchQuery, ArrayList<ComponentKey> componentKeys) {
        this.mLastSearchQuery = lastSearchQuery;
        mComponentKeys.clear();
        mComponentKeys.addAll(componentKeys);
        notifyDataSetChanged();
    }

    class SearchResultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_search_app_icon)
        ImageView appIconIv;
        @BindView(R.id.tv_search_app_name)
        TextView appNameTv;

        public SearchResultHolder(View itemView) {
            super(itemView);
            // Fills appIconIv and appNameTv through the generated binding. Both must be set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
