/*
 * Declares Room queries on favourite_channels: insert, delete by id, newest-id-first lists as a
 * plain list or as LiveData, and lookups by name and URL.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.data.model.FavouriteChannel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

@Dao
public interface FavouriteChannelDao {
    /**
     * ABORT makes an insert that clashes with an existing key throw instead of replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(@NotNull FavouriteChannel channel);

    @Query("DELETE FROM favourite_channels WHERE id = :id")
    void deleteById(int id);

    @Query("SELECT * FROM favourite_channels ORDER BY id DESC")
    @NotNull
    List<FavouriteChannel> getAll();

    @Query("SELECT * FROM favourite_channels ORDER BY id DESC")
    @NotNull
    LiveData<List<FavouriteChannel>> getAllLiveData();

    /**
     * LIMIT 1 limits the single count row, not the rows counted. A null name or url matches
     * nothing, since = NULL is never true in SQL.
     */
    @Query("SELECT count(*) from favourite_channels WHERE name = :name AND url = :url LIMIT 1")
    int countByNameAndUrl(@Nullable String name, @Nullable String url);

    @Query("SELECT id from favourite_channels WHERE name = :name AND url = :url")
    int getIdByNameAndUrl(@Nullable String name, @Nullable String url);
}
