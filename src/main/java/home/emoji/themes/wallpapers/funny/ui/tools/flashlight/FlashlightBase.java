/*
 * Common state and listener plumbing for every flashlight: cameraId, the on and enabled flags, a
 * Handler, and weakly held FlashlightListener objects. notifyOn and notifyOff call each live
 * listener synchronously on the calling thread while holding the list's lock. Cleared references
 * found during a dispatch are removed afterwards. turnOff and setTorch do nothing here, so
 * subclasses provide behaviour.
 */
package home.emoji.themes.wallpapers.funny.ui.tools.flashlight;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 手电筒管理
 */
public class FlashlightBase {
    protected static final String tag = FlashlightBase.class.getSimpleName();
    protected Context context;
    /**
     * Listeners are held weakly, so one that nobody else references can be collected and silently
     * stop receiving events; callers must keep their own strong reference.
     */
    protected ArrayList<WeakReference<FlashlightListener>> listeners;
    protected String cameraId;
    protected volatile boolean on;
    protected volatile boolean enabled;
    /**
     * Bound to the looper of the thread that constructs the object; Handler() throws if that
     * thread has no Looper.
     */
    protected Handler handler = new Handler();

    protected FlashlightBase(Context context) {
        this.context = context;
        listeners = new ArrayList<WeakReference<FlashlightListener>>();
    }

    public void turnOff() {
    }

    public final synchronized boolean isOn() {
        return on;
    }

    public void setTorch(boolean value) {
    }

    public final void notifyOn() {
        // 3 and 0 are the only codes dispatchEvent acts on: 3 calls onTorchOn and 0 calls
        // onTorchOff.
        dispatchEvent(3);
    }

    public final void notifyOff() {
        dispatchEvent(0);
    }

    public final void addListener(FlashlightListener listener) {
        synchronized (listeners) {
            // Any existing entry for the same listener is removed first, so adding it twice leaves
            // a single entry at the end of the list.
            pruneListeners(listener);
            listeners.add(new WeakReference<FlashlightListener>(listener));
        }
    }

    private void dispatchEvent(int event) {
        synchronized (listeners) {
            int size = listeners.size();
            boolean shouldPrune = false;

            // Callbacks run while the list lock is held, so a slow listener delays adding and
            // removing listeners on other threads.
            for (int i = 0; i < size; ++i) {
                FlashlightListener listener = listeners.get(i).get();
                if (null != listener) {
                    if (0 == event) {
                        listener.onTorchOff();
                    } else if (3 == event) {
                        listener.onTorchOn();
                    }
                } else {
                    shouldPrune = true;
                }
            }

            if (shouldPrune) {
                // Passing null matches no live listener, so only cleared references are dropped.
                pruneListeners(null);
            }
        }
    }

    public final void removeListener(FlashlightListener listener) {
        synchronized (listeners) {
            pruneListeners(listener);
        }
    }

    private void pruneListeners(FlashlightListener listener) {
        // Walks backwards so removing an entry does not shift the indices still to be visited.
        for (int i = listeners.size() - 1; i >= 0; --i) {
            FlashlightListener oneListener = listeners.get(i).get();

            if (null == oneListener || oneListener == listener) {
                listeners.remove(i);
            }
        }
    }
}
