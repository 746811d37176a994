package models;

import app.roomactions.RoomRequest;

/**
 * The room settings message (ApplicationModule.createApiRegistry registers app.checkout.PriceRounder
 * for it under the name RoomSettingsMessage; PriceRounder casts the event to this class). Routed like
 * the other room messages: the room list router hands it to the room that RoomFinder finds by roomId.
 */
public final class CheckoutModel extends RoomRequest {
    public CheckoutModel(String homeId, String roomId) {
        super(homeId, roomId);
    }
}
