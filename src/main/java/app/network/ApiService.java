package app.network;

import java.util.HashMap;

import k.g0;

import kotlin.Metadata;

import o.a0.a;
import o.a0.b;
import o.a0.c_2;
import o.a0.d_2;
import o.a0.e_2;
import o.a0.f_2;
import o.a0.o_2;
import o.a0.p;
import o.a0.s;
import o.a0.y;

import org.jetbrains.annotations.NotNull;

import app.data.model.ApiResponse;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\u0000<\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\bf\u0018\u00002\u00020\u0001J\u001f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u0002H\'\u00a2\u0006\u0004\b\u0006\u0010\u0007J;\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00042$\b\u0001\u0010\n\u001a\u001e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00020\bj\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u0002`\tH\'\u00a2\u0006\u0004\b\f\u0010\rJ)\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00042\b\b\u0001\u0010\u000e\u001a\u00020\u00022\b\b\u0001\u0010\u000f\u001a\u00020\u0002H\'\u00a2\u0006\u0004\b\u0010\u0010\u0011J;\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00042$\b\u0001\u0010\u0012\u001a\u001e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00020\bj\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u0002`\tH\'\u00a2\u0006\u0004\b\u0013\u0010\rJ\u0015\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u000b0\u0004H\'\u00a2\u0006\u0004\b\u0014\u0010\u0015J\u001f\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00042\b\b\u0001\u0010\u0017\u001a\u00020\u0016H\'\u00a2\u0006\u0004\b\u0018\u0010\u0019J\u0015\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\u001a0\u0004H\'\u00a2\u0006\u0004\b\u001b\u0010\u0015J\u0015\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u000b0\u0004H\'\u00a2\u0006\u0004\b\u001c\u0010\u0015J\u001f\u0010\u001e\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00042\b\b\u0001\u0010\u001d\u001a\u00020\u0016H\'\u00a2\u0006\u0004\b\u001e\u0010\u0019J\u001f\u0010 \u001a\b\u0012\u0004\u0012\u00020\u000b0\u00042\b\b\u0001\u0010\u001f\u001a\u00020\u0002H\'\u00a2\u0006\u0004\b \u0010\u0007\u00a8\u0006!" }, d2 = { "Le/j/a/h/c;", "", "", "fileUrl", "Lo/d;", "Lk/g0;", "b", "(Ljava/lang/String;)Lo/d;", "Ljava/util/HashMap;", "Lkotlin/collections/HashMap;", "user", "Le/j/a/g/b;", "h", "(Ljava/util/HashMap;)Lo/d;", "email", "password", "f", "(Ljava/lang/String;Ljava/lang/String;)Lo/d;", "userInfo", "d", "i", "()Lo/d;", "Lk/e0;", "purchaseData", "e", "(Lk/e0;)Lo/d;", "Ljava/lang/Void;", "j", "a", "playlists", "g", "playlistId", "c", "app_release" }, k = 1, mv = { 1, 1, 15 })
public abstract interface ApiService
{
    @f_2("playlists")
    @NotNull
    public abstract o.d_2<ApiResponse> getPlaylists();
    
    @f_2
    @NotNull
    public abstract o.d_2<g0> downloadFile(@y @NotNull final String fileUrl);
    
    @b("playlist/delete/{playlist_id}")
    @NotNull
    public abstract o.d_2<ApiResponse> deletePlaylist(@s("playlist_id") @NotNull final String playlistId);
    
    @e_2
    @o_2("user/update")
    @NotNull
    public abstract o.d_2<ApiResponse> updateUser(@d_2 @NotNull final HashMap<String, String> userInfo);
    
    @o_2("user/activate_subscription")
    @NotNull
    public abstract o.d_2<ApiResponse> activateSubscription(@a @NotNull final k.e0 purchaseData);
    
    @e_2
    @o_2("user/login")
    @NotNull
    public abstract o.d_2<ApiResponse> login(@c_2("email") @NotNull final String email, @c_2("password") @NotNull final String password);
    
    @o_2("playlists/sync")
    @NotNull
    public abstract o.d_2<ApiResponse> syncPlaylists(@a @NotNull final k.e0 playlists);
    
    @e_2
    @p("user/create")
    @NotNull
    public abstract o.d_2<ApiResponse> createUser(@d_2 @NotNull final HashMap<String, String> user);
    
    @f_2("user/verify_subscription")
    @NotNull
    public abstract o.d_2<ApiResponse> verifySubscription();
    
    @f_2("user/logout")
    @NotNull
    public abstract o.d_2<Void> logout();
}
