package home.emoji.themes.wallpapers.funny.weather.widget.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its callback when the Home key is pressed. The owner registers receiver with filter on
 * context and keeps registered in step, as WeatherSearchActivity does.
 */
public final class HomeListener {

    public interface Callback {
        void onHome();
    }

    public final Context context;
    public final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    public Callback listener;
    public InnerRecevier receiver;
    public boolean registered;

    public HomeListener(Context context) {
        this.context = context;
    }

    /**
     * The system closes its dialogs with reason "homekey" when Home is pressed.
     */
    public final class InnerRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                    && "homekey".equals(intent.getStringExtra("reason")) && listener != null) {
                listener.onHome();
            }
        }
    }
}
