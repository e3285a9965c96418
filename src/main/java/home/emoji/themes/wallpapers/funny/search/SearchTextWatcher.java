/*
 * Reacts to every edit of the search input. An empty input restores the idle sections (history,
 * trending words, an unused clipboard URL) and the voice icon, and hides apps and suggestions. Any
 * text hides those idle sections, filters activity.installedApps by a case-insensitive name match
 * into filteredApps, rebuilds the apps grid, switches the state icon to clear mode and asks the
 * presenter for suggestions. It works only through package-visible fields and methods of
 * DesktopSearchActivity.
 */
package home.emoji.themes.wallpapers.funny.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.search.adapter.AppsAdapter;
import home.emoji.themes.wallpapers.funny.search.view.HorizontalPageLayoutManager;
import home.emoji.themes.wallpapers.funny.util.PackageUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

final class SearchTextWatcher implements TextWatcher {
    final DesktopSearchActivity activity;

    SearchTextWatcher(DesktopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String keyword = s.toString();
        if (ValueChecks.isEmpty(keyword)) {
            activity.updateSectionVisibility(0);
            activity.updateSectionVisibility(1);
            activity.llApps.setVisibility(View.GONE);
            // The copied-URL row comes back only if it was offered and has not yet been used.
            if (!activity.clipboardUrlSaved) {
                activity.llShearPlate.setVisibility(View.VISIBLE);
            }
            activity.clearMode = false;
            activity.ivState.setImageResource(R.drawable.ic_coice_black);
            // The icon is hidden only when no recognizer exists; otherwise its visibility is left
            // as it was.
            if (!PackageUtils.hasSpeechRecognizer(activity)) {
                activity.ivState.setVisibility(View.GONE);
            }
            activity.llSuggestions.setVisibility(View.GONE);
        } else {
            // 取消所有界面
            activity.llHistory.setVisibility(View.GONE);
            activity.llTrendingWords.setVisibility(View.GONE);
            activity.llTab.setVisibility(View.GONE);
            activity.llShearPlate.setVisibility(View.GONE);

            // 联想词 | 搜索已安装应用
            try {
                // filteredApps is refilled from scratch on each edit; for "cal", names
                // "Calculator" and "Local" both match because both sides are lowercased.
                activity.filteredApps.clear();
                if (!TextUtils.isEmpty(keyword)) {
                    for (int k = 0; k < activity.installedApps.size(); k++) {
                        if (activity.installedApps.get(k).name.toLowerCase().contains(keyword.toLowerCase())) {
                            activity.filteredApps.add(activity.installedApps.get(k));
                        }
                    }
                    if (AppSettings.isSearchApps() && activity.filteredApps.size() > 0) {
                        activity.llApps.setVisibility(View.VISIBLE);
                    } else {
                        activity.llApps.setVisibility(View.GONE);
                    }
                    // A new 2 by 4 paging layout manager and a new adapter are made on every edit;
                    // the click handler reads filteredApps when tapped and launches nothing if the
                    // package has no launch intent.
                    HorizontalPageLayoutManager pageLayoutManager = new HorizontalPageLayoutManager(2, 4);
                    activity.rvApps.setLayoutManager(pageLayoutManager);
                    activity.appAdapter = new AppsAdapter(activity, activity.filteredApps);
                    activity.appAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                        @Override
                        public final void onItemClick(int i) {
                            activity.hideKeyboard();
                            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.filteredApps.get(i).packageName);
                            if (intent != null) {
                                activity.startActivity(intent);
                            }
                        }
                    });
                    activity.rvApps.setAdapter(activity.appAdapter);
                }
            } catch (Exception e) {
            }
            // Reached even if app filtering threw, since that exception is swallowed; the state
            // icon becomes delete, so iv_state now clears the text.
            activity.clearMode = true;
            activity.ivState.setVisibility(View.VISIBLE);
            activity.ivState.setImageResource(R.drawable.ic_delete);
            // 获取联想词 并更新展示
            activity.fetchSuggestions(keyword);
            // This shows the previous suggestions, or hides the section, until onSuggestions
            // delivers new ones and runs the same check again.
            activity.updateSectionVisibility(3);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
