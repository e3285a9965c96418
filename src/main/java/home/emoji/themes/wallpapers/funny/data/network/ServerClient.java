package home.emoji.themes.wallpapers.funny.data.network;

import com.google.gson.f;

import d.a.a.h;
import d.n;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ServerClient {

    private final n retrofit;
    public final ServerService service;
    private final OkHttpClient httpClient;

    /**
     * Every timeout is 25 seconds. The write timeout reuses readTimeout, so changing readTimeout
     * changes both.
     */
    private ServerClient() {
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
                .a(new d.b.a.a_2(new f()))
                .a(new h())
                .a("https://www.launcher-api.example/")
                .a();
        service = retrofit.a(ServerService.class);
    }
    /**
     * The holder builds INSTANCE once, on first access, under class-initialization locking.
     */
    public static final class ServerClientHolder {
        public static final ServerClient INSTANCE = new ServerClient();

    }

    private final int connectTimeout = 25;
    private final int readTimeout = 25;
}
