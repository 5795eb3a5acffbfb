package app.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import kotlin.Metadata;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0005\u0018\u0000 \u00042\u00020\u0001:\u0001\u0005B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0006" }, d2 = { "Le/j/a/h/b;", "", "<init>", "()V", "e", "a", "app_release" }, k = 1, mv = { 1, 1, 15 })
public final class RetrofitClient
{
    @NotNull
    public static final String baseUrl = "https://app-server.example/api/";
    private static Retrofit customRetrofit = null;
    public static final Companion Companion = new Companion();
    // Callbacks run on the main thread, as Retrofit does on a device
    private static final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);

    // The server's address: the system property iptv.api.url points a run at another server
    public static String apiUrl() {
        return System.getProperty("iptv.api.url", baseUrl);
    }
    private static Retrofit authRetrofit = null;
    private static Retrofit retrofit = null;
    
    // Kotlin reads RetrofitClient.Companion as the nested class, not this field: its callers come here
    public static Retrofit getAuthorizedClient(final String token) {
        return Companion.getAuthorizedClient(token);
    }

    public static final Retrofit getAuthRetrofit() {
        return RetrofitClient.authRetrofit;
    }
    
    public static final Retrofit getCustomRetrofit() {
        return RetrofitClient.customRetrofit;
    }
    
    public static final Retrofit getRetrofit() {
        return RetrofitClient.retrofit;
    }
    
    public static final void setAuthRetrofit(final Retrofit authRetrofit) {
        RetrofitClient.authRetrofit = authRetrofit;
    }
    
    public static final void setCustomRetrofit(final Retrofit customRetrofit) {
        RetrofitClient.customRetrofit = customRetrofit;
    }
    
    public static final void setRetrofit(final Retrofit retrofit) {
        RetrofitClient.retrofit = retrofit;
    }
    
    @Metadata(bv = { 1, 0, 3 }, d1 = { "\u0000\u001e\n\u0000\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\n\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0014\u0010\rJ\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0015\u0010\u0007\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0015\u0010\n\u001a\u00020\u00022\u0006\u0010\t\u001a\u00020\u0005\u00a2\u0006\u0004\b\n\u0010\bJ\r\u0010\f\u001a\u00020\u000b\u00a2\u0006\u0004\b\f\u0010\rR\u0016\u0010\u000e\u001a\u00020\u00058\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u000e\u0010\u000fR\u0018\u0010\u0010\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0010\u0010\u0011R\u0018\u0010\u0012\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0012\u0010\u0011R\u0018\u0010\u0013\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0013\u0010\u0011\u00a8\u0006\u0015" }, d2 = { "e/j/a/h/b$a", "", "Lo/u;", "b", "()Lo/u;", "", "URL", "c", "(Ljava/lang/String;)Lo/u;", "token", "a", "Li/g2;", "d", "()V", "BASE_URL", "Ljava/lang/String;", "customRetrofit", "Lo/u;", "fileApi", "retrofit", "<init>", "app_release" }, k = 1, mv = { 1, 1, 15 })
    public static final class Companion
    {
        private Companion() {
        }
        
        // Lazily builds the client that sends the bearer token with every request
        @NotNull
        public final Retrofit getAuthorizedClient(@NotNull final String token) {
            if (RetrofitClient.getAuthRetrofit() == null) {
                final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor(token)).build();
                RetrofitClient.setAuthRetrofit(new Retrofit.Builder().baseUrl(apiUrl()).callbackExecutor(mainThread).addConverterFactory(GsonConverterFactory.create()).client(client).build());
            }
            return RetrofitClient.getAuthRetrofit();
        }
        
        @NotNull
        public final Retrofit getDefaultClient() {
            if (RetrofitClient.getRetrofit() == null) {
                final Retrofit.Builder builder = new Retrofit.Builder().callbackExecutor(mainThread);
                final Retrofit built = builder.baseUrl(apiUrl()).addConverterFactory(GsonConverterFactory.create()).build();
                RetrofitClient.setRetrofit(built);
            }
            return RetrofitClient.getRetrofit();
        }
        
        // Created once; later calls return it regardless of the given URL
        @NotNull
        public final Retrofit getCustomClient(@NotNull final String url) {
            if (RetrofitClient.getCustomRetrofit() == null) {
                final Retrofit.Builder builder = new Retrofit.Builder().callbackExecutor(mainThread);
                final Retrofit built = builder.baseUrl(url).client(new OkHttpClient.Builder().build()).build();
                RetrofitClient.setCustomRetrofit(built);
            }
            return RetrofitClient.getCustomRetrofit();
        }
        
        public final void resetAuthorizedClient() {
            if (RetrofitClient.getAuthRetrofit() != null) {
                RetrofitClient.setAuthRetrofit(null);
            }
        }
    }
}
