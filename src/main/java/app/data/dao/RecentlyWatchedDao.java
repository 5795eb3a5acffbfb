package app.data.dao;

import androidx.lifecycle.LiveData;

import com.garvora.iptv.models.RecentlyWatched;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;

import java.util.List;

@Metadata(bv = {1, 0, 3}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\bg\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H'\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0015\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00020\u0007H'\u00a2\u0006\u0004\b\b\u0010\tJ\u001b\u0010\u000b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00020\u00070\nH'\u00a2\u0006\u0004\b\u000b\u0010\fJ\u001f\u0010\u0011\u001a\u00020\u00102\u0006\u0010\u000e\u001a\u00020\r2\u0006\u0010\u000f\u001a\u00020\rH'\u00a2\u0006\u0004\b\u0011\u0010\u0012J\u000f\u0010\u0013\u001a\u00020\u0010H'\u00a2\u0006\u0004\b\u0013\u0010\u0014J\u0017\u0010\u0017\u001a\u00020\u00162\u0006\u0010\u0015\u001a\u00020\u0010H'\u00a2\u0006\u0004\b\u0017\u0010\u0018J\u001f\u0010\u001a\u001a\u00020\u00162\u0006\u0010\u0015\u001a\u00020\u00102\u0006\u0010\u0019\u001a\u00020\u0010H'\u00a2\u0006\u0004\b\u001a\u0010\u001b\u00a8\u0006\u001c", d2 = {"Le/j/a/d/f;", "", "Lcom/garvora/iptv/models/RecentlyWatched;", "channel", "", "e", "(Lcom/garvora/iptv/models/RecentlyWatched;)J", "", "d", "()Ljava/util/List;", "Landroidx/lifecycle/LiveData;", "f", "()Landroidx/lifecycle/LiveData;", "", "name", "url", "", "a", "(Ljava/lang/String;Ljava/lang/String;)I", "b", "()I", "channelId", "Li/g2;", "g", "(I)V", "orderInCategory", "c", "(II)V", "app_release"}, k = 1, mv = {1, 1, 15})
@Dao
public interface RecentlyWatchedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NotNull RecentlyWatched channel);

    @Query("DELETE FROM recently_watched WHERE id = :channelId")
    void deleteById(int channelId);

    @Query("SELECT * FROM recently_watched ORDER BY order_in_category ASC")
    @NotNull
    List<RecentlyWatched> getAll();

    @Query("SELECT * FROM recently_watched ORDER BY order_in_category ASC")
    @NotNull
    LiveData<List<RecentlyWatched>> getAllLive();

    @Query("SELECT count(*) FROM recently_watched where tv_name = :name AND tv_url = :url")
    int countByNameAndUrl(@NotNull String name, @NotNull String url);

    @Query("SELECT COUNT(*) FROM recently_watched")
    int count();

    @Query("UPDATE recently_watched SET order_in_category = :orderInCategory where id = :channelId")
    void updateOrder(int channelId, int orderInCategory);
}
