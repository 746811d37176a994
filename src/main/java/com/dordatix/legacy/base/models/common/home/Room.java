package com.dordatix.legacy.base.models.common.home;

import com.dordatix.base.models.common.home.RoomType;

/** A room of a home as the API gives it. */
public interface Room {

    String id();

    String name();

    RoomType type();
}
