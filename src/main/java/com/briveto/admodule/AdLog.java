package com.briveto.admodule;

/**
 * 日志管理器
 **/
public final class AdLog
{
    private static String tag = "Nimbus-->ads--->";
    private static boolean enabled = true;

    /**
     * Nothing in this class sets enabled back to true, so disabling lasts for the process.
     */
    public static void disable()
    {
        enabled = false;
    }

    // The line is composed but not written to any output.
    public static void log(String msg)
    {
        if (enabled) {
            new StringBuilder().append(tag).append(msg);
        }
    }

    public static void logWarning(String msg)
    {
        if (enabled) {
            new StringBuilder().append(tag).append(msg);
        }
    }
}
