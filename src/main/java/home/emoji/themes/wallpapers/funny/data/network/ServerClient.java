/*
 * Builds the main Retrofit client, which turns JSON bodies into model objects with Gson and
 * exposes the ServerService interface. Requests go through ApiInterceptor and a logging
 * interceptor set to NONE, use 25-second timeouts and do not follow redirects. The instance is
 * made once, lazily, when ServerClientHolder is first loaded; Holder hands out that same object,
 * and service and api point to one proxy.
 */
package home.emoji.themes.wallpapers.funny.data.network;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ServerClient {

    /**
     * The content server's base URL. The system property of this name replaces it, for example with
     * the URL of a local replacement server.
     */
    public static final String BASE_URL_PROPERTY = "launcher.api.base_url";
    static final String DEFAULT_BASE_URL = "https://www.launcher-api.example/";

    private final Retrofit retrofit;
    public final ServerService service;
    /**
     * The same service; some callers name it api.
     */
    public final ServerService api;
    private final OkHttpClient httpClient;

    private ServerClient() {
        retrofit = new Retrofit.Builder()
                .client(httpClient = new OkHttpClient().newBuilder()
                        .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                        .readTimeout(readTimeout, TimeUnit.SECONDS)
                        .writeTimeout(readTimeout, TimeUnit.SECONDS)
                        .addInterceptor(new HttpLoggingInterceptor()
                                .setLevel(HttpLoggingInterceptor.Level.NONE))
                        .addInterceptor(new ApiInterceptor())
                        .followRedirects(false)
                        .build())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl())
                .build();
        service = retrofit.create(ServerService.class);
        api = service;
    }

    /**
     * The property is read on each call, but each client calls this once in its constructor, so
     * setting it later does not change a client that already exists.
     */
    static String baseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public static final class ServerClientHolder {
        /**
         * The JVM initializes this holder class on first access, once and thread-safely, which
         * makes the singleton lazy without explicit locking.
         */
        public static final ServerClient INSTANCE = new ServerClient();

    }

    /**
     * The same instance under the name other callers use.
     */
    public static final class Holder {
        public static final ServerClient INSTANCE = ServerClientHolder.INSTANCE;
    }

    private final int connectTimeout = 25;
    private final int readTimeout = 25;
}
