/*
 * Empty generic base type; AdCache extends it with AbstractAd as V and Integer as K.
 */
package home.emoji.themes.wallpapers.funny.ads;

public abstract class BaseCache<V, K> {

}
