/*
 * An activation step that resets an embedded device over an ObvezaConnection. start reads the
 * connection and the reset duration, given in seconds, from the step parameters. It then sends a
 * ResetEmbeddedRequestFrame whose timeout is ten seconds longer than that duration.
 * ResetFrameCallback handles the reply, and ResetProgressRunnable then ticks on the shared handler
 * until the duration has passed. cancel, clearHandler and finishWithError all drop that handler's
 * pending callbacks. Errors are reported to the workflow controller through finishWithError.
 */
package device.embeddedreset

import android.os.Handler
import activation.ActivationStep
import app.product.errors.ProductInstallErrorPresenter
import app.reset.ResetKeys
import app.reset.ResetStepException
import app.workflow2.WorkflowController as BaseWorkflowController
import com.dordatix.installer.base.exception.MissingBlockViewsException
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException
import com.dordatix.logger.Logger
import com.dordatix.obveza.ObvezaConnection
import com.dordatix.obveza.frames.ResetEmbeddedRequestFrame
import listeners.StepListener
import obveza.tags.ObvezaLogTags
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.TimeUnit

/**
 * Installation step in charge of resetting an embedded device
 *
 *
 * Sends the reset request, waits for the reset duration, then returns success.
 */
class EmbeddedResetTask : ActivationStep<ResetDurationView>() {
  private val viewClass: Class<ResetDurationView>

  var handler: Handler? = null

  var connection: ObvezaConnection? = null

  override fun getViewClass(): Class<ResetDurationView> {
    return viewClass
  }

  fun clearHandler() {
    handler?.removeCallbacksAndMessages(null)
    handler = null
  }

  override fun cancel() {
    Logger.info("cancel called, lets try to disconnect")
    // When connection is null, cancel only clears the handler and calls super.cancel.
    connection?.disconnect()
    clearHandler()
    super.cancel()
  }

  @Throws(MissingBlockViewsException::class, NoSuchMethodException::class, InvocationTargetException::class)
  override fun start() {
    super.start()
    connection = getParameter(ObvezaLogTags.obvezaServiceTag) as ObvezaConnection?
    stepListeners().add(StepListener(this, 2))

    val embeddedResetDurationMsec = (getParameter(ResetKeys.EMBEDDED_RESET_DURATION) as Number).toLong()
    // For example, a duration of 30 gives durationMsec 30000 and timeoutMsec 40000.
    val durationMsec = TimeUnit.SECONDS.toMillis(embeddedResetDurationMsec)
    Logger.info(
      "let's send ResetEmbeddedRequestFrame frame, embeddedResetDurationMsec:%d",
      durationMsec
    )
    val timeoutMsec = TimeUnit.SECONDS.toMillis(10L) + durationMsec

    connection?.sendFrame(ResetEmbeddedRequestFrame(timeoutMsec, ResetFrameCallback(this, durationMsec)))
  }

  companion object {

    fun finishWithError(task: EmbeddedResetTask, result: ResetResult) {
      when (result.ordinal) {
        // Only ordinals 0 and 1 store a ResetStepException(2) under the product install error key.
        // Any other result only reports the exception.
        0, 1 -> {
          task.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, ResetStepException(2))
        }
      }
      task.clearHandler()
      val controller = task.context
      // Without a context the handler is still cleared, but no exception is reported.
      if (controller != null) {
        (controller as BaseWorkflowController).handleException(ObvezaInstallException())
      }
    }
  }

  init {
    requireKey(ObvezaLogTags.obvezaServiceTag)
    requireKey(ResetKeys.EMBEDDED_RESET_DURATION)
    viewClass = ResetDurationView::class.java
  }

}
