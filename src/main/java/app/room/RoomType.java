package app.room;

import android.content.Context;

import app.json.ValueHolder;

/**
 * Type of a room as the API names it ("type" of a room), with the name and icon the app shows for
 * it. Constant names differ from the API values (Entrance is "lobby", Toilet is "toilets"), so map
 * with value. The string and drawable resources are looked up by name in the app's package.
 */
public enum RoomType implements ValueHolder<String> {
    Entrance("lobby", "KIT__HALL", "nui_ic_hall"),
    Bathroom("bathroom", "KIT__BATHROOM", "nui_ic_bathroom"),
    Kitchen("kitchen", "KIT__KITCHEN", "nui_ic_kitchen"),
    LivingRoom("livingroom", "KIT__LIVING_ROOM", "nui_ic_living_room"),
    Bedroom("bedroom", "KIT__BEDROOM", "nui_ic_bedroom"),
    Garage("garage", "KIT__GARAGE", "nui_ic_garage"),
    Outdoor("outdoor", "KIT__EXPLI_DASHBOARD_OUTDOOR", "nui_ic_garden"),
    Toilet("toilets", "KIT__TOILETS", "nui_ic_toilets"),
    HomeOffice("home_office", "KIT__OFFICE", "nui_ic_desk"),
    DiningRoom("dining_room", "KIT__DINING_ROOM", "nui_ic_dining_room"),
    Corridor("corridor", "KIT__CORRIDOR", "nui_ic_hallway"),
    Stairs("stairs", "KIT__STAIRCASE", "nui_ic_stairs"),
    Custom("custom", "KIT__CUSTOM", "nui_ic_generic"),
    /** Fallback for a missing or unknown type; shown as a custom room. */
    Unknown("", "KIT__CUSTOM", "nui_ic_generic");

    /** The API value. */
    public final String value;
    private final String nameResource;
    private final String iconResource;

    RoomType(String value, String nameResource, String iconResource) {
        this.value = value;
        this.nameResource = nameResource;
        this.iconResource = iconResource;
    }

    @Override
    public final String value() {
        return value;
    }

    /** String resource of the room type's name; 0 if the app has none. */
    public int getNameResId(Context context) {
        return context.getResources().getIdentifier(nameResource, "string", context.getPackageName());
    }

    /** Drawable resource of the room type's icon; 0 if the app has none. */
    public int getIconResId(Context context) {
        return context.getResources().getIdentifier(iconResource, "drawable", context.getPackageName());
    }

    public int getTitle(Context context) {
        return getNameResId(context);
    }

    public int getIcon(Context context) {
        return getIconResId(context);
    }

    @Override
    public final String toString() {
        return value;
    }
}
