/*
 * Callbacks that ad wrappers use to report load, error, close and click events.
 */
package home.emoji.themes.wallpapers.funny.ads.api;

import java.io.Serializable;

public interface AdCallback extends Serializable {
    void onLoaded();

    void onError(String error);

    void onClosed();

    void onClicked();
}
