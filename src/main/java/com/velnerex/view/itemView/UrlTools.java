/*
 * Builds query strings of the form uid=<user>&cid=<circle>. The result is kept in one static
 * field, so every instance reads and overwrites the same last-built value.
 */
package com.velnerex.view.itemView;

import com.velnerex.event.CircleType;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.protocol.parameter.ParametersMap;

public class UrlTools
{
    static UrlTools sharedInstance;
    /**
     * Static and shared by every instance, so a later build call replaces what an earlier one
     * stored.
     */
    private static String urlString;
    private int userId;

    private ParametersMap parameters = new ParametersMap();

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public static UrlTools getInstance()
    {
        // Returns the shared instance when one has been assigned. Otherwise it returns a new
        // instance that is not stored, so its userId starts at 0.
        if (sharedInstance != null) {
            return sharedInstance;
        }
        return new UrlTools();
    }

    public String getUrlString()
    {
        return urlString;
    }

    public void buildCircleUrl(int circleId) {
        urlString = "uid=" + this.userId + "&cid=" + circleId;
    }

    /**
     * Only the event's circle id is used, together with this instance's userId.
     */
    public void buildEventUrl(CircleEvent circleEvent, CircleType circleType) {
        urlString = "uid=" + this.userId + "&cid=" + circleEvent.getCircleid();
    }

    /**
     * Static, so it takes the given id rather than any instance's userId and fixes cid at -1; for
     * example, 7 gives uid=7&cid=-1.
     */
    public static void buildUserUrl(int userId) {
        urlString = "uid=" + userId + "&cid=-1";
    }

    @Override
    public String toString()
    {
        return "UrlTools [urlStr=" + urlString + "]";
    }
}
