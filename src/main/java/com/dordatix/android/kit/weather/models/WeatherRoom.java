package com.dordatix.android.kit.weather.models;

import com.google.common.collect.ImmutableList;

import app.room.RoomType;

/**
 * A room of a weather home with the modules placed in it. AutoValue_WeatherRoom is the only
 * implementation; build one with builder().
 */
public abstract class WeatherRoom {

    public abstract String getId();

    public abstract String getName();

    public abstract RoomType getRoomType();

    public abstract String getHomeId();

    public abstract ImmutableList<WeatherModule> getProducts();

    /** Short forms read by the home settings screens. */
    public final String id() {
        return getId();
    }

    public final String homeId() {
        return getHomeId();
    }

    public final String getRoomId() {
        return getId();
    }

    public static AutoValue_WeatherRoom.WeatherRoomBuilder builder() {
        return new AutoValue_WeatherRoom.WeatherRoomBuilder();
    }

    public abstract static class WeatherRoomBuilderBase {
    }
}
