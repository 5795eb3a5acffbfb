/*
 * Holds a playlist row: its local state flags and the fields filled from a server sync, all eleven
 * of which travel through a Parcel. The three-argument constructor sets only name, url and
 * mediaType; the seven-argument one adds the id, the deleted and edited flags and serverId. The
 * Parcel constructor reuses the seven-argument one for the first seven values, then reads the
 * remaining four, in the order writeToParcel writes them.
 */
package com.garvora.iptv.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A playlist row (table playlist). WEB playlists have an http(s) url, FILE playlists a content
 * uri. remoteId, isChanged and isRenamed come only from the server's sync answer.
 */
public class Playlist implements Parcelable {
    private int id;
    private String name;
    private String url;
    private String mediaType;
    private boolean isDeleted;
    private String serverId;
    private boolean isEdited;
    private String epgUrl;
    /**
     * remoteId, isChanged and isRenamed have no setters, so within this class they get values only
     * from the Parcel constructor.
     */
    private int remoteId;
    private boolean isChanged;
    private boolean isRenamed;

    public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel in) {
            return new Playlist(in);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };

    /**
     * id stays 0, the flags false and epgUrl, serverId and the sync fields unset.
     */
    public Playlist(String name, String url, String mediaType) {
        this.name = name;
        this.url = url;
        this.mediaType = mediaType;
    }

    public Playlist(int id, String name, String url, String mediaType, boolean isDeleted, String serverId, boolean isEdited) {
        this(name, url, mediaType);
        this.id = id;
        this.isDeleted = isDeleted;
        this.serverId = serverId;
        this.isEdited = isEdited;
    }

    protected Playlist(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readInt() != 0, in.readString(), in.readInt() != 0);
        epgUrl = in.readString();
        remoteId = in.readInt();
        isChanged = in.readInt() != 0;
        isRenamed = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(mediaType);
        dest.writeInt(isDeleted ? 1 : 0);
        dest.writeString(serverId);
        dest.writeInt(isEdited ? 1 : 0);
        dest.writeString(epgUrl);
        dest.writeInt(remoteId);
        dest.writeInt(isChanged ? 1 : 0);
        dest.writeInt(isRenamed ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMediaType() {
        return mediaType;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getServerId() {
        return serverId;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public String getEpgUrl() {
        return epgUrl;
    }

    public void setEpgUrl(String epgUrl) {
        this.epgUrl = epgUrl;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public boolean isRenamed() {
        return isRenamed;
    }
}
