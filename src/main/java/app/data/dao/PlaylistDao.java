package app.data.dao;

import com.garvora.iptv.models.Playlist;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

@Metadata(bv = {1, 0, 3}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0010 \n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0017\bg\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H'\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u001d\u0010\n\u001a\u00020\t2\f\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00020\u0007H'\u00a2\u0006\u0004\b\n\u0010\u000bJ/\u0010\u0013\u001a\u00020\t2\u0006\u0010\r\u001a\u00020\f2\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\u0010\u001a\u00020\u000e2\u0006\u0010\u0012\u001a\u00020\u0011H'\u00a2\u0006\u0004\b\u0013\u0010\u0014J\u001f\u0010\u0016\u001a\u00020\t2\u0006\u0010\r\u001a\u00020\f2\u0006\u0010\u0015\u001a\u00020\u000eH'\u00a2\u0006\u0004\b\u0016\u0010\u0017J\u000f\u0010\u0018\u001a\u00020\tH'\u00a2\u0006\u0004\b\u0018\u0010\u0019J\u001f\u0010\u001b\u001a\u00020\t2\u0006\u0010\r\u001a\u00020\f2\u0006\u0010\u001a\u001a\u00020\u0011H'\u00a2\u0006\u0004\b\u001b\u0010\u001cJ\u0015\u0010\u001d\u001a\b\u0012\u0004\u0012\u00020\u00020\u0007H'\u00a2\u0006\u0004\b\u001d\u0010\u001eJ\u000f\u0010\u001f\u001a\u00020\tH'\u00a2\u0006\u0004\b\u001f\u0010\u0019J\u0015\u0010 \u001a\b\u0012\u0004\u0012\u00020\u00020\u0007H'\u00a2\u0006\u0004\b \u0010\u001eJ!\u0010!\u001a\u0004\u0018\u00010\u00022\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\u0010\u001a\u00020\u000eH'\u00a2\u0006\u0004\b!\u0010\"J\u0019\u0010#\u001a\u0004\u0018\u00010\u00022\u0006\u0010\u0010\u001a\u00020\u000eH'\u00a2\u0006\u0004\b#\u0010$J\u0017\u0010%\u001a\u00020\t2\u0006\u0010\u0003\u001a\u00020\u0002H'\u00a2\u0006\u0004\b%\u0010&J\u000f\u0010'\u001a\u00020\tH'\u00a2\u0006\u0004\b'\u0010\u0019\u00a8\u0006(", d2 = {"Le/j/a/d/d;", "", "Lcom/garvora/iptv/models/Playlist;", "playlist", "", "l", "(Lcom/garvora/iptv/models/Playlist;)J", "", "playlists", "Li/g2;", "d", "(Ljava/util/List;)V", "", "id", "", "name", "url", "", "isEdited", "h", "(ILjava/lang/String;Ljava/lang/String;Z)V", "serverId", "b", "(ILjava/lang/String;)V", "f", "()V", "isDeleted", "c", "(IZ)V", "g", "()Ljava/util/List;", "k", "a", "i", "(Ljava/lang/String;Ljava/lang/String;)Lcom/garvora/iptv/models/Playlist;", "e", "(Ljava/lang/String;)Lcom/garvora/iptv/models/Playlist;", "m", "(Lcom/garvora/iptv/models/Playlist;)V", "j", "app_release"}, k = 1, mv = {1, 1, 15})
@Dao
public interface PlaylistDao {
    @Delete
    void delete(@NotNull Playlist playlist);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NotNull Playlist playlist);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(@NotNull List<Playlist> playlists);

    @Query("DELETE FROM playlist WHERE media_type = 'WEB'")
    void deleteWebPlaylists();

    @Query("UPDATE playlist set is_deleted = :isDeleted WHERE id = :id")
    void updateDeletedStatus(int id, boolean isDeleted);

    @Query("UPDATE playlist SET name = :name, url = :url, is_edited = :isEdited WHERE id = :id")
    void updateDetails(int id, @NotNull String name, @NotNull String url, boolean isEdited);

    @Query("UPDATE playlist SET server_id = null")
    void clearServerIds();

    @Query("UPDATE playlist SET is_edited = 0")
    void resetEditedFlags();

    @Query("UPDATE playlist SET server_id = :serverId WHERE id = :id")
    void updateServerId(int id, @NotNull String serverId);

    @Query("SELECT * FROM Playlist")
    @NotNull
    List<Playlist> getAll();

    @Query("SELECT * FROM Playlist WHERE is_deleted = 0")
    @NotNull
    List<Playlist> getActive();

    @Query("SELECT * FROM playlist WHERE url = :url")
    @Nullable
    Playlist getByUrl(@NotNull String url);

    @Query("SELECT * FROM playlist WHERE name = :name AND url = :url")
    @Nullable
    Playlist getByNameAndUrl(@NotNull String name, @NotNull String url);
}
