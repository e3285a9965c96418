/*
 * Keeps one ad object per string-array resource id. The ad is created by reflection on its first
 * request, and its parameters are reloaded from that array on every request that passes a context.
 * A single shared instance lives in InstanceHolder.
 */
package home.emoji.themes.wallpapers.funny.ads;

import android.content.Context;
import android.support.annotation.ArrayRes;

import java.util.HashMap;
import java.util.Map;

public final class AdCache extends BaseCache<AbstractAd, Integer> {
    Map<Integer, AbstractAd> cache = new HashMap<>();

    public final AbstractAd getOrCreate(Context context, Class<?> adClass, @ArrayRes Integer arrayResId) {
        AbstractAd ad = find(arrayResId);
        if (ad == null) {
            try {
                // Needs an accessible no-argument constructor. If instantiation fails, nothing is
                // cached and null is returned.
                ad = (AbstractAd) adClass.newInstance();
                cache.put(arrayResId, ad);
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
                return ad;
            }
        }
        if (context == null) {
            return ad;
        }
        ad.setParams(context.getResources().getStringArray(arrayResId));
        return ad;
    }

    public final AbstractAd find(Integer key) {
        // Recreates the map if it was set to null, so a lookup never fails for lack of a map.
        if (cache == null) {
            cache = new HashMap<>();
        }
        return cache.get(key);
    }

    static final class InstanceHolder {
        static AdCache instance = new AdCache();
    }
}
