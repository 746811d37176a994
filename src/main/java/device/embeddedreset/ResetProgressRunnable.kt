/*
 * One tick of the reset wait. It is reposted on the task's handler every stepDuration ms, and
 * progressCount is shared across runs.
 */
package device.embeddedreset

import com.dordatix.logger.Logger
import kotlin.jvm.internal.Ref

class ResetProgressRunnable(
  private val task: EmbeddedResetTask,
  private val progressCount: Ref.IntRef,
  private val stepDuration: Long
) :
  Runnable {

  override fun run() {
    val view = task.attachedView()
    // A detached view or a cancelled task ends the wait with ERROR.
    if (view == null || task.isCancelled) {
      Logger.info("view is %s, isCancelled is %b, error", view, task.isCancelled)
      EmbeddedResetTask.finishWithError(task, ResetResult.ERROR)
      return
    }
    view.showSuccess()

    val count = ++progressCount.element

    // Counts 1 to 100 repost, so the 101st run finishes with success, about 101 steps after the
    // response.
    if (count <= 100L) {
      Logger.info("update of progress:%d", count)
      task.handler?.postDelayed(this, stepDuration)
      return
    }

    Logger.info("timeout to wait device is over, lets leave with success ")
    task.clearHandler()
    task.finishWithSuccess()
  }
}
