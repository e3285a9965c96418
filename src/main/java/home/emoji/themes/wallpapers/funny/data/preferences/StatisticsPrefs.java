/*
 * Keeps one-off statistics flags in the "STATISTICS_PREF" file through the boolean helpers of
 * PrefsHelper2. The three guide-dialog-first flags, the two guide-button flags and the
 * loading-page flag default to true and their clear methods write false, so each reads true only
 * until cleared once; the remaining flags default to false and their setters write true. No method
 * here writes a flag back to its default.
 */
package home.emoji.themes.wallpapers.funny.data.preferences;

import android.content.SharedPreferences;

public final class StatisticsPrefs extends PrefsHelper2 {
    /**
     * Writes an int through its own editor because PrefsHelper2 offers only boolean helpers; this
     * class has no reader for the value.
     */
    public static void setFromGuideType(final int fromGuideType) {
        final SharedPreferences.Editor editor = PrefsHelper2.getPrefs().edit();
        editor.putInt("STATISTICS_FROM_GUIDE_TYPE", fromGuideType);
        editor.apply();
    }

    public static void setOldUserDayChecked() {
        PrefsHelper2.putBoolean("STATISTICS_CHECK_OLDUSER_DAY", true);
    }

    public static boolean isOldUserDayChecked() {
        return PrefsHelper2.getBoolean("STATISTICS_CHECK_OLDUSER_DAY", false);
    }

    /**
     * Reads true on first use; after clearGuideDialogFirst1 it reads false, and nothing here sets
     * it back.
     */
    public static boolean isGuideDialogFirst1() {
        return PrefsHelper2.getBoolean("STATISTICS_GUIDE_DIALOG_FIRST_1", true);
    }

    public static void clearGuideDialogFirst1() {
        PrefsHelper2.putBoolean("STATISTICS_GUIDE_DIALOG_FIRST_1", false);
    }

    public static boolean isGuideDialogFirst2() {
        return PrefsHelper2.getBoolean("STATISTICS_GUIDE_DIALOG_FIRST_2", true);
    }

    public static void clearGuideDialogFirst2() {
        PrefsHelper2.putBoolean("STATISTICS_GUIDE_DIALOG_FIRST_2", false);
    }

    public static boolean isGuideDialogFirst3() {
        return PrefsHelper2.getBoolean("STATISTICS_GUIDE_DIALOG_FIRST_3", true);
    }

    public static void clearGuideDialogFirst3() {
        PrefsHelper2.putBoolean("STATISTICS_GUIDE_DIALOG_FIRST_3", false);
    }

    public static boolean isGuideDialogBtnSet() {
        return PrefsHelper2.getBoolean("STATISTICS_GUIDE_DIALOG_BTN_SET", true);
    }

    public static void clearGuideDialogBtnSet() {
        PrefsHelper2.putBoolean("STATISTICS_GUIDE_DIALOG_BTN_SET", false);
    }

    public static boolean isGuideDialogBtnAgain() {
        return PrefsHelper2.getBoolean("STATISTICS_GUIDE_DIALOG_BTN_AGAIN", true);
    }

    public static void clearGuideDialogBtnAgain() {
        PrefsHelper2.putBoolean("STATISTICS_GUIDE_DIALOG_BTN_AGAIN", false);
    }

    /**
     * Reads false until setFirstSetDefaultLauncher has run, then true from then on.
     */
    public static boolean isFirstSetDefaultLauncher() {
        return PrefsHelper2.getBoolean("STATISTICS_FIRST_SET_DEFAULT_LAUNCHER", false);
    }

    public static void setFirstSetDefaultLauncher() {
        PrefsHelper2.putBoolean("STATISTICS_FIRST_SET_DEFAULT_LAUNCHER", true);
    }

    public static boolean isLoadingPageFirstShow() {
        return PrefsHelper2.getBoolean("STATISTICS_LOADING_PAGE_FIRST_SHOW", true);
    }

    public static void clearLoadingPageFirstShow() {
        PrefsHelper2.putBoolean("STATISTICS_LOADING_PAGE_FIRST_SHOW", false);
    }

    /**
     * False until setSearchVoiceInputShown records the first showing.
     */
    public static boolean isSearchVoiceInputShown() {
        return PrefsHelper2.getBoolean("STATISTICS_CHECK_SEARCH_VOICEINPUT_SHOW", false);
    }

    public static void setSearchVoiceInputShown() {
        PrefsHelper2.putBoolean("STATISTICS_CHECK_SEARCH_VOICEINPUT_SHOW", true);
    }
}
