/*
 * Used by modifyDeviceParam to send its fully built URL when performed. It calls the owning
 * request's executeRequest with the shared headers and parser, an empty RequestParams and
 * VoidSerializer.instance.
 */
package app.weather.install;

import app.api.callback.ResultCallback;
import app.melrelix.VoidSerializer;
import json.mapping.RequestParams;

public final class ModuleNameTask implements DeviceParamsRequest.Action {
    public final DeviceParamsRequest api;
    public final ResultCallback callback;
    public final String url;

    /**
     * The url must already carry every query parameter, the access token included, because perform
     * adds none.
     */
    public ModuleNameTask(DeviceParamsRequest deviceParamsRequest, String url, ResultCallback resultCallback) {
        this.api = deviceParamsRequest;
        this.url = url;
        this.callback = resultCallback;
    }

    @Override // app.weather.install.DeviceParamsRequest.Action
    public final void perform() {
        String url = this.url;
        ResultCallback resultCallback = this.callback;
        DeviceParamsRequest deviceParamsRequest = this.api;
        deviceParamsRequest.executeRequest(url, deviceParamsRequest.headers, deviceParamsRequest.responseParser, new RequestParams(), VoidSerializer.instance, resultCallback);
    }
}
