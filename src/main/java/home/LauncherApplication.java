package home;

import android.app.Application;
import android.content.Context;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.service.KeepService;
import home.emoji.themes.wallpapers.funny.util.lifecycle.AppLifecycleCallbacks;

import com.liulishuo.filedownloader.FileDownloader;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application named in the manifest. It keeps the one instance that the code reaches through
 * getInstance, and sets up the default font, the downloader, the event bus and the activity
 * lifecycle callbacks, then starts the background service.
 */
public class LauncherApplication extends Application {

    private static LauncherApplication instance;

    public static LauncherApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Avenir-Roman-12.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        FileDownloader.setup(this);
        EventBusHelper.createBus();
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        KeepService.startKeepService(this);
    }
}
