/*
 * Builds a second Retrofit client whose ServerService returns raw string bodies instead of Gson
 * objects. It takes its base URL from ServerClient.baseUrl, so the system property override
 * applies here as well. The single instance is created lazily when FallbackServerClientHolder is
 * first touched, and callers reach the service through that holder.
 */
package home.emoji.themes.wallpapers.funny.data.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * This uses the same base URL, timeouts, interceptors and redirect setting as ServerClient. Only
 * the converter differs: bodies come back as plain strings.
 */
public final class FallbackServerClient {

    private final Retrofit retrofit;
    public final ServerService service;
    private final OkHttpClient httpClient;

    private FallbackServerClient() {
        // Both timeouts are 25 seconds, and writes reuse the read timeout. Logging is set to NONE,
        // and with redirects off a 3xx response is returned instead of followed.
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
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServerClient.baseUrl())
                .build();
        // Retrofit picks a converter for each method; with only the scalars converter, this client
        // suits methods that return strings or primitives, such as getSearchSuggestions.
        service = retrofit.create(ServerService.class);
    }
    public static final class FallbackServerClientHolder {
        public static final FallbackServerClient INSTANCE = new FallbackServerClient();

    }

    private final int connectTimeout = 25;
    private final int readTimeout = 25;
}
