/*
 * Each method returns, as a String, the endpoint URL of one home API operation; none takes an
 * argument, so any request data is left to the caller that sends the request.
 */
package net.sydalor;

/**
 * The endpoint URLs of the home API (app.request.ServerUrls builds them from its base URIs).
 */
public interface HomeApiService
{
    /**
     * The caller chooses the endpoint by which method it calls, not by building the path.
     */
    String getHomeUsers();
    String assignDeviceToRoom();
    String addRoomToHome();
    String updateDevice();
    String setState();
    String updateRoom();
    String getUser();
    String setConfigs();
    String removeUserAccessToHome();
    String updateHome();
    String createHome();
    String getConfigs();
    String updateHomePlace();
    String removeDeviceFromHome();
    String setThermMode();
    String startPairing();
    String assignDeviceToHome();
    String setHomeData();
    String removeDeviceFromRoom();
    String getReadonlyDeviceState();
    String getHomesData();
    String associateDevice();
    String removeRoomFromHome();
    String updateModule();
    String setDeviceStatus();
    String getHomeStatus();
    String getScenarios();
    String setScenarios();
}
