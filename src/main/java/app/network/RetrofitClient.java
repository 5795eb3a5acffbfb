package app.network;

import k.b0;

import kotlin.Metadata;

import o.u;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0005\u0018\u0000 \u00042\u00020\u0001:\u0001\u0005B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0006" }, d2 = { "Le/j/a/h/b;", "", "<init>", "()V", "e", "a", "app_release" }, k = 1, mv = { 1, 1, 15 })
public final class RetrofitClient
{
    @NotNull
    public static final String baseUrl = "https://app-server.example/api/";
    private static u customRetrofit = null;
    public static final Companion Companion = new Companion();
    private static u authRetrofit = null;
    private static u retrofit = null;
    
    public static final u getAuthRetrofit() {
        return RetrofitClient.authRetrofit;
    }
    
    public static final u getCustomRetrofit() {
        return RetrofitClient.customRetrofit;
    }
    
    public static final u getRetrofit() {
        return RetrofitClient.retrofit;
    }
    
    public static final void setAuthRetrofit(final u authRetrofit) {
        RetrofitClient.authRetrofit = authRetrofit;
    }
    
    public static final void setCustomRetrofit(final u customRetrofit) {
        RetrofitClient.customRetrofit = customRetrofit;
    }
    
    public static final void setRetrofit(final u retrofit) {
        RetrofitClient.retrofit = retrofit;
    }
    
    @Metadata(bv = { 1, 0, 3 }, d1 = { "\u0000\u001e\n\u0000\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\n\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0014\u0010\rJ\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0015\u0010\u0007\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0015\u0010\n\u001a\u00020\u00022\u0006\u0010\t\u001a\u00020\u0005\u00a2\u0006\u0004\b\n\u0010\bJ\r\u0010\f\u001a\u00020\u000b\u00a2\u0006\u0004\b\f\u0010\rR\u0016\u0010\u000e\u001a\u00020\u00058\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u000e\u0010\u000fR\u0018\u0010\u0010\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0010\u0010\u0011R\u0018\u0010\u0012\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0012\u0010\u0011R\u0018\u0010\u0013\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0013\u0010\u0011\u00a8\u0006\u0015" }, d2 = { "e/j/a/h/b$a", "", "Lo/u;", "b", "()Lo/u;", "", "URL", "c", "(Ljava/lang/String;)Lo/u;", "token", "a", "Li/g2;", "d", "()V", "BASE_URL", "Ljava/lang/String;", "customRetrofit", "Lo/u;", "fileApi", "retrofit", "<init>", "app_release" }, k = 1, mv = { 1, 1, 15 })
    public static final class Companion
    {
        private Companion() {
        }
        
        // Lazily builds the client that sends the bearer token with every request
        @NotNull
        public final u getAuthorizedClient(@NotNull final String token) {
            if (RetrofitClient.getAuthRetrofit() == null) {
                final b0 client = new b0.a().c(new AuthInterceptor(token)).f();
                RetrofitClient.setAuthRetrofit(new u.b().c("https://app-server.example/api/").b(o.z.a.a.f()).j(client).f());
            }
            final u authorized = RetrofitClient.getAuthRetrofit();
            return authorized;
        }
        
        @NotNull
        public final u getDefaultClient() {
            if (RetrofitClient.getRetrofit() == null) {
                final u.b builder = new u.b();
                final u built = builder.c("https://app-server.example/api/").b(o.z.a.a.f()).f();
                RetrofitClient.setRetrofit(built);
            }
            final u plain = RetrofitClient.getRetrofit();
            return plain;
        }
        
        // Created once; later calls return it regardless of the given URL
        @NotNull
        public final u getCustomClient(@NotNull final String url) {
            if (RetrofitClient.getCustomRetrofit() == null) {
                final u.b builder = new u.b();
                final u built = builder.c(url).j(new b0.a().f()).f();
                RetrofitClient.setCustomRetrofit(built);
            }
            final u custom = RetrofitClient.getCustomRetrofit();
            return custom;
        }
        
        public final void resetAuthorizedClient() {
            if (RetrofitClient.getAuthRetrofit() != null) {
                RetrofitClient.setAuthRetrofit(null);
            }
        }
    }
}
