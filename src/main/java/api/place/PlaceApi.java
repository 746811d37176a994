package api.place;

import api.error.ApiError;

/**
 * The device API's place calls, as the install flow's place step (app.place.update.UpdatePlaceAction)
 * makes them on the device client it finds under ServiceKeys.deviceClientApiKey: the station's place
 * from the phone's GPS fix, else from the phone's IP address (the endpoints upsertplace and
 * upsertplacefromip). A call ends in exactly one of the callback's methods.
 */
public interface PlaceApi {

    /** Sets the station's place from the caller's IP address. */
    void updatePlaceByIp(Callback callback);

    /** Sets the station's place (time zone, longitude, latitude) from a GPS fix. */
    void updatePlaceByGps(String timezone, float longitude, float latitude, Callback callback);

    interface Callback<T> {
        void onSuccess(T result);

        /** Returns whether the error was handled. */
        boolean onError(ApiError error);
    }
}
