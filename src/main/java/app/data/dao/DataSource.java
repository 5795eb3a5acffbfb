package app.data.dao;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.data.model.FavouriteChannel;
import app.data.model.Subscription;
import app.data.model.User;

import com.garvora.iptv.models.M3UItem;
import com.garvora.iptv.models.Playlist;
import com.garvora.iptv.models.RecentlyWatched;

import java.util.ArrayList;
import java.util.List;

/** The one facade through which every screen reads and writes the app's database. */
public final class DataSource {
    private final PlaylistDao playlistDao;
    private final FavouriteChannelDao favouriteChannelDao;
    private final RecentlyWatchedDao recentlyWatchedDao;
    private final UserDao userDao;
    private final SubscriptionDao subscriptionDao;

    public DataSource(Context context) {
        AppDatabase database = AppDatabase.get(context);
        playlistDao = database.playlistDao();
        favouriteChannelDao = database.favouriteChannelDao();
        recentlyWatchedDao = database.recentlyWatchedDao();
        userDao = database.userDao();
        subscriptionDao = database.subscriptionDao();
    }

    // User and subscription

    public User getUser() {
        return userDao.getUser();
    }

    public String getAccessToken() {
        return userDao.getToken();
    }

    public void saveUser(User user) {
        userDao.insert(user);
    }

    public boolean isSubscriptionActive() {
        Subscription subscription = subscriptionDao.getSubscription();
        return subscription != null && subscription.isActive();
    }

    public void saveSubscription(Subscription subscription) {
        subscriptionDao.insert(subscription);
    }

    // Playlists

    /** Playlists that are not deleted. */
    public List<Playlist> loadPlaylists() {
        return playlistDao.getActive();
    }

    /** A playlist that is not deleted and has this URL, or null (a deleted row may share the URL). */
    public Playlist findPlaylistByUrl(String url) {
        for (Playlist playlist : playlistDao.getActive()) {
            if (url != null && url.equals(playlist.getUrl())) return playlist;
        }
        return null;
    }

    /** Stores a new playlist and returns its id. */
    public int addPlaylist(Playlist playlist) {
        return (int) playlistDao.insert(playlist);
    }

    /** Stores an edit made in the playlist dialog. */
    public void savePlaylist(Playlist playlist) {
        playlistDao.updateDetails(playlist.getId(), playlist.getName(), playlist.getUrl(), playlist.isEdited());
    }

    /** Writes the whole playlist under its id. */
    public void save(Playlist playlist) {
        playlistDao.insert(playlist);
    }

    /**
     * A soft delete marks the playlist deleted, in the row and in the object, so a later save of
     * the same object keeps it hidden; otherwise the row is removed.
     */
    public void delete(Playlist playlist, boolean soft) {
        if (soft) {
            playlist.setDeleted(true);
            playlistDao.updateDeletedStatus(playlist.getId(), true);
        } else {
            playlistDao.delete(playlist);
        }
    }

    /** A playlist renamed on the server: its name and URL. */
    public void updatePlaylist(Playlist playlist) {
        playlistDao.updateDetails(playlist.getId(), playlist.getName(), playlist.getUrl(), playlist.isEdited());
    }

    /** A playlist the server knows unchanged: its server id. */
    public void syncPlaylist(Playlist playlist) {
        playlistDao.updateServerId(playlist.getId(), playlist.getServerId());
    }

    /** After a sync every playlist is in step with the server. */
    public void resetSync() {
        playlistDao.resetEditedFlags();
    }

    /** A free user's playlists lose their link to the server. */
    public void refreshPlaylists() {
        playlistDao.clearServerIds();
    }

    public void insertAll(List<Playlist> playlists) {
        playlistDao.insertAll(playlists);
    }

    // Favourites

    public List<M3UItem> getFavourites() {
        List<M3UItem> items = new ArrayList<>();
        for (FavouriteChannel channel : favouriteChannelDao.getAll()) {
            items.add(new M3UItem(channel.getName(), channel.getUrl(), channel.getLogo()));
        }
        return items;
    }

    public LiveData<List<FavouriteChannel>> getFavouritesLive() {
        return favouriteChannelDao.getAllLiveData();
    }

    /** The stored id of this favourite, 0 when it is not stored. */
    public int getFavouriteId(FavouriteChannel channel) {
        return favouriteChannelDao.getIdByNameAndUrl(channel.getName(), channel.getUrl());
    }

    public boolean isFavourite(M3UItem channel) {
        return favouriteChannelDao.countByNameAndUrl(channel.getName(), channel.getTvURL()) > 0;
    }

    public void insertFavourite(FavouriteChannel channel) {
        favouriteChannelDao.insert(channel);
    }

    public void deleteFavourite(int id) {
        favouriteChannelDao.deleteById(id);
    }

    // Recently watched

    /** In list order (position 1 first). */
    public List<RecentlyWatched> getRecentlyWatched() {
        return recentlyWatchedDao.getAll();
    }

    public LiveData<List<RecentlyWatched>> getRecentlyWatchedLive() {
        return recentlyWatchedDao.getAllLive();
    }

    public boolean hasRecentlyWatched(RecentlyWatched channel) {
        return recentlyWatchedDao.countByNameAndUrl(channel.getName(), channel.getUrl()) > 0;
    }

    /** Stores the channel and returns its new id. */
    public int insertRecentlyWatched(RecentlyWatched channel) {
        return (int) recentlyWatchedDao.insert(channel);
    }

    public void updateRecentlyWatched(int id, int position) {
        recentlyWatchedDao.updateOrder(id, position);
    }

    public void deleteRecentlyWatched(int id) {
        recentlyWatchedDao.deleteById(id);
    }
}
