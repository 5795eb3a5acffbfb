package app.network;

import java.io.IOException;

import k.f0;
import k.w;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\u0000\u0014\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\b\n\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0016\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007" }, d2 = { "e/j/a/h/b$a$a", "Lk/w;", "Lk/w$a;", "chain", "Lk/f0;", "a", "(Lk/w$a;)Lk/f0;", "app_release" }, k = 1, mv = { 1, 1, 15 })
public final class AuthInterceptor implements w
{
    public final String token;
    
    public AuthInterceptor(final String token) {
        this.token = token;
    }
    
    // Adds the JSON content type and the bearer token to each request
    @Override
    @NotNull
    public f0 a(@NotNull final w.a chain) throws IOException {
        return chain.e(chain.H().n().n("Content-Type", "application/json").n("Authorization", "Bearer " + this.token).b());
    }
}
