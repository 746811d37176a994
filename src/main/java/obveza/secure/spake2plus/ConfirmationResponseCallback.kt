/*
 * Delivers the device's confirmation result to a suspended coroutine. It resumes the continuation
 * once per response, and a frame with no result resumes it with ERROR. A timeout returns false and
 * does not resume it.
 */
package obveza.secure.spake2plus

import app.confirmation.ConfirmationResult
import com.dordatix.obveza.ObvezaRequest
import com.dordatix.obveza.frames.secure.auth.spake2plus.confirmation.Spake2PlusConfirmationResponseFrame
import kotlin.coroutines.Continuation

class ConfirmationResponseCallback(
    private val continuation: Continuation<ConfirmationResult>,
) : ObvezaRequest.ResponseListener<Spake2PlusConfirmationResponseFrame> {
    override fun onTimeout(): Boolean = false
    override fun onResponse(response: Spake2PlusConfirmationResponseFrame) {
        continuation.resumeWith(
            Result.success(
                response.spake2PlusConfirmation ?: ConfirmationResult.ERROR
            )
        )
    }
}
