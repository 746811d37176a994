/*
 * When performed, sends a stored URL through the owning DeviceParamsRequest's executeRequest. The
 * call uses that request's shared headers and parser, a fresh empty RequestParams and
 * VoidSerializer.instance, and the outcome goes to the stored callback.
 */
package app.weather.install;

import app.api.callback.ResultCallback;
import app.melrelix.VoidSerializer;
import app.weather6.DissociateFavoriteCallback;
import json.mapping.RequestParams;

public final class ModuleNameRetryTask implements DeviceParamsRequest.Action {
    public final DeviceParamsRequest api;
    public final ResultCallback callback;
    public final String url;

    /**
     * Takes a DissociateFavoriteCallback but stores it as a plain ResultCallback, which receives
     * the result of executeRequest.
     */
    public ModuleNameRetryTask(DeviceParamsRequest deviceParamsRequest, String url, DissociateFavoriteCallback dissociateFavoriteCallback) {
        this.api = deviceParamsRequest;
        this.url = url;
        this.callback = dissociateFavoriteCallback;
    }

    @Override // app.weather.install.DeviceParamsRequest.Action
    public final void perform() {
        String url = this.url;
        ResultCallback resultCallback = this.callback;
        DeviceParamsRequest deviceParamsRequest = this.api;
        deviceParamsRequest.executeRequest(url, deviceParamsRequest.headers, deviceParamsRequest.responseParser, new RequestParams(), VoidSerializer.instance, resultCallback);
    }
}
