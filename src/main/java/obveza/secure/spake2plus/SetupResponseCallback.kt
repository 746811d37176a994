/*
 * Resumes a suspended coroutine with the setup response frame's device key confirmation. That
 * value may be null, and the caller rejects a null result.
 */
package obveza.secure.spake2plus

import app.pairing.DeviceKeyConfirmation
import com.dordatix.obveza.ObvezaRequest
import com.dordatix.obveza.frames.secure.auth.spake2plus.setup.Spake2PlusSetupResponseFrame
import kotlin.coroutines.Continuation

class SetupResponseCallback(
    private val continuation: Continuation<DeviceKeyConfirmation?>,
) : ObvezaRequest.ResponseListener<Spake2PlusSetupResponseFrame> {
    override fun onTimeout(): Boolean = false
    override fun onResponse(response: Spake2PlusSetupResponseFrame) {
        continuation.resumeWith(Result.success(response.setupResponse))
    }
}
