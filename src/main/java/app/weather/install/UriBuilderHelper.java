/*
 * Builds base/root/room/segment/leaf paths, with segment placed third and a null room replaced by
 * temp_room, and baseUri must be set before the call. For example, root r, room null, segment s
 * and leaf l give base/r/temp_room/s/l.
 */
package app.weather.install;

import android.net.Uri;

public final class UriBuilderHelper {
    public Uri baseUri;

    public final Uri.Builder buildPath(String segment, String root, String room, String leaf) {
        Uri.Builder buildUpon = this.baseUri.buildUpon();
        if (room == null) {
            room = "temp_room";
        }
        return buildUpon.appendPath(root).appendPath(room).appendPath(segment).appendPath(leaf);
    }
}
