/*
 * Handles the reorder screen's activity result and passes a returned list to the interactor's
 * applyReorder.
 */
package app.home5

import androidx.activity.result.ActivityResult
import app.result.ResultCallback
import com.dordatix.homemanagement.home.HomeManagementActivity

class ReorderResultListener(
    private val activity: HomeManagementActivity,
) : ResultCallback {
    override fun onActivityResult(result: Any?) {
        val DEFAULT_VALUE = HomeManagementActivity.DEFAULT_VALUE
        result as ActivityResult
        // Only result code 99 is handled; any other code returns at once.
        if (result.resultCode != 99) {
            return
        }
        val data = result.data
        val serializableExtra =
            if (data != null) {
                data.getSerializableExtra("RESULT_REORDER_EXTRAS")
            } else {
                null
            }
        // A missing intent or extra, or a value that is not an ArrayList, returns without calling
        // applyReorder.
        val castedList = serializableExtra as? ArrayList<*> ?: return
        activity.interactor.applyReorder(castedList)
    }
}
