/*
 * Coordinates the clean screen. It takes scan callbacks from the service's scanner, or replays
 * cached junk types, and passes them to the view. Each callback checks that the view is set and
 * isCleaning is false, so results are dropped once that flag turns on. startScan runs the data
 * source's load on the io scheduler and delivers it on the main thread. destroy clears that
 * subscription and marks the data source as scanned.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.support.annotation.NonNull;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostAppInfo;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.clean.CleanCallbacks;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.clean.CleanService;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.clean.JunkScanner;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.JunkTypeRegistry;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;
import home.emoji.themes.wallpapers.funny.ui.clean.source.CleanDataSource;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkType;

import java.util.ArrayList;
import java.util.List;

/**
 * 清理扫描Presenter
 */
public final class CleanPresenter implements
        CleanCallbacks.CacheSizeListener,
        CleanCallbacks.JunkListener,
        CleanCallbacks.ScanListener,
        CleanContract.Presenter{

    /**
     * Holds the startScan subscription so destroy can dispose it. clear leaves the container
     * usable for a later startScan.
     */
    @NonNull
    private CompositeDisposable disposables;
    private CleanDataSource dataSource;
    /**
     * Package-visible so ScanResultConsumer can read it when delivering results.
     */
    CleanContract.View2 view;

    /**
     * Registers itself with the view right away, so the view has its presenter before any scan
     * result can arrive.
     */
    public CleanPresenter(@NonNull CleanDataSource dataSource, @NonNull CleanContract.View2 view) {

        disposables = new CompositeDisposable();

        this.view = view;
        this.dataSource = dataSource;
        this.view.setPresenter(this);
    }

    /**
     * 获取指定junk类型的全部junk大小数据
     */
    @Override
    public long getSelectedSize(List<JunkType> junkTypes) {
        return dataSource.computeSelectedSize(junkTypes);
    }

    /**
     * 开始扫描
     */
    @Override
    public void startScan() {
        // Results go to ScanResultConsumer. An error reports an empty running-apps group.
        disposables.add(dataSource.loadJunk()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScanResultConsumer(this), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (!isCleaning() && view != null) {
                            view.showScanResult(new ArrayList<BoostAppInfo>());
                        }
                    }
                }));
    }

    /**
     * 更新选中结果的大小
     */
    @Override
    public void updateSelectedSize(long selectedSize) {
        // The same amount goes into both the running cleaned total and the recent-clean record.
        dataSource.addCleanedTotal(selectedSize);
        dataSource.saveRecentClean(selectedSize);
    }

    /**
     *  关联扫描服务
     */
    @Override
    public void attachService(CleanService cleanService) {
        //重置各类型的选中状态
        JunkTypeRegistry junkTypeRegistry = JunkTypeRegistry.getInstance();
        // Every cached type is re-checked in full before reuse. A null list skips this step.
        ArrayList<JunkType> junks = junkTypeRegistry.junkTypes;

        if(junks != null) {
            for(JunkType junktype: junks) {
                junktype.setAllChecked(true);
            }
        }

        ArrayList<JunkType> types = junkTypeRegistry.junkTypes;

        // Nothing is reported while isCleaning (the data source's scanned flag) is true.
        if (!isCleaning()) {

            // With no cached types, it starts a fresh scan that excludes the app's own package.
            // The scanner is created once and reused on later attaches.
            if (types == null) {
                List<String> excluded = new ArrayList<>();
                excluded.add(LauncherApplication.getInstance().getPackageName());
                if (cleanService.scanner == null) {
                    cleanService.scanner = new JunkScanner(cleanService, excluded);
                }
                if (this != null) {
                    cleanService.scanner.scanCacheSize(this);
                }
                if (this != null) {
                    cleanService.scanner.scanFiles(this);
                }
                if (this != null) {
                    cleanService.scanner.scanJunk(this);
                }
            } else {

                // Cached results are read by fixed position: 1 for junk, 5 for files, 4 for apks.
                // The list must have at least six entries.
                onJunkFound(types.get(1).getItems(), types.get(1).getSize());

                onFilesFound(types.get(5).getItems(), types.get(5).getSize());

                types.get(0);
                types.get(0);

                onComplete();
                onApksFound(types.get(4).getItems(), types.get(4).getSize());


            }
        }
    }

    @Override
    public void stopScan() {
        dataSource.saveCleanTime();
    }

    /**
     * 判断扫描是否过期
     */
    @Override
    public boolean isScanning() {
        // Returns the data source's expiry flag, not whether a scan is running now.
        return dataSource.isScanExpired();
    }

    @Override
    public void onPath(String path) {
        if(!isCleaning() && view != null) {
            view.showScanPath(path);
        }
    }

    @Override
    public void onJunkFound(List<BaseJunk> junks, long totalJunkSize) {
        if(!isCleaning() && view != null) {
            view.showScanProgress(junks, totalJunkSize);
        }
    }

    @Override
    public void onError() {

        if(!isCleaning() && view != null) {
            // Reports an empty remaining list with size 0, so the view can leave its loading
            // state.
            view.showRemainingItems(new ArrayList<BaseJunk>(), 0l);
        }
    }

    @Override
    public void onComplete() {
        if(isCleaning()) {
            return;
        }
    }

    @Override
    public void onApksFound(List<BaseJunk> apks, long totalApkSize) {
        if(!isCleaning() && view != null) {
            view.showCleanedItems(apks, totalApkSize);
        }
    }

    @Override
    public void onFilesFound(List<BaseJunk> junks, long totalJunkSize) {
        if(!isCleaning() && view != null) {
            // The total shown is recomputed from the list, so the totalJunkSize argument is not
            // used.
            long total = dataSource.computeJunkSize(junks);
            view.showRemainingItems(junks, total);
        }
    }

    @Override
    public void onJunkError() {
        if(!isCleaning() && view != null) {
            new ArrayList<BaseJunk>();
        }
    }

    @Override
    public void onScanError() {
        if(!isCleaning() && view != null) {
            // Both the progress area and the cleanable list are reset to empty with size 0.
            view.showScanProgress(new ArrayList<BaseJunk>(), 0l);
            view.showCleanedItems(new ArrayList<BaseJunk>(), 0l);
        }
    }

    /**
     * 重置扫描
     */
    @Override
    public void resetScan() {
        dataSource.releaseCache();
    }

    /**
     * 判断是否正在清除
     */
    @Override
    public boolean isCleaning() {
        return dataSource.isScanned();
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        // Disposes the scan stream first, so no later result reaches the view after destroy.
        disposables.clear();
        dataSource.markScanned();
    }
}
