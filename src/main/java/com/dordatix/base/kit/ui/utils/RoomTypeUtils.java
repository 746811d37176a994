package com.dordatix.base.kit.ui.utils;

import android.content.Context;

import com.dordatix.base.kit.ui.R;
import com.dordatix.base.model.room.RoomType;

/**
 * This class provide utils dedicated to rooms.
 */
public final class RoomTypeUtils {
    /**
     * Static helpers only; never instantiated.
     */
    private RoomTypeUtils() {
    }

    /**
     * Gives the localised name corresponding to the given {@link RoomType}.
     *
     * @param context  The Context use for retrieve the string resource.
     * @param roomType The {@link RoomType} that you want the name.
     * @return The localised name of the given {@param roomType}.
     */
    public static String getRoomTypeName(Context context, RoomType roomType) {
        // A null roomType throws NullPointerException when the switch runs. Several labels do not
        // match their enum names: Entrance uses KIT__HALL, HomeOffice uses KIT__OFFICE, Stairs
        // uses KIT__STAIRCASE and Outdoor uses the dashboard outdoor string.
        switch (roomType) {
            case Bathroom:
                return context.getString(R.string.KIT__BATHROOM);
            case Corridor:
                return context.getString(R.string.KIT__CORRIDOR);
            case DiningRoom:
                return context.getString(R.string.KIT__DINING_ROOM);
            case Bedroom:
                return context.getString(R.string.KIT__BEDROOM);
            case Entrance:
                return context.getString(R.string.KIT__HALL);
            case Garage:
                return context.getString(R.string.KIT__GARAGE);
            case HomeOffice:
                return context.getString(R.string.KIT__OFFICE);
            case Kitchen:
                return context.getString(R.string.KIT__KITCHEN);
            case LivingRoom:
                return context.getString(R.string.KIT__LIVING_ROOM);
            case Stairs:
                return context.getString(R.string.KIT__STAIRCASE);
            case Toilet:
                return context.getString(R.string.KIT__TOILETS);
            case Outdoor:
                return context.getString(R.string.KIT__EXPLI_DASHBOARD_OUTDOOR);
            // Any RoomType without its own case here falls back to the custom-room label.
            default:
                return context.getString(R.string.KIT__CUSTOM);
        }
    }
}
