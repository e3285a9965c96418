/*
 * Feeds a list of fragments to a view pager, one page per fragment in list order; a null list
 * gives zero pages. getItem returns the stored fragment instances themselves, while
 * FragmentStatePagerAdapter may save and destroy their state as pages leave the screen.
 */
package home.emoji.themes.wallpapers.funny.weather.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import home.emoji.themes.wallpapers.funny.base.LazyFragment;

import java.util.List;

/**
 * 天气viewpager适配器.
 */
public final class WeatherPagerAdapter extends FragmentStatePagerAdapter {

    private List<LazyFragment> fragments;
    private String[] titles;

    public WeatherPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles array set, every page has a null title.
        return titles == null ? null : titles[position];
    }
}
