/*
 * Callback that receives one string result, passed as a path.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

public interface StringCallback {
    void onResult(String path);
}
