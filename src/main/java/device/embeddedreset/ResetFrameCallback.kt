/*
 * Handles the reply to the frame sent by EmbeddedResetTask.start. A timeout or a nonzero result
 * code ends the task through finishWithError. Code 0 creates the task's main-thread handler and
 * starts ResetProgressRunnable, which shares a counter and steps through the reset duration in
 * hundredths.
 */
package device.embeddedreset

import android.os.Handler
import android.os.Looper
import com.dordatix.logger.Logger
import com.dordatix.obveza.ObvezaRequest
import com.dordatix.obveza.frames.ResetEmbeddedResponseFrame
import kotlin.jvm.internal.Ref

/**
 * Handles the response to the embedded reset request
 */
class ResetFrameCallback(
  private val task: EmbeddedResetTask,
  private val durationMsec: Long
) : ObvezaRequest.ResponseListener<ResetEmbeddedResponseFrame> {

  override fun onTimeout(): Boolean {
    Logger.error("DeviceEmbeddedResetDuration - timeout, error")
    EmbeddedResetTask.finishWithError(task, ResetResult.TIMEOUT)
    return true
  }

  override fun onResponse(frame: ResetEmbeddedResponseFrame) {
    Logger.info("response for ResetEmbeddedRequestFrame, code:%d", frame.resultCode)

    when (frame.resultCode) {
      // Result code 0: wait for the device during the reset duration before leaving
      0 -> {
        Logger.info("device is not available, lets start to wait it ...")
        // For example, 30000 ms gives 300 ms steps. Below 100 ms, the integer division yields 0,
        // so the ticks run without delay.
        val stepDuration = durationMsec / 100L
        task.handler = Handler(Looper.getMainLooper())
        val progressCount = Ref.IntRef()

        Logger.info("progressStepDuration is %d millisecond", stepDuration)
        task.handler?.postDelayed(
          ResetProgressRunnable(task, progressCount, stepDuration),
          stepDuration
        )
      }

      else -> {
        task.clearHandler()
        EmbeddedResetTask.finishWithError(task, ResetResult.ERROR)
      }
    }
  }

}
