/*
 * Home-scoped result pairing a name with a RoomType value, both final and stored exactly as
 * passed.
 */
package result;

import app.room.RoomType;

public final class DeviceResult extends BaseResult {

    public final String name;

    public final RoomType device;

    public DeviceResult(
            String homeId,
            String name,
            RoomType device
    ) {
        super(homeId);
        this.name = name;
        this.device = device;
    }

}
