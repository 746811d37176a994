package obveza.secure.keyed;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import obveza.secure.SecureContext;
import obveza.secure.SecureSequence;

/**
 * The secure sequence of a link opened with the key identifier of a paired device
 * (ObvezaFactory.connect). ObvezaCoordinator runs it only for a Wi-Fi (DelayedWebSocket) target,
 * once the device answered the first PING. Its handshake is the Spake2+ exchange under this key,
 * whose crypto (the native com.dordatix.crypto library) is not in this build: no secure context
 * comes of it, so the coordinator closes the link ("Prepare SecureObveza failed").
 */
public final class SequenceContext implements SecureSequence {
    /** Identifier of the device key the sequence authenticates with. */
    public final int keyIdentifier;

    public SequenceContext(int keyIdentifier) {
        this.keyIdentifier = keyIdentifier;
    }

    @Override
    public void start(Function1<? super ObvezaRequest, Unit> send, Function1<? super SecureContext, Unit> onResult) {
        Logger.error("Keyed secure sequence %s: no Spake2+ crypto in this build", keyIdentifier);
        onResult.invoke(null);
    }
}
