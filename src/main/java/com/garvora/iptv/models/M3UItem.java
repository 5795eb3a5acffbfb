/*
 * Holds one channel as three strings and lets it travel in a Parcel, with writeToParcel and
 * CREATOR handling the fields in the same order.
 */
package com.garvora.iptv.models;

import android.os.Parcel;
import android.os.Parcelable;

/** One channel of an M3U playlist: its name, stream URL and logo URL. */
public class M3UItem implements Parcelable {
    private String name;
    private String tvURL;
    private String logo;

    public static final Creator<M3UItem> CREATOR = new Creator<M3UItem>() {
        @Override
        public M3UItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads match writeToParcel's
            // order of name, tvURL, logo; reordering either side swaps fields.
            return new M3UItem(in.readString(), in.readString(), in.readString());
        }

        @Override
        public M3UItem[] newArray(int size) {
            return new M3UItem[size];
        }
    };

    /**
     * Leaves all three fields null.
     */
    public M3UItem() {
    }

    public M3UItem(String name, String tvURL, String logo) {
        this.name = name;
        this.tvURL = tvURL;
        this.logo = logo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(tvURL);
        dest.writeString(logo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getTvURL() {
        return tvURL;
    }

    public String getLogo() {
        return logo;
    }
}
