/*
 * Workflow block that logs the device in. Its constructor registers the client API, MAC address
 * and device secret keys through addOutput, and the API token key through addInput. start reads
 * those three values as required parameters and calls the login API. DeviceLoginCallback finishes
 * the block.
 */
package app.install4;

import app.install3.SetupKeys;
import app.workflow.Block;
import login.DeviceLoginApi;
import request.keys.ServiceKeys;

public final class DeviceLoginTask extends Block {
    public DeviceLoginTask() {
        addOutput(ServiceKeys.deviceClientApiKey);
        addOutput(SetupKeys.deviceMacAddress);
        addOutput(SetupKeys.obvezaDeviceSecret);
        addInput(ServiceKeys.deviceApiTokenKey);
    }

    @Override
    public final void start() {
        DeviceLoginApi deviceLoginApi = (DeviceLoginApi) requireParameter(ServiceKeys.deviceClientApiKey);
        String macAddress = (String) requireParameter(SetupKeys.deviceMacAddress);
        String deviceSecret = (String) requireParameter(SetupKeys.obvezaDeviceSecret);
        // getParameter is used instead of requireParameter here, so this value may be absent and
        // comes back as null.
        Integer protocolVersion = (Integer) getParameter(SetupKeys.deviceLoginProtocolVersion);
        // With no protocol version set, the overload without a version is called; otherwise the
        // stored version is passed through.
        if (protocolVersion == null) {
            deviceLoginApi.login(macAddress, deviceSecret, new DeviceLoginCallback(this));
        } else {
            deviceLoginApi.login(macAddress, deviceSecret, protocolVersion, new DeviceLoginCallback(this));
        }
    }
}
