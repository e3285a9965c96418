/*
 * Time helpers: an RxJava countdown that emits the remaining seconds on the Android main thread,
 * plus the current date, the current time and a same-day check, all in the default time zone.
 */
package home.emoji.themes.wallpapers.funny.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {
    /**
     * Counts down the number of seconds passed in.
     *
     * @param time the number of seconds as a starting point
     * @return the time that is counting down
     */
    public static Observable<Integer> countdownSeconds(int time) {
        // A negative start is clamped to 0, so the stream then emits only 0.
        if (time < 0) {
            time = 0;
        }

        Observable<Integer> source = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new CountdownMapper(time));
        // take keeps ticks 0 through time, which CountdownMapper turns into time down to 0. For 3,
        // the stream emits 3, 2, 1, 0 about a second apart and then completes. The sum is done in
        // int, so Integer.MAX_VALUE wraps negative and the check throws.
        long count = time + 1;
        if (count < 0L) {
            throw new IllegalArgumentException("count >= 0 required but it was " + count);
        }
        // Limit the stream to the first count values
        return source.take(count);
    }

    public static final String getCurrentDate() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }
    public static boolean isSameDay(long t1,long t2) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(t1));
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date(t2));
        // Compares calendar fields in the default time zone, so two instants a minute apart on
        // either side of local midnight are different days.
        return cal.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) ;
    }

    public static final String getCurrentTime() {
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date());
    }
}
