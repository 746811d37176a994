/*
 * Runs one of several unrelated tasks, chosen by the integer a, and casts the two untyped payloads
 * b and c to whatever that task expects; a payload of the wrong type fails with ClassCastException
 * at run time. Id 0 delivers a WindowLayoutInfo to the callback of a y_2.b_2 registration, and y_2
 * posts this task to a registration's executor. Id 1 reports a job as finished, and id 2 fills an
 * installer instruction view for a permission fragment. Any other id subscribes a Refreshable to a
 * ListenerNotifier.
 */
package androidx.window.layout

import activation.ActivationType
import android.app.job.JobParameters
import android.content.Context
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.dordatix.android.netatui.ui.installer.InstallerInstructionView
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import app.model4.Refreshable
import app.observable.ListenerNotifier
import permission.PermissionFragment
import androidx.appcompat.content.res.AppCompatResources

class z_2 : Runnable {

    @JvmField
    val a: Int

    @JvmField
    val b: Any?

    @JvmField
    val c: Any?

    constructor(id: Int, instance1: Any?, instance2: Any?) {
        this.a = id
        this.b = instance1
        this.c = instance2
    }

    // The id selects which of the bundled tasks runs
    override fun run() {
        val id = this.a
        if (id == 0) {
            val listenerRegistration = this.b as y_2.b_2
            val windowLayoutInfo = this.c
            // Runs wherever the registration's executor chooses to run it, so the callback sees
            // the layout on that executor's terms.
            listenerRegistration.c.accept(windowLayoutInfo as WindowLayoutInfo)
            return
        }
        if (id == 1) {
            val jobInfoSchedulerService = this.b as JobInfoSchedulerService
            val jobParameters = this.c as JobParameters
            JobInfoSchedulerService.a

            // Passing false tells JobScheduler not to reschedule the job.
            jobInfoSchedulerService.jobFinished(jobParameters, false)
            return
        }
        if (id == 2) {
            val activationType: ActivationType = this.b as ActivationType
            val fragment: PermissionFragment = this.c as PermissionFragment
            // The branch is chosen by enum ordinal, so reordering the ActivationType constants
            // changes which screen appears; ordinals other than 0 and 1 return without drawing and
            // do not reach the final else branch.
            when (activationType.ordinal) {
                0  -> {
                    val context : Context? = fragment.contextOrNull()

                    // Without a context or an installer view nothing is shown and the task simply
                    // ends.
                    if (context != null) {
                        val installerView: InstallerInstructionView? = fragment.installerView

                        if (installerView != null) {
                            // The body text is formatted with the app's own label, read from the
                            // package manager.
                            installerView.setContent(
                                AppCompatResources.getDrawable(context, R.drawable.nui_illu_full_large_enable_bluetooth),
                                context.getString(R.string.LIA__ACTIVATE_BLUETOOTH),
                                context.getString(
                                    R.string.LIA__ACTIVATE_BLUETOOTH_BLE_PRODUCT,
                                    context.applicationInfo.loadLabel(context.packageManager).toString()
                                ),
                                context.getString(R.string.LIA__OK)
                            )
                            return
                        }
                        return
                    }
                    return
                }

                1 -> {
                    val context: Context? = fragment.contextOrNull()

                    if (context != null) {
                        val installerView: InstallerInstructionView? = fragment.installerView

                        if (installerView != null) {
                            installerView.setContent(
                                AppCompatResources.getDrawable(context, R.drawable.nui_illu_full_large_enable_location),
                                context.getString(R.string.LIA__COM_ENABLE_LOCATION),
                                context.getString(R.string.LIA__COM_ENABLE_LOCATION_DETAILS),
                                context.getString(R.string.LWI__ENABLE)
                            )
                            return
                        }
                        return
                    }
                    return
                }
            }
        } else {
            // Reached for every id other than 0, 1 and 2.
            val listenerNotifier = this.b as ListenerNotifier
            val refreshable = this.c as Refreshable

            ListenerNotifier.defaultFlags
            // The listener is added before the model check, so it stays registered even when no
            // model exists yet and is not notified now.
            listenerNotifier.listeners.add(refreshable)
            val currentModel = listenerNotifier.currentModel

            if (currentModel != null) {
                // Only refresh() is guarded; an exception thrown by notifyListener propagates out
                // of run().
                listenerNotifier.notifyListener(refreshable, currentModel)
                try {
                    refreshable.refresh()

                } catch (exception: Exception) {
                    Logger.logException(exception)
                }
            }
        }
    }
}
