package app.data.dao;

import androidx.lifecycle.LiveData;

import app.data.model.FavouriteChannel;

import java.util.List;

@d.b0.b
public interface FavouriteChannelDao {
    @d.b0.s(onConflict = 3)
    void insert(@m.b.a.d_2 FavouriteChannel channel);

    @d.b0.z("DELETE FROM favourite_channels WHERE id = :id")
    void deleteById(int id);

    @d.b0.z("SELECT * FROM favourite_channels ORDER BY id DESC")
    @m.b.a.d_2
    List<FavouriteChannel> getAll();

    @d.b0.z("SELECT * FROM favourite_channels ORDER BY id DESC")
    @m.b.a.d_2
    LiveData<List<FavouriteChannel>> getAllLiveData();

    @d.b0.z("SELECT count(*) from favourite_channels WHERE name = :name AND url = :url LIMIT 1")
    int countByNameAndUrl(@m.b.a.e_2 String name, @m.b.a.e_2 String url);

    @d.b0.z("SELECT id from favourite_channels WHERE name = :name AND url = :url")
    int getIdByNameAndUrl(@m.b.a.e_2 String name, @m.b.a.e_2 String url);
}
