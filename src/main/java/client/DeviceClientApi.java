package client;

import api.error.ApiError;

/**
 * The station's client as the module-add flow's association step (obveza.associate.AssociatePresenter)
 * takes it from the flow store (ServiceKeys.deviceClientApiKey): it asks the backend to associate a
 * module, by its id (MAC address), with the station the client is logged in to.
 */
public interface DeviceClientApi {

    void associateModule(Callback callback, String moduleId);

    interface Callback {
        /** The module is associated; the payload is none. */
        void onSuccess(Object result);

        /** The association failed; true when the error is handled. */
        boolean onError(ApiError error);
    }
}
