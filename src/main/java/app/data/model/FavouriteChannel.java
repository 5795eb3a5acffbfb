/*
 * Holds one favourite channel's name, logo and URL. The three-argument constructor sets id 0, the
 * id of a channel not yet stored.
 */
package app.data.model;

/** A row of favourite_channels. */
public class FavouriteChannel {
    /**
     * Not final, but there is no setter, so the id is fixed when the object is built.
     */
    private int id;
    private final String name;
    private final String logo;
    private final String url;

    public FavouriteChannel(String name, String logo, String url) {
        this(0, name, logo, url);
    }

    public FavouriteChannel(int id, String name, String logo, String url) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.url = url;
    }

    public int getId() {
        return id;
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
}
