/*
 * Provides a new RoomDeviceMapper on each call; stateUtils is only null-checked through
 * getClass().
 */
package app.di3;

import app.di.StateUtils;
import app.inject.Provider;
import app.parsers.RoomDeviceMapper;

public final class StoreModule implements Provider {
    public static RoomDeviceMapper provideStore(StateUtils stateUtils) {
        stateUtils.getClass();
        return new RoomDeviceMapper();
    }
}
