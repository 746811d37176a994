package com.dordatix.legacy.base.models.common.home;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

/**
 * Constant names differ from the mapped values, e.g. Entrance is "lobby" and Toilet is "toilets",
 * so use value(), not name().
 */
public enum RoomType {

    Entrance("lobby"),
    Bathroom("bathroom"),
    Kitchen("kitchen"),
    LivingRoom("livingroom"),
    Bedroom("bedroom"),
    Garage("garage"),
    Outdoor("outdoor"),
    Garden("garden"),
    Toilet("toilets"),
    Custom("custom"),
    Unknown("");

    private final String value;

    RoomType(final String value) {
        this.value = value;
    }

    /**
     * Matching ignores case, and null or any unmatched text gives Unknown.
     */
    @MapperCreator
    public static RoomType fromValue(String value) {
        for (RoomType t : RoomType.values()) {
            if (t.value().equalsIgnoreCase(value)) {
                return t;
            }
        }
        return Unknown;
    }

    @MapperValue
    public final String value() {
        return value;
    }

    @Override
    public final String toString() {
        return value();
    }
}
