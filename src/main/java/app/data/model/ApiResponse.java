/*
 * Holds a server answer read into fields. Each getter returns its field as received, or null when
 * the answer did not set it.
 */
package app.data.model;

import com.garvora.iptv.models.Playlist;

import java.util.List;

/** The server's JSON answer; each endpoint fills the fields it has. */
public class ApiResponse {
    private String message;
    private String token;
    private User user;
    private List<Playlist> playlists;
    private Subscription subscription;

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public List<Playlist> getPlaylists() {
        return playlists;
    }

    public Subscription getSubscription() {
        return subscription;
    }
}
