/*
 * Holds four read-only values of a deep link and carries them between components as a Parcelable.
 * writeToParcel lays the fields down in one fixed order, and CREATOR reads them back in that same
 * order. If one of the two changes, the other must change with it.
 */
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the LinkedME SDK's deep-link properties, which an opening intent carries under
 * "lmLinkProperties", with the values the app reads: getChannel(), getControlParams(), getLink()
 * and isNewInstall() (whether the app was newly installed).
 */
public class LinkProperties implements Parcelable {

    private final String channel;
    private final HashMap<String, String> controlParams;
    private final String link;
    private final boolean newInstall;

    public LinkProperties(String channel, HashMap<String, String> controlParams, String link, boolean newInstall) {
        this.channel = channel;
        this.controlParams = controlParams;
        this.link = link;
        this.newInstall = newInstall;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Returns the map held by this object, not a copy. A caller's changes show in later reads and
     * in what gets parceled.
     */
    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    public String getLink() {
        return link;
    }

    public boolean isNewInstall() {
        return newInstall;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        // The map goes out as its size followed by key, value pairs. For {from=ad} the parcel
        // holds the channel, 1, "from", "ad", the link, then the flag.
        dest.writeInt(controlParams.size());
        for (Map.Entry<String, String> entry : controlParams.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(link);
        // The flag is written as an int, 1 for true and 0 for false, because the reader gets it
        // back by comparing with 1.
        dest.writeInt(newInstall ? 1 : 0);
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel source) {
            String channel = source.readString();
            int size = source.readInt();
            HashMap<String, String> params = new HashMap<String, String>();
            for (int n = 0; n < size; n++) {
                // Java evaluates the two arguments left to right, so the key is read before its
                // value, which matches the write order.
                params.put(source.readString(), source.readString());
            }
            // Arguments are again evaluated left to right, so the link string is read before the
            // flag int, as they were written.
            return new LinkProperties(channel, params, source.readString(), source.readInt() == 1);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
