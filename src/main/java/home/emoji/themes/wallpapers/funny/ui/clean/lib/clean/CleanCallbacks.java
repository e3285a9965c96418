/*
 * Groups the three listener interfaces that JunkScanner reports through, one per scan (app caches,
 * loose files, junk folders), each with a result callback carrying the found items and their total
 * bytes, and an error callback.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.clean;

import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;

import java.util.List;

public interface CleanCallbacks {

  //扫描缓存的回调
  public interface CacheSizeListener {
    void onComplete();

    void onError();
  }

  //扫描文件的回调
  public interface ScanListener {
    void onPath(String path);

    void onApksFound(List<BaseJunk> apks, long totalSize);

    void onFilesFound(List<BaseJunk> files, long totalSize);

    void onScanError();
  }

  //扫描垃圾的回调
  public interface JunkListener {
    void onJunkFound(List<BaseJunk> items, long totalSize);

    void onJunkError();
  }
}
