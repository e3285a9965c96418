/*
 * Started service that, when asked through a boolean extra, runs three JunkScanner scans at once
 * and broadcasts their combined size. Each scan callback adds its bytes to totalSize and sets its
 * done flag, and whichever callback finds every flag set sends the broadcast and stops the
 * service. Stopping leads to onDestroy, which cancels running scans, drops the scanner and
 * notifies the registered Stoppable. Bound clients receive a LocalBinder that exposes the service
 * instance directly.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.clean;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;

import java.util.ArrayList;
import java.util.List;

public class CleanService extends Service {
  public interface Stoppable {
    void stop();
  }

  public CleanService() {
  }

  private DisposableHolder taskHolder;
  private LocalBinder binder = new LocalBinder();

  @Nullable
  @Override public IBinder onBind(Intent intent) {
    return binder;
  }

  /**
   * Hands in-process clients a direct reference to this service, so they can call
   * setOnServiceStopper or read scanner without any IPC.
   */
  final public class LocalBinder extends Binder {
    public final CleanService service = CleanService.this;
  }

  public JunkScanner scanner;
  /**
   * Invoked at the end of onDestroy, so a client learns that the scans were cancelled and the
   * service is gone.
   */
  public Stoppable stopper;

  public void setOnServiceStopper(Stoppable stopper) {
    this.stopper = stopper;
  }

  /**
   * The total is broadcast from whichever callback finds all four of these flags set. An error
   * callback counts as its scan finishing with nothing found.
   */
  boolean junkScanDone;
  boolean fileScanDone;
  boolean apkScanDone;
  boolean cacheSizeDone;
  /**
   * Sum of the bytes reported by the apk, file and junk callbacks; the cache-size callback only
   * sets its flag and adds nothing here.
   */
  long totalSize;

  /**
   * Clearing the scanner's disposables cancels scans still running, so their callbacks can't fire
   * on a destroyed service; dropping the scanner makes the next start build a new one with empty
   * result lists.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (scanner != null) {
      if (scanner.disposables != null) {
        scanner.disposables.clear();
      }
      scanner = null;
    }
    if (taskHolder != null) {
      if (taskHolder.disposables != null) {
        taskHolder.disposables.clear();
      }
      taskHolder = null;
    }
    if (stopper != null) {
      stopper.stop();
    }
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && intent.getBooleanExtra("KEY_CLEAN_LIBRARY_GET_SIZE",
        false)) {
      // Reset so a new request can't inherit flags from an earlier run, which would let the first
      // callback of this run broadcast a partial total.
      totalSize = 0;
      cacheSizeDone = false;
      junkScanDone = false;
      apkScanDone = false;
      fileScanDone = false;
      // Passed empty, so no package is excluded from the cache scan.
      List<String> ignoredPackages = new ArrayList<>();

      //所有扫描都结束后广播总大小并停止服务
      final SizeCallback sizeCallback = new SizeCallback() {
        @Override public void onTotalSize(long totalSize) {
          Intent broadIntent = new Intent("com.superx.android.cleanlibrary.clean.notify");
          broadIntent.putExtra("KEY_CLEAN_LIBRARY_TOTAL_SIZE",
              totalSize);
          CleanService.this.sendBroadcast(broadIntent);
          CleanService.this.stopSelf();
        }
      };
      // A surviving scanner replays its stored results synchronously instead of rescanning, so its
      // callbacks may fire before onStartCommand returns.
      if (scanner == null) {
        scanner = new JunkScanner(this, ignoredPackages);
      }
      // All three scans are launched back to back; their callbacks arrive on the main thread, so
      // the flag checks and totalSize updates never race.
      scanner.scanCacheSize(new CleanCallbacks.CacheSizeListener() {
        @Override public void onComplete() {
          cacheSizeDone = true;
          if (cacheSizeDone
              && junkScanDone
              && apkScanDone
              && fileScanDone
              && sizeCallback != null) {
            sizeCallback.onTotalSize(totalSize);
          }
        }

        // Each error callback counts as its scan finishing with nothing found, so an error arriving
        // last still leads to the broadcast.
        @Override public void onError() {
          onComplete();
        }
      });

      scanner.scanFiles(new CleanCallbacks.ScanListener() {
        @Override public void onPath(String path) {
        }

        // Example: apks 5 MB, files 2 MB, junk 10 MB gives a 17 MB broadcast, sent by whichever of
        // the four callbacks arrives last.
        @Override public void onApksFound(List<BaseJunk> apks, long size) {
          totalSize += size;
          apkScanDone = true;
          if (cacheSizeDone
              && junkScanDone
              && apkScanDone
              && fileScanDone) {
            if (sizeCallback != null) {
              sizeCallback.onTotalSize(totalSize);
            }
          }
        }

        @Override public void onFilesFound(List<BaseJunk> junks, long size) {
          totalSize += size;
          fileScanDone = true;
          if (cacheSizeDone
              && junkScanDone
              && apkScanDone
              && fileScanDone) {
            if (sizeCallback != null) {
              sizeCallback.onTotalSize(totalSize);
            }
          }
        }

        // One scan error has to mark both the apk and the file flags, so it sets apkScanDone and
        // then goes through onFilesFound with zero bytes.
        @Override public void onScanError() {
          apkScanDone = true;
          onFilesFound(new ArrayList<BaseJunk>(), 0);
        }
      });

      scanner.scanJunk(new CleanCallbacks.JunkListener() {
        @Override public void onJunkFound(List<BaseJunk> items, long totalSize) {
          CleanService.this.totalSize += totalSize;
          junkScanDone = true;
          if (cacheSizeDone
              && junkScanDone
              && apkScanDone
              && fileScanDone) {
            if (sizeCallback != null) {
              sizeCallback.onTotalSize(CleanService.this.totalSize);
            }
          }
        }

        @Override public void onJunkError() {
          onJunkFound(new ArrayList<BaseJunk>(), 0);
        }
      });
    }
    return super.onStartCommand(intent, flags, startId);
  }

  public interface SizeCallback {
    void onTotalSize(long totalSize);
  }

  @Override public boolean onUnbind(Intent intent) {
    return super.onUnbind(intent);
  }
}
