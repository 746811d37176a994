/*
 * Read-only view of a device, exposing its display name, numeric id and DeviceType.
 */
package app.api.callback;

public interface DeviceInfo {

    String getName();
    int getId();
    DeviceType getType();

}
