/*
 * Reads the RoomKey stored under ARG_ROOM_KEY from a Bundle.
 */
package app.room.management;

import android.os.Bundle;

import com.dordatix.base.netflux.notifier.RoomKey;

public final class RoomKeyArgs {
    public final static String ARG_ROOM_KEY = "ARG_ROOM_KEY";

    /**
     * Returns null when nothing is stored under the key; the result is typed as Object even though
     * it is fetched as a RoomKey.
     */
    public static Object getRoomKey(Bundle bundle) {
        return bundle.getParcelable
                (ARG_ROOM_KEY, RoomKey.class);
    }
}
