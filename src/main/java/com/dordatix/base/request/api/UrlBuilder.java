package com.dordatix.base.request.api;

/**
 * URLs of the cloud API endpoints, built on the base URL of the configured environment.
 */
public interface UrlBuilder {

    UrlBuilder withBase(String baseUrl);

    String getUpdateHomeUrl();

    String getUser();

    String getHomeDataUrl();

    String getSetHomeDataUrl();

    String getAssignDeviceUrl();

    String addRoomUrl();

    String updateRoomUrl();

    String removeRoomUrl();

    String getAssignDeviceToRoomUrl();

    String getRemoveDeviceFromRoom();

    String addHomeUrl();

    String startPairing();

    String getUpdateDevice();

    String getUpdateModule();

    String getAssociateDevice();

    String getRemoveDeviceFromHome();

    String getRemoveUserAccessToHome();

    String getUserInfo();

    String getGetHomeStatusUrl();

    String getGetHomeConfigsUrl();

    String getSetHomeStatusUrl();

    String getSetHomeConfigsUrl();

    String getUpdateHomePlaceUrl();

    String getGetScenariosUrl();

    String getSetScenariosUrl();

    String getThermModeUrl();

    String getSetThermModeUrl();

    String stopPairing();

    String checkDeviceIdConsistencyUrl();

    /** Push token registration (the legacy GCM client): addpushcontext, with or without extras. */
    String registerDeviceUrl();

    String registerDeviceWithExtrasUrl();

    /** Push token removal: droppushcontext. */
    String unregisterDeviceUrl();
}
