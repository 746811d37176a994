/*
 * Sends firmware requests to the station through facade.bridge.ObvezaSendWrapper. There is a
 * version query and an update made of a handshake carrying the total size, one send per chunk, and
 * a close step. Every method only picks a sequence, a byte count, an optional stage array and a
 * payload, and the replies go to the listener passed in. Nothing here enforces that start, the
 * sends and finish are called in that order.
 */
package com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common;

import com.dordatix.libraries.base_install_obveza.interfaces.ObvezaBridgeResponseListenerBase;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;

import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.types.GetFirmwareHardwareVersionResponse;

public class ObvezaReqFirmwareApi {
    public ObvezaReqFirmwareApi(ObvezaBridgeFacade facade) {
        this.facade = facade;
    }

    public ObvezaBridgeFacade facade;

    /** Asks the station its firmware and hardware versions. */
    public final void getFirmwareHardwareVersion(ObvezaBridgeResponseListenerBase listener) {
        // The version query sends no stage array and no payload, so its byte count is 0.
        facade.bridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_CHALLANGE_GET_FW_HW, 0, null, 1, null, listener);
    }

    /** Starts a firmware update of this many bytes (the handshake). */
    public final void startFirmwareUpdate(Integer size, ObvezaBridgeResponseListenerBase listener) {
        // The total size travels as the payload object while the byte count stays 0. For example,
        // a 40000-byte image passes the Integer 40000.
        facade.bridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_FIRMWARE_INIT, 0,
                new ObvezaEtape[]{ObvezaEtape.UPDATE_FIRMWARE_ETAP_HANDSHAKE}, 1, size, listener);
    }

    /** Sends the next chunk of the firmware. */
    public final void sendFirmware(byte[] chunk, ObvezaBridgeResponseListenerBase listener) {
        // The byte count is taken from the chunk itself, so a 512-byte chunk passes 512 together
        // with the array. A null chunk throws NullPointerException before anything is sent.
        facade.bridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_FIRMWARE_SEND, chunk.length,
                new ObvezaEtape[]{ObvezaEtape.UPDATE_FIRMWARE_ETAP_SENDFIRMW}, 1, chunk, listener);
    }

    /** Ends the firmware update: the station installs it. */
    public final void finishFirmwareUpdate(ObvezaBridgeResponseListenerBase listener) {
        facade.bridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_FIRMWARE_CLOSE, 0,
                new ObvezaEtape[]{ObvezaEtape.UPDATE_FIRMWARE_ETAP_FINISHED}, 1, null, listener);
    }

    /**
     * Callback type that ObvezaReqFirmwareApi$1 feeds with the parsed version reply.
     */
    public interface ObvezaGetFirmwareHardwareVersionResponseListener {
        void onResponse(GetFirmwareHardwareVersionResponse response);
    }
}
