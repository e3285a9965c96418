/*
 * Returns a new list with only the apps whose state is 2, kept in input order. prepareAndScan sets
 * state 2 for packages that are neither allowed nor excluded and that have a launch intent.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostAppInfo;

import java.util.ArrayList;
import java.util.List;

public final class JunkFilter {

    public static List<BoostAppInfo> filterByStatus(List<BoostAppInfo> boostAppInfoList) {
        List<BoostAppInfo> filteredBoostAppInfoList = new ArrayList<>();

        for(BoostAppInfo boostAppInfo : boostAppInfoList) {
            if (boostAppInfo.state == 2) {
                filteredBoostAppInfoList.add(boostAppInfo);
            }
        }

        return filteredBoostAppInfoList;
    }
}
