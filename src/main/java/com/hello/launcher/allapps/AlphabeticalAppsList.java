/*
 * Keeps the drawer's apps in label order and derives from them the adapter items and the
 * first-letter sections. setApps rebuilds all three lists together, so they stay empty until it is
 * first called. The getters return the held lists themselves, and each setApps clears and refills
 * them in place.
 */
package com.hello.launcher.allapps;

import android.content.Context;

import com.hello.launcher.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The apps of all apps sorted by label, with a section per first letter for the side bar.
 */
public class AlphabeticalAppsList {
    private final AppInfoComparator mComparator;
    private final List<AppInfo> mApps = new ArrayList<>();
    private final List<AdapterItem> mAdapterItems = new ArrayList<>();
    private final List<FastScrollSectionInfo> mSections = new ArrayList<>();

    public AlphabeticalAppsList(Context context) {
        mComparator = new AppInfoComparator(context);
    }

    /**
     * A section starts only where an item's letter differs from the previous item's. Sorted labels
     * Apple, Atlas, Bus give A at 0 and B at 2. If the comparator left two runs of one letter
     * apart, that letter would get two sections.
     */
    public void setApps(List<AppInfo> apps) {
        mApps.clear();
        mApps.addAll(apps);
        Collections.sort(mApps, mComparator);
        mAdapterItems.clear();
        mSections.clear();
        for (AppInfo app : mApps) {
            AdapterItem item = new AdapterItem();
            item.position = mAdapterItems.size();
            item.appInfo = app;
            item.sectionName = getSectionName(app.title);
            if (mSections.isEmpty() || !mSections.get(mSections.size() - 1).sectionName.equals(item.sectionName)) {
                mSections.add(new FastScrollSectionInfo(item.sectionName, item.position));
            }
            mAdapterItems.add(item);
        }
    }

    /** The label's first letter in upper case, or "#" for a label that starts otherwise. */
    static String getSectionName(CharSequence title) {
        // A null or empty label, or one starting with a digit or symbol, goes under "#". A label
        // such as "zoom" gives "Z" under the default locale.
        if (title == null || title.length() == 0 || !Character.isLetter(title.charAt(0))) {
            return "#";
        }
        return title.subSequence(0, 1).toString().toUpperCase(Locale.getDefault());
    }

    public List<AppInfo> getApps() {
        return mApps;
    }

    public List<AdapterItem> getAdapterItems() {
        return mAdapterItems;
    }

    public List<FastScrollSectionInfo> getFastScrollerSections() {
        return mSections;
    }

    /** The index of the section that holds an adapter position. */
    public int getSectionIndex(int position) {
        // Sections are stored in ascending position order, so the last one starting at or before
        // the position wins: with sections at 0, 4 and 9, position 6 gives index 1. An empty
        // section list gives 0.
        int index = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.get(i).position <= position) {
                index = i;
            }
        }
        return index;
    }

    public static class FastScrollSectionInfo {
        public final String sectionName;
        /** Adapter position of the section's first app. */
        public final int position;

        public FastScrollSectionInfo(String sectionName, int position) {
            this.sectionName = sectionName;
            this.position = position;
        }
    }

    public static class AdapterItem {
        public int position;
        public String sectionName;
        public AppInfo appInfo;
    }
}
