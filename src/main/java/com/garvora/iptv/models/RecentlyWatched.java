/*
 * Holds one recently watched channel by name, logo and url, plus its row id and place in the list.
 * The two shorter constructors chain into the five-argument one, which sets every field.
 */
package com.garvora.iptv.models;

/** A row of recently_watched; position is the 1-based place in the list (order_in_category). */
public class RecentlyWatched {
    private int id;
    private String name;
    private String logo;
    private String url;
    private int position;

    /**
     * Leaves position at 0, outside the 1-based range, until setPosition assigns one.
     */
    public RecentlyWatched(String name, String logo, String url) {
        this(name, logo, url, 0);
    }

    public RecentlyWatched(String name, String logo, String url, int position) {
        // id stays 0 until setId is called.
        this(0, name, logo, url, position);
    }

    public RecentlyWatched(int id, String name, String logo, String url, int position) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.url = url;
        this.position = position;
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

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
