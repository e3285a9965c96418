/*
 * Supplies a ViewPager with fragments and tab titles from two parallel lists, where index i of
 * titles labels the fragment at index i of fragments.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import home.emoji.themes.wallpapers.funny.base.LazyFragment;

import java.util.ArrayList;

public final class TitledFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> titles;
    private ArrayList<LazyFragment> fragments;

    public TitledFragmentPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<LazyFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone, so fragments must hold at least as many entries;
        // a null titles list gives zero pages.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
