/*
 * A request type with no fields; its constructor passes null for both base arguments.
 */
package app.devices2;

import app.requests.BaseRequest;

public final class DeviceStatusRequest extends BaseRequest {

    protected DeviceStatusRequest() {
        super(null, null);
    }
}
