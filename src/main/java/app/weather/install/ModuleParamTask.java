/*
 * Used by modifyModuleName and dissociateModule to send their fully built URL when performed. It
 * calls executeRequest with the owner's shared headers and parser, an empty RequestParams and
 * VoidSerializer.instance.
 */
package app.weather.install;

import app.api.callback.ResultCallback;
import app.melrelix.VoidSerializer;
import json.mapping.RequestParams;

public final class ModuleParamTask implements DeviceParamsRequest.Action {
    public final DeviceParamsRequest api;
    public final ResultCallback callback;
    public final String url;

    /**
     * The stored callback gets the executeRequest outcome, and perform adds nothing to the url.
     */
    public ModuleParamTask(DeviceParamsRequest deviceParamsRequest, String url, ResultCallback resultCallback) {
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
