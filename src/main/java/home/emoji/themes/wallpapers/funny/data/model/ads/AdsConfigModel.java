/*
 * Holds ad settings that Gson fills from JSON and decides whether an ad may be shown. The static
 * checks read the stored config and timestamps through AppSettings, not the fields of any
 * instance. canShowAd needs three things at once: the minutes since first install must exceed an
 * effective window, the seconds since the last freeze must lie outside a freeze window, and a
 * random draw must fall under a percentage.
 */
package home.emoji.themes.wallpapers.funny.data.model.ads;

import com.google.gson.annotations.SerializedName;

import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.util.DebugLog;

import java.io.Serializable;

public final class AdsConfigModel implements Serializable {

    @SerializedName("version")
    private int version;
    @SerializedName("open_app_ad_frequency")
    public int openAppAdFrequency;
    @SerializedName("quit_app_ad_frequency")
    public int quitAppAdFrequency;

    @SerializedName("app_ad_freeze_time")
    public int appAdFreezeTime;
    @SerializedName("app_ad_effective_time")
    public int appAdEffectiveTime;
    @SerializedName("launcher_settings_frequency")
    public int launcherSettingsFrequency;

    @SerializedName("theme_frequency")
    public int themeFrequency;

    @SerializedName("quit_all_app_frequency")
    public int quitAllAppFrequency;
    @SerializedName("quit_search_frequency")
    public int quitSearchFrequency;
    @SerializedName("quit_floder_frequency")
    public int quitFloderFrequency;

    @SerializedName("app_ad_freeze_time_21")
    private int appAdFreezeTime21;

    /**
     * Whether the freeze time from app_ad_freeze_time_21, counted in seconds
     * since the stored freeze moment, is still running.
     *
     * @return true while inside a non-zero freeze time
     */
    public static boolean isAppAdEffective() {
        long currentTime = System.currentTimeMillis();
        // A zero freeze value makes the method return false whatever the elapsed time.
        int loadFrequency = AppSettings.getAdsConfig().appAdFreezeTime21;
        // Seconds since the stored freeze moment: a freeze 30 000 ms ago gives 30, which is inside
        // a freeze value of 60, so the result is true.
        int diff = (int) ((currentTime - AppSettings.getAdsFreezeTime21()) / 1000);
        return diff <= loadFrequency && loadFrequency != 0;
    }

    /**
     * loadFrequency works as a percentage. The draw is 0 to 99, so 0 never passes, 100 always
     * passes, and 30 passes for draws 0 to 29.
     */
    public static boolean shouldLoadAd(int loadFrequency) {
        // 0 - 99
        int random = (int) (Math.random() * 100);
        DebugLog.logWarning("AdsConfigModel isLoadAd == ", random + " " + loadFrequency);
        return random < loadFrequency;
    }

    public static boolean canShowAd(int appAdEffectiveTime,
                                    int appAdFreezeTime,
                                    int loadFrequency) {

        boolean isFree = false;
        boolean isEffective = false;
        boolean shouldLoad = false;
        // is effective
        int diff = (int) ((System.currentTimeMillis() - AppSettings.getFirstInstallAppTime()) / 1000 / 60);
        if (diff > appAdEffectiveTime || appAdEffectiveTime == 0) {
            isEffective = true;
        }

        // is frozen
        diff = (int) ((System.currentTimeMillis() - AppSettings.getAdsFreezeTime()) / 1000);
        if (diff <= appAdFreezeTime && appAdFreezeTime != 0) {
            isFree = true;
        }
        // should load
        shouldLoad = shouldLoadAd(loadFrequency);

        DebugLog.logWarning("AdsConfigModel isLoadAd == ", "是否生效： " + isEffective + "  是否冻结： " + isFree + "  是否加载： " + shouldLoad);
        if (isEffective && !isFree && shouldLoad) {
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        return "AdsConfigModel{" +
                "version=" + version +
                ", openAppAdFrequency=" + openAppAdFrequency +
                ", quitAppAdFrequency=" + quitAppAdFrequency +
                ", appAdFreezeTime=" + appAdFreezeTime +
                ", appAdEffectiveTime=" + appAdEffectiveTime +
                ", launcherSettingsFrequency=" + launcherSettingsFrequency +
                ", themeFrequency=" + themeFrequency +
                ", quitAllAppFrequency=" + quitAllAppFrequency +
                ", quitSearchFrequency=" + quitSearchFrequency +
                ", quitFloderFrequency=" + quitFloderFrequency +
                ", appAdFreezeTime21=" + appAdFreezeTime21 +
                '}';
    }
}
