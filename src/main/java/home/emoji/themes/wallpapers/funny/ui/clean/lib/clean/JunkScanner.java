/*
 * Finds storage that can be reclaimed in three independent scans and reports each one through the
 * CleanCallbacks listeners: per-app cache sizes queried from the package manager,
 * .log/.temp/.txt/.apk files anywhere on external storage, and non-empty package folders under a
 * directory named data. Each scan does its file or package work on an io thread, delivers results
 * on the main thread, and adds its subscription to disposables, so an owner can cancel every
 * running scan by clearing it. Results build up in the list and total fields, and later calls
 * replay the stored lists instead of scanning again once those lists hold entries.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.clean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.RemoteException;

import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.FileSizeCalculator;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.PackageChecker;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class JunkScanner implements CleanCallbacks {

  Context context;

  /**
   * CleanService clears this in onDestroy, which disposes every scan subscription added below.
   */
  CompositeDisposable disposables = new CompositeDisposable();

  /**
   * One result list per scan. Nothing here ever empties them, so they also act as the cache that
   * decides whether a scan call replays or rescans.
   */
  List<BaseJunk> cacheJunks = new ArrayList<>();
  List<BaseJunk> apkJunks = new ArrayList<>();
  List<BaseJunk> fileJunks = new ArrayList<>();
  List<BaseJunk> junkItems = new ArrayList<>();

  /**
   * Names of the apps installed when this scanner was constructed.
   */
  List<String> installedPackages = new ArrayList<>();
  List<String> ignoredPackages;

  /**
   * Most recent qualifying cache entry, written from the package-stats observer and returned by
   * computeCacheSize.
   */
  BaseJunk lastJunk;

  /**
   * Byte totals matching the lists above; the apk, file and junk totals grow per item on the main
   * thread, while cacheTotalSize is summed when the cache scan completes.
   */
  long cacheTotalSize;
  long junkTotalSize;
  long apkTotalSize;
  long fileTotalSize;

  //预先加载所有已经安装的包名，以方便过滤缓存中所属已经安装应用的缓存内容。
  private void loadInstalledPackages() {
    for (ApplicationInfo apkInfo : context.getPackageManager().getInstalledApplications(
        PackageManager.GET_META_DATA)) {
      installedPackages.add(apkInfo.packageName);
    }
  }

  public JunkScanner(Context context, List<String> ignoredPackages) {
    this.context = context;
    this.ignoredPackages = ignoredPackages;
    loadInstalledPackages();
  }

  //使用反射调用系统api得到应用的缓存大小（使用同步等待流模式）
  final BaseJunk computeCacheSize(final ApplicationInfo info,
      final CacheSizeListener callback) {
    try {
      // The latch makes the calling io thread block in await until the observer reports, and every
      // branch of onGetStatsCompleted counts it down, including the name-not-found path, so the
      // thread measures one package at a time.
      final CountDownLatch latch = new CountDownLatch(1);
      Method getPackageSizeInfoMethod =
          context.getPackageManager().getClass().getMethod("getPackageSizeInfo", String.class,
              IPackageStatsObserver.class);
      getPackageSizeInfoMethod.invoke(context.getPackageManager(), info.packageName,
          new IPackageStatsObserver.Stub() {
            // A package qualifies only if the query succeeded, its cache is over 1 MB (strictly:
            // 1,048,576 bytes is skipped and 1,048,577 kept), it isn't ignored, and it isn't this
            // app.
            @Override public void onGetStatsCompleted(PackageStats stats,
                boolean succeeded) throws RemoteException {
              if (succeeded && stats.cacheSize > 0) {
                try {
                  //在白名单中的应用自动加以过滤
                  if (!ignoredPackages.contains(stats.packageName)) {
                    //如果缓存大于1MB，那么就视为可以清理的缓存应用。
                    if (stats.cacheSize > 1024 * 1024
                        && !context.getPackageName().equals(stats.packageName)) {
                      lastJunk = new BaseJunk();
                      lastJunk.appName = info.loadLabel(context.getPackageManager()).toString();
                      lastJunk.packageName = stats.packageName;
                      //缓存大小
                      lastJunk.size = stats.cacheSize;
                      lastJunk.icon = context.getPackageManager().getApplicationIcon(stats.packageName);
                      cacheJunks.add(lastJunk);
                      long size = lastJunk.size;
                    }
                  }
                  latch.countDown();
                } catch (PackageManager.NameNotFoundException e) {
                  latch.countDown();
                }
              } else {
                latch.countDown();
              }
            }
          });
      // If the reflective lookup or call throws, or the wait is interrupted, the exception is
      // swallowed and lastJunk comes back unchanged, possibly from an earlier package or null.
      latch.await();
    } catch (InvocationTargetException
        | IllegalAccessException
        | InterruptedException
        | NoSuchMethodException e) {
    }
    return lastJunk;
  }

  /**
   * When earlier results exist and a listener is given, it calls onComplete at once; otherwise it
   * emits every installed app on an io thread, measures each one synchronously, and completes on
   * the main thread.
   */
  public final void scanCacheSize(final CacheSizeListener listener) {
    if (cacheJunks.size() > 0 && listener != null) {
      listener.onComplete();
    } else {
      Disposable disposable =
          Flowable.create(new FlowableOnSubscribe<ApplicationInfo>() {
            @Override public void subscribe(FlowableEmitter<ApplicationInfo> e)
                throws Exception {
              for (ApplicationInfo apkInfo : context.getPackageManager()
                  .getInstalledApplications(PackageManager.GET_META_DATA)) {
                e.onNext(apkInfo);
              }
              e.onComplete();
            }
          }, BackpressureStrategy.BUFFER).doOnNext(new Consumer<ApplicationInfo>() {
            // computeCacheSize gives null until a package qualifies, and a stream item can't be
            // null, so each package is measured as a side step.
            @Override public void accept(ApplicationInfo info)
                throws Exception {
              computeCacheSize(info, listener);
            }
          }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
              new Consumer<ApplicationInfo>() {
                // Nothing to do per item, because computeCacheSize has already filled cacheJunks.
                @Override public void accept(ApplicationInfo info)
                    throws Exception {
                }
              }, new Consumer<Throwable>() {
                @Override public void accept(Throwable throwable)
                    throws Exception {
                  listener.onError();
                }
              }, new Action() {
                // Sums every entry then in cacheJunks into cacheTotalSize before signalling
                // completion.
                @Override public void run() throws Exception {
                  for (BaseJunk junk : cacheJunks) {
                    cacheTotalSize += junk.size;
                  }
                  listener.onComplete();
                }
              });
      disposables.add(disposable);
    }
  }

  /**
   * Replays the stored junkItems and total when they exist and a listener is given; otherwise
   * scans external storage and reports errors through onJunkError.
   */
  public final void scanJunk(final JunkListener listener) {
    if (junkItems.size() > 0 && listener != null) {
      listener.onJunkFound(junkItems, junkTotalSize);
    } else {
      final File root = Environment.getExternalStorageDirectory();
      if (root != null) {
        // If external storage can't be listed, the scan ends straight away with an error.
        if (root.listFiles() != null) {
          final PackageManager packageManager = context.getPackageManager();
          try{
            // Each top-level storage entry is expanded by JunkDirectoryMapper, and only the
            // directories that pass the filter become junk entries.
            Disposable disposable = Flowable.fromArray(root.listFiles())
                .flatMap(new JunkDirectoryMapper(this))
                .filter(new Predicate<File>() {
                  // Example: a non-empty folder .../data/com.example.app is kept, and its name is
                  // later used as the package name; getDirectorySize runs here and again in
                  // createJunk, so each kept folder is sized twice.
                  @Override public boolean test(File file) throws Exception {
                    //目录是文件夹 并且此目录包含文件
                    return file.isDirectory()
                        && FileSizeCalculator.getDirectorySize(file) > 0
                        && "data".equals(file.getParentFile().getName());
                  }
                })
                .map(new Function<File, BaseJunk>() {
                  // The folder name serves as both name and package name; when no installed app
                  // has that name, appName falls back to the folder name and icon stays unset.
                  private BaseJunk createJunk(File file) throws Exception{
                    BaseJunk junk = new BaseJunk();
                    //junk文件名(包名)
                    junk.name = file.getName();
                    //junk大小
                    junk.size = FileSizeCalculator.getDirectorySize(file);
                    //junk所在路径
                    junk.path = file.getAbsolutePath();
                    //junk所属包名(包名)
                    junk.packageName = file.getName();
                    try {
                      ApplicationInfo applicationInfo = packageManager.getApplicationInfo(file.getName(), 0);
                      //junk所属应用名
                      junk.appName = applicationInfo.loadLabel(packageManager).toString();
                      //junk所属应用图标
                      junk.icon = applicationInfo.loadIcon(packageManager);
                    } catch (PackageManager.NameNotFoundException e) {
                      junk.appName = file.getName();
                    }
                    // The entry is added to junkItems on the io thread, before the main thread
                    // adds its size to junkTotalSize.
                    junkItems.add(junk);
                    return junk;
                  }

                  @Override public BaseJunk apply(File file) throws Exception {
                    return createJunk(file);
                  }
                })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJunk>() {
                  @Override public void accept(BaseJunk junk) throws Exception {
                    junkTotalSize += junk.size;
                    long size = junk.size;
                  }
                }, new Consumer<Throwable>() {
                  @Override public void accept(Throwable throwable)
                      throws Exception {
                    listener.onJunkError();
                  }
                }, new Action() {
                  // Hands over the whole junkItems list together with the total summed on the main
                  // thread.
                  @Override public void run() throws Exception {
                    listener.onJunkFound(junkItems, junkTotalSize);
                  }
                });
            disposables.add(disposable);
          }catch (Exception e){
            if(listener != null) {
              listener.onJunkError();
            }
          }

        } else {
          listener.onJunkError();
        }
      } else {
        listener.onJunkError();
      }
    }
  }

  public final void scanFiles(final ScanListener listener) {
    // The test is the reverse of the other scans: it scans when nothing is stored yet or no
    // listener is given, and otherwise replays apkJunks and fileJunks in the final else branch.
    if ((apkJunks.size() == 0 && fileJunks.size() == 0) || listener == null) {
      File root = Environment.getExternalStorageDirectory();
      if (root != null) {
        if (root.listFiles() != null) {
          try{
            // CacheDirectoryMapper flattens the whole external storage tree, so every file at any
            // depth reaches the filter.
            Disposable disposable = Flowable.fromArray(root.listFiles())
                .flatMap(new CacheDirectoryMapper(JunkScanner.this))
                .filter(new Predicate<File>() {
                  // onPath fires for every file visited, before the extension test. Matching
                  // ignores case, so Report.TXT is kept while a.tmp is dropped.
                  @Override public boolean test(File file) throws Exception {
                    //回调路径
                    if (listener != null) {
                      listener.onPath(file.getPath());
                    }
                    //过滤非清理数据
                    return (file.getName().toLowerCase().endsWith(".log")
                        || file.getName().toLowerCase().endsWith(".temp")
                        || file.getName().toLowerCase().endsWith(".txt")
                        || file.getName().toLowerCase().endsWith(".apk"));
                  }
                })
                .map(new Function<File, BaseJunk>() {
                  @Override public BaseJunk apply(File file)
                      throws Exception {
                    BaseJunk junk;
                    String apkPath = file.getAbsolutePath();
                    if (file.getName().toLowerCase().endsWith(".apk")) {
                      PackageManager packageManager = context.getPackageManager();
                      PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath,
                          PackageManager.GET_ACTIVITIES);
                      // An archive the package manager can't parse still counts by its file size,
                      // but it has no package name, label or icon.
                      if (packageInfo == null) {
                        junk = new BaseJunk();
                        junk.name = file.getName();
                        junk.path = apkPath;
                        junk.size = file.length();
                        return junk;
                      }
                      ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                      // Pointing both source paths at the archive makes loadLabel and loadIcon
                      // read from the uninstalled file.
                      applicationInfo.sourceDir = apkPath;
                      applicationInfo.publicSourceDir = apkPath;
                      junk = new BaseJunk();
                      junk.name = file.getName();
                      junk.path = apkPath;
                      junk.size = file.length();
                      junk.packageName = packageInfo.packageName;
                      junk.installed = PackageChecker.isInstalled(context, packageInfo.packageName);
                      junk.appName = applicationInfo.loadLabel(packageManager).toString();
                      junk.icon = applicationInfo.loadIcon(packageManager);
                    } else {
                      junk = new BaseJunk();
                      junk.name = file.getName();
                      junk.path = apkPath;
                      junk.size = file.length();
                    }
                    return junk;
                  }
                })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJunk>() {
                  // Sorted by file name with the same .apk rule used in map, so each entry lands
                  // in the list whose total it adds to.
                  @Override public void accept(BaseJunk junk) throws Exception {
                    if (junk != null) {
                      if (junk.name.toLowerCase().endsWith(".apk")) {
                        apkJunks.add(junk);
                        apkTotalSize += junk.size;
                        long size = junk.size;
                      } else {
                        fileJunks.add(junk);
                        fileTotalSize += junk.size;
                        long size = junk.size;
                      }
                    }
                  }
                }, new Consumer<Throwable>() {
                  @Override public void accept(Throwable throwable)
                      throws Exception {
                    listener.onScanError();
                  }
                }, new Action() {
                  // onApksFound is called before onFilesFound, and CleanService relies on both
                  // calls to set its two flags.
                  @Override public void run() throws Exception {
                    listener.onApksFound(apkJunks, apkTotalSize);
                    listener.onFilesFound(fileJunks, fileTotalSize);
                  }
                });
            disposables.add(disposable);
          }catch (Exception e){
            if(listener != null) {
              listener.onScanError();
            }
          }
        } else {
          // When storage can't be listed, the error goes through onScanError, and CleanService
          // treats it as both file results finishing empty.
          listener.onScanError();
        }
      } else {
        listener.onScanError();
      }
    } else {
      // Stored results are replayed synchronously, apks first, with the totals built up during
      // earlier scans.
      listener.onApksFound(apkJunks, apkTotalSize);
      listener.onFilesFound(fileJunks, fileTotalSize);
    }
  }
}
