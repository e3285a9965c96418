package home.emoji.themes.wallpapers.funny.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Drives the emoji page's guide on its add button: once posted, guideRunnable tells the listener
 * to show the next icon every delayMillis, maxCount times, and then to hide the guide.
 */
public final class EmojiGuideController {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 3;

    public interface GuideListener {
        void onGuideShow();

        void onGuideHide();
    }

    private static final class Holder {
        static final EmojiGuideController INSTANCE = new EmojiGuideController();
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public GuideListener guideListener;
    public long delayMillis = 2000L;
    public int maxCount;
    public int count;
    public int state = STATE_IDLE;

    public final Runnable guideRunnable = new Runnable() {
        @Override
        public void run() {
            GuideListener listener = guideListener;
            if (listener == null || state != STATE_RUNNING) {
                state = STATE_IDLE;
                return;
            }
            if (count < maxCount) {
                count++;
                listener.onGuideShow();
                handler.postDelayed(this, delayMillis);
            } else {
                state = STATE_IDLE;
                listener.onGuideHide();
            }
        }
    };

    private EmojiGuideController() {
    }

    public static EmojiGuideController getInstance() {
        return Holder.INSTANCE;
    }
}
