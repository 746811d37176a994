package api.place;

import api.error.ApiError;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;

/**
 * The device API's place calls, as the install flow's place step (app.place.update.UpdatePlaceAction)
 * makes them on the device client it finds under ServiceKeys.deviceClientApiKey: the station's place
 * from the phone's GPS fix, else from the phone's IP address (the endpoints upsertplace and
 * upsertplacefromip). A call ends in exactly one of the callback's methods. The device client
 * (com.dordatix.device.DeviceClient, what the install flows store under that key) is this API: its
 * upsertPlace / upsertPlaceFromIp do the work, its RequestError reaches the step as an ApiError.
 */
public interface PlaceApi {

    /** Sets the station's place from the caller's IP address. */
    default void updatePlaceByIp(Callback callback) {
        ((DeviceClient) this).upsertPlaceFromIp(new Response(callback));
    }

    /**
     * Sets the station's place (time zone, longitude, latitude) from a GPS fix. The fix has no
     * altitude: 0 is sent, as the kit's place step (UpdatePlaceLegacy) sends it.
     */
    default void updatePlaceByGps(String timezone, float longitude, float latitude, Callback callback) {
        ((DeviceClient) this).upsertPlace(timezone, (double) longitude, (double) latitude, 0.0, new Response(callback));
    }

    interface Callback<T> {
        void onSuccess(T result);

        /** Returns whether the error was handled. */
        boolean onError(ApiError error);
    }

    /** The device client's answer handed to the step's callback. */
    final class Response implements DeviceClient.DeviceResponse<Void> {
        private final Callback callback;

        Response(Callback callback) {
            this.callback = callback;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(Void result) {
            callback.onSuccess(result);
        }

        @Override
        public boolean onFailure(RequestError error) {
            return callback.onError(new ApiError(error == null ? null : error.message(), error));
        }
    }
}
