/*
 * Sends the result of a launched activity to the presenter. RESULT_OK goes to onResultOk and
 * result code 42 goes to onAlreadyAdded. Any other code, including a cancelled result, is ignored.
 */
package app.dashboard2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dordatix.dordatix.dashboard.DashboardActivity

class DashboardResultListener(@JvmField val activity: DashboardActivity): ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when(result.resultCode) {
            Activity.RESULT_OK -> {
                activity.presenter().onResultOk(activity)
            }
            42 -> {
                activity.presenter().onAlreadyAdded(activity)
            }
        }

    }
}
