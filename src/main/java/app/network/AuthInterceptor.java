package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\u0000\u0014\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\b\n\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0016\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007" }, d2 = { "e/j/a/h/b$a$a", "Lk/w;", "Lk/w$a;", "chain", "Lk/f0;", "a", "(Lk/w$a;)Lk/f0;", "app_release" }, k = 1, mv = { 1, 1, 15 })
public final class AuthInterceptor implements Interceptor
{
    public final String token;
    
    public AuthInterceptor(final String token) {
        this.token = token;
    }
    
    // Adds the JSON content type and the bearer token to each request
    @Override
    @NotNull
    public Response intercept(@NotNull final Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Content-Type", "application/json").header("Authorization", "Bearer " + this.token).build());
    }
}
