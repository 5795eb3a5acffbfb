package app.network;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import kotlin.Metadata;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

import org.jetbrains.annotations.NotNull;

import app.data.model.ApiResponse;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\u0000<\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\bf\u0018\u00002\u00020\u0001J\u001f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u0002H\'\u00a2\u0006\u0004\b\u0006\u0010\u0007J;\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00042$\b\u0001\u0010\n\u001a\u001e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00020\bj\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u0002`\tH\'\u00a2\u0006\u0004\b\f\u0010\rJ)\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00042\b\b\u0001\u0010\u000e\u001a\u00020\u00022\b\b\u0001\u0010\u000f\u001a\u00020\u0002H\'\u00a2\u0006\u0004\b\u0010\u0010\u0011J;\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00042$\b\u0001\u0010\u0012\u001a\u001e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00020\bj\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u0002`\tH\'\u00a2\u0006\u0004\b\u0013\u0010\rJ\u0015\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u000b0\u0004H\'\u00a2\u0006\u0004\b\u0014\u0010\u0015J\u001f\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00042\b\b\u0001\u0010\u0017\u001a\u00020\u0016H\'\u00a2\u0006\u0004\b\u0018\u0010\u0019J\u0015\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\u001a0\u0004H\'\u00a2\u0006\u0004\b\u001b\u0010\u0015J\u0015\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u000b0\u0004H\'\u00a2\u0006\u0004\b\u001c\u0010\u0015J\u001f\u0010\u001e\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00042\b\b\u0001\u0010\u001d\u001a\u00020\u0016H\'\u00a2\u0006\u0004\b\u001e\u0010\u0019J\u001f\u0010 \u001a\b\u0012\u0004\u0012\u00020\u000b0\u00042\b\b\u0001\u0010\u001f\u001a\u00020\u0002H\'\u00a2\u0006\u0004\b \u0010\u0007\u00a8\u0006!" }, d2 = { "Le/j/a/h/c;", "", "", "fileUrl", "Lo/d;", "Lk/g0;", "b", "(Ljava/lang/String;)Lo/d;", "Ljava/util/HashMap;", "Lkotlin/collections/HashMap;", "user", "Le/j/a/g/b;", "h", "(Ljava/util/HashMap;)Lo/d;", "email", "password", "f", "(Ljava/lang/String;Ljava/lang/String;)Lo/d;", "userInfo", "d", "i", "()Lo/d;", "Lk/e0;", "purchaseData", "e", "(Lk/e0;)Lo/d;", "Ljava/lang/Void;", "j", "a", "playlists", "g", "playlistId", "c", "app_release" }, k = 1, mv = { 1, 1, 15 })
public abstract interface ApiService
{
    @GET("playlists")
    @NotNull
    public abstract Call<ApiResponse> getPlaylists();
    
    @GET
    @NotNull
    public abstract Call<ResponseBody> downloadFile(@Url @NotNull final String fileUrl);
    
    @DELETE("playlist/delete/{playlist_id}")
    @NotNull
    public abstract Call<ApiResponse> deletePlaylist(@Path("playlist_id") @NotNull final String playlistId);
    
    @FormUrlEncoded
    @POST("user/update")
    @NotNull
    public abstract Call<ApiResponse> updateUser(@FieldMap @NotNull final HashMap<String, String> userInfo);
    
    @POST("user/activate_subscription")
    @NotNull
    public abstract Call<ApiResponse> activateSubscription(@Body @NotNull final RequestBody purchaseData);
    
    @FormUrlEncoded
    @POST("user/login")
    @NotNull
    public abstract Call<ApiResponse> login(@Field("email") @NotNull final String email, @Field("password") @NotNull final String password);
    
    @POST("playlists/sync")
    @NotNull
    public abstract Call<ApiResponse> syncPlaylists(@Body @NotNull final RequestBody playlists);
    
    @FormUrlEncoded
    @PUT("user/create")
    @NotNull
    public abstract Call<ApiResponse> createUser(@FieldMap @NotNull final HashMap<String, String> user);
    
    @GET("user/verify_subscription")
    @NotNull
    public abstract Call<ApiResponse> verifySubscription();
    
    @GET("user/logout")
    @NotNull
    public abstract Call<Void> logout();
}
