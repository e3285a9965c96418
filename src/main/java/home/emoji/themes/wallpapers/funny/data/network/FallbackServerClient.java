package home.emoji.themes.wallpapers.funny.data.network;

import d.a.a.h;
import d.n;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * This uses the same base URL, timeouts, interceptors and redirect setting as ServerClient. Only
 * the object passed after the client differs; here it is built with no arguments.
 */
public final class FallbackServerClient {

    private final n retrofit;
    public final ServerService service;
    private final OkHttpClient httpClient;

    private FallbackServerClient() {
        retrofit = new n.a_2()
                .a(httpClient = new OkHttpClient().newBuilder()
                        .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                        .readTimeout(readTimeout, TimeUnit.SECONDS)
                        .writeTimeout(readTimeout, TimeUnit.SECONDS)
                        .addInterceptor(new HttpLoggingInterceptor()
                                .setLevel(HttpLoggingInterceptor.Level.NONE))
                        .addInterceptor(new ApiInterceptor())
                        .followRedirects(false)
                        .build())
                .a(new d.b.b.c_2())
                .a(new h())
                .a("https://www.launcher-api.example/")
                .a();
        service = retrofit.a(ServerService.class);
    }
    /**
     * This is a separate singleton from ServerClient's, so it keeps its own OkHttpClient and
     * Retrofit instance.
     */
    public static final class FallbackServerClientHolder {
        public static final FallbackServerClient INSTANCE = new FallbackServerClient();

    }

    private final int connectTimeout = 25;
    private final int readTimeout = 25;
}
