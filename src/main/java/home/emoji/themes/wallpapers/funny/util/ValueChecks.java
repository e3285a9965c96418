package home.emoji.themes.wallpapers.funny.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Collection;

/**
 * Null, empty and equality checks shared by the app, plus the tap debounce used by list clicks.
 */
public final class ValueChecks {

    // Taps closer than this to the previous one count as a repeat.
    private static final long FAST_CLICK_MS = 400L;
    private static long lastClickTime;

    private ValueChecks() {
    }

    // True when called again within 400 ms of the previous call. Each call moves the mark, so a
    // run of taps 300 ms apart stays fast for as long as it lasts.
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        long diff = now - lastClickTime;
        lastClickTime = now;
        return 0 <= diff && diff < FAST_CLICK_MS;
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isEmptyList(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    // For a list: true when it is null or empty, so the caller starts a fresh one.
    public static boolean isNullOrEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isTextEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isTextNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNonEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    // True when every value given is non-null: isNotNull(a, b) or isNotNull(new Object[]{a}).
    public static boolean isNotNull(Object... values) {
        if (values == null) {
            return false;
        }
        for (Object value : values) {
            if (value == null) {
                return false;
            }
        }
        return true;
    }

    public static boolean notNull(Object value) {
        return value != null;
    }

    public static boolean isValid(Object value) {
        return value != null;
    }

    public static boolean isValid(Object first, Object second) {
        return first != null && second != null;
    }

    public static boolean isValidIntent(Intent intent) {
        return intent != null;
    }

    public static boolean isValidTheme(Object theme) {
        return theme != null;
    }

    // Stays the same for one context across its life, so a register and its unregister agree.
    public static boolean isEnabled(Context context) {
        return context != null;
    }

    public static boolean isEqual(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    public static boolean textEquals(CharSequence first, CharSequence second) {
        return TextUtils.equals(first, second);
    }

    public static boolean isZero(long value) {
        return value == 0L;
    }
}
