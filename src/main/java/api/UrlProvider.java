package api;

/**
 * The device API's endpoints as DeviceApiClient posts to them (module association, device self
 * reset, firmware info, installed check, place upserts) and the OAuth token url; device.ApiUrls
 * builds them from its base urls.
 */
public interface UrlProvider {

    String associateModuleUrl();

    String deviceSelfResetUrl();

    String getFirmwareInfoUrl();

    String isDeviceInstalledUrl();

    String upsertPlaceUrl();

    String upsertPlaceFromIpUrl();

    String tokenUrl();
}
