/*
 * Builds an open-session result out of a series of bridge replies. openSession registers a
 * multi-reply listener with the facade. Each reply carries an element type: the MAC and secret,
 * the RF module map and the network map fill separate accumulator fields. When a non-empty network
 * map arrives, the listener assembles a GetOpenSessionResponse from everything gathered so far,
 * stores it in session and calls the caller's listener. Any element that has not arrived by then
 * is null in the result.
 */
package com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common;

import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.interfaces.WifiConfigurationSelectedIpSettings;
import com.dordatix.libraries.base_install_obveza.obveza.helpers.MultiObvezaBridgeListenerHelper;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.types.GetOpenSessionResponse;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.types.WifiNetwork_t;
import com.dordatix.libraries.base_install_obveza.obveza.responses.types.ObvezaGenericResponseData;
import com.dordatix.libraries.base_install_obveza.types.WifiConfigurationSelectedWiFi;
import com.dordatix.library.utils.UtilsBundle;
import com.dordatix.library.utils.UtilsString;

import java.util.HashMap;

public class ObvezaReqStorageApi {
    ObvezaBridgeFacade facade;
    /**
     * Holds the most recently assembled session. It is null until a non-empty network reply has
     * been handled, and each later such reply replaces it.
     */
    public GetOpenSessionResponse session;

    public ObvezaReqStorageApi(ObvezaBridgeFacade _facade) {
        facade = _facade;
    }

    public interface ObvezaOpenSessionListenerResponseListener {
        void onResponse(GetOpenSessionResponse response);
    }

    /**
     * The caller's listener fires only on a network element with a non-empty map, and fires again
     * for every such reply.
     */
    public final void openSession(final ObvezaOpenSessionListenerResponseListener listener) {
        this.facade.registerMultiListener(new MultiObvezaBridgeListenerHelper() {
            // Each openSession call creates a new anonymous listener, so every session gets its
            // own set of accumulators, all starting at null.
            String macAddress = null;
            String secret = null;
            String moduleMac = null;
            Integer moduleKind = null;
            Integer moduleAddress = null;
            String wifiSsid = null;
            Integer wifiSecurity = null;
            String wifiPassword = null;
            Integer wifiChannel = null;
            Integer wifiSignal = null;
            String wifiOptions = null;
            String ipAddress = null;
            String netmask = null;
            String gateway = null;
            String dnsPrimary = null;
            String dnsSecondary = null;

            @Override
            public final void onResponse(ObvezaGenericResponseData response) {
                new StringBuilder("onResponse: response_open_session:").append(response.value);
                // Element types not listed below fall through to default and are ignored.
                switch (response.elementType) {
                    case OPEN_SESSION_ETAP_DBLIB_IE_MACADDRESS:
                        this.macAddress = (String) response.value;
                        return;
                    case OPEN_SESSION_ETAP_DBLIB_IE_SECRET:
                        this.secret = (String) response.value;
                        return;
                    case OPEN_SESSION_ETAP_DBLIB_IE_RF_EXT_MODULE:
                        if (response.value != null) {
                            // The map is shallow-copied before it is read. module_kind and
                            // module_address arrive as strings and are converted by
                            // UtilsBundle.parseInteger. A null value leaves the three module
                            // fields as they were.
                            HashMap map = (HashMap) ((HashMap) response.value).clone();
                            this.moduleMac = (String) map.get("module_mac");
                            this.moduleKind = UtilsBundle.parseInteger((String) map.get("module_kind"));
                            this.moduleAddress = UtilsBundle.parseInteger((String) map.get("module_address"));
                            return;
                        }
                        return;
                    case OPEN_SESSION_ETAP_DBLIB_IE_NETWORK:
                        // This runs before the map is checked, so it also happens when the network
                        // map is null or empty.
                        ObvezaReqStorageApi.this.facade.bridge.resetListenerAndAskNewMessageIfExistAsync();
                        HashMap map2 = (HashMap) response.value;
                        // A null or empty map leaves session unchanged and does not call the
                        // listener.
                        if (map2 != null && map2.size() > 0) {
                            // The SSID is stored as raw bytes and turned into a String by
                            // UtilsString.fromBytes.
                            this.wifiSsid = UtilsString.fromBytes((byte[]) map2.get(WifiConfigurationSelectedWiFi.ssid));
                            // Going through String.valueOf accepts either a number or a numeric
                            // string, so 6 and "6" both give 6. A missing key becomes "null", and
                            // Integer.valueOf then throws NumberFormatException; the same holds
                            // for the channel and signal below.
                            this.wifiSecurity = Integer.valueOf(String.valueOf(map2.get(WifiConfigurationSelectedWiFi.secMode)));
                            this.wifiPassword = (String) map2.get(WifiConfigurationSelectedWiFi.wifiPassword);
                            this.wifiChannel = Integer.valueOf(String.valueOf(map2.get(WifiConfigurationSelectedWiFi.channelNumber)));
                            this.wifiSignal = Integer.valueOf(String.valueOf(map2.get(WifiConfigurationSelectedWiFi.rssiVal)));
                            this.ipAddress = (String) map2.get(WifiConfigurationSelectedIpSettings.KEY_IP_ADDRESS);
                            this.netmask = (String) map2.get(WifiConfigurationSelectedIpSettings.KEY_NETMASK);
                            this.gateway = (String) map2.get(WifiConfigurationSelectedIpSettings.KEY_GATEWAY);
                            this.dnsPrimary = (String) map2.get(WifiConfigurationSelectedIpSettings.KEY_DNS_PRIMARY);
                            this.dnsSecondary = (String) map2.get(WifiConfigurationSelectedIpSettings.KEY_DNS_SECONDARY);
                            // If the RF module element never arrived, or arrived with a null
                            // value, ModuleData is built with all three fields null.
                            ObvezaReqStorageApi.this.session = new GetOpenSessionResponse(response, new GetOpenSessionResponse.DeviceData(this.macAddress, this.secret), new GetOpenSessionResponse.ModuleData(this.moduleMac, this.moduleKind, this.moduleAddress), new WifiNetwork_t(this.wifiSsid, this.wifiSecurity, this.wifiPassword, this.wifiChannel, this.wifiSignal, this.ipAddress, this.netmask, this.gateway, this.dnsPrimary, this.dnsSecondary, new WifiNetwork_t.WifiOptions(null, this.wifiOptions)));
                            listener.onResponse(ObvezaReqStorageApi.this.session);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
