package com.dordatix.libraries.base_install_obveza.types;

import com.dordatix.libraries.base_install_obveza.interfaces.ObvezaBridgeResponseListenerBase;
import com.dordatix.queue.interfaces.NAOGenericMsg;

/**
 * One request of the bridge's queue (ObvezaBridge.ObvezaSendWrapper), sent by the executor as
 * obvezaSend(sequence.code, payload, etape codes, arguments, options): payload is the
 * notification flag, arguments the message type, options the buffer.
 */
public class ObvezaMsg extends NAOGenericMsg {
    public final ObvezaSequence sequence;
    public final int buffSize;
    public final ObvezaEtape[] etapes;
    public final int payload;
    public final int arguments;
    public final Object options;
    public final ObvezaBridgeResponseListenerBase responseListener;
    public final ObvezaTimerSettings timerSettings;

    public ObvezaMsg(int notification, ObvezaSequence sequence, int buffSize, ObvezaEtape[] etapes, int msgType,
            Object buff, ObvezaBridgeResponseListenerBase listener, ObvezaTimerSettings timerSettings) {
        this.payload = notification;
        this.sequence = sequence;
        this.buffSize = buffSize;
        this.etapes = etapes;
        this.arguments = msgType;
        this.options = buff;
        this.responseListener = listener;
        this.timerSettings = timerSettings;
    }
}
