package obveza.secure

import com.dordatix.obveza.ObvezaRequest

/**
 * Sets up the secure channel to the device once the link answers: it sends its handshake frames
 * through [send] and hands the established SecureContext, or null when the handshake failed, to
 * [onResult] (ObvezaCoordinator then wraps every frame, or closes the link).
 */
interface SecureSequence {
    fun start(send: (ObvezaRequest) -> Unit, onResult: (SecureContext?) -> Unit)
}
