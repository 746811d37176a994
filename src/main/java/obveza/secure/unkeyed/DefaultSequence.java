package obveza.secure.unkeyed;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import obveza.secure.SecureContext;
import obveza.secure.SecureSequence;

/**
 * The secure sequence of a link opened without a key identifier (ObvezaFactory.connect with a null
 * keyIdentifier). ObvezaCoordinator runs it only for a Wi-Fi (DelayedWebSocket) target, once the
 * device answered the first PING. Its handshake is the Spake2+ exchange, whose crypto (the native
 * com.dordatix.crypto library) is not in this build: no secure context comes of it, so the
 * coordinator closes the link ("Prepare SecureObveza failed").
 */
public final class DefaultSequence implements SecureSequence {

    @Override
    public void start(Function1<? super ObvezaRequest, Unit> send, Function1<? super SecureContext, Unit> onResult) {
        Logger.error("Unkeyed secure sequence: no Spake2+ crypto in this build");
        onResult.invoke(null);
    }
}
