/*
 * Pairs the clean screen's presenter with its view. The presenter runs scans and tracks selected
 * sizes, and the view draws paths, progress and result lists. The view gets its presenter through
 * setPresenter, which CleanPresenter calls from its constructor.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostAppInfo;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.clean.CleanService;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkType;

import java.util.List;

public final class CleanContract {

    /**
     * Implemented by CleanPresenter, which forwards most calls to a CleanDataSource.
     */
    interface Presenter {

        //获取指定junk类型的全部junk大小数据
        long getSelectedSize(List<JunkType> junkTypes);

        // 开始扫描
        void startScan();

        // 更新选中结果的大小
        void updateSelectedSize(long selectedSize);

        // 关联扫描服务
        void attachService(CleanService cleanService);

        /**
         * In CleanPresenter this only saves the clean time through the data source. It does not
         * cancel the running subscription.
         */
        void stopScan();

        // 判断扫描是否过期
        boolean isScanning();

        // 重置扫描
        void resetScan();

        // 判断是否正在清除
        boolean isCleaning();

        // 销毁
        void destroy();
    }

    /**
     * Receives results from the presenter on the main thread. CleanPresenter calls it only while
     * isCleaning is false.
     */
    interface View2 {

        // 设置Presenter
        void setPresenter(Presenter presenter);

        // 显示扫描路径
        void showScanPath(String path);

        // 展示扫描结果
        void showScanResult(List<BoostAppInfo> scanResults);
        
        // 展示扫描进度
        void showScanProgress(List<BaseJunk> junks, long totalSize);

        // 展示可清除的项目
        void showCleanedItems(List<BaseJunk> cachedApks, long totalApkSize);

        // 展示剩余的项目
        void showRemainingItems(List<BaseJunk> junks, long totalJunkSize);
    }
}
