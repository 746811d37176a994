/*
 * Turns the presenter's callbacks into changes on the fragment's DeleteRoomView. It switches which
 * of the dialog, loading and error panels is visible. It also blocks dialog cancellation while
 * work runs and allows it again after a failure.
 */
package app.room.management

import android.view.View
import androidx.core.content.ContextCompat
import room.Holder
import app.ui.click.ViewClickDispatcher
import com.dordatix.android.feedbackcenter.ActionClickListener
import com.dordatix.base.model.error.FormattedError
import com.dordatix.homemanagement.kit.ui.management.room.delete.DeleteRoomFragment
import com.dordatix.dordatix.R

class DeleteRoomViewImpl(val fragment: DeleteRoomFragment) : DeleteRoomCallback {

    override fun onStart() {
        // DismissRunnable reaches this only after a successful dispatch.
        fragment.dismiss()
    }

    override fun onComplete() {
        // Blocks cancelling the dialog during loading; onFailure sets it back to true.
        fragment.dialog?.setCancelable(false)
        val deleteRoomView = fragment.deleteRoomView
        deleteRoomView.loadingView.visibility = View.VISIBLE
        deleteRoomView.errorView.visibility = View.INVISIBLE
    }

    override fun onFailure(error: FormattedError) {
        fragment.dialog?.setCancelable(true)
        val deleteRoomView = fragment.deleteRoomView
        val errorView = deleteRoomView.errorView
        val context = errorView.context
        errorView.setIcon(ContextCompat.getDrawable(context, error.iconResId))
        errorView.setTitle(error.title)
        errorView.setMessage(error.message)
        // Clears buttons left by an earlier failure, so retries don't pile up duplicate Retry and
        // Cancel buttons.
        errorView.buttonContainer.removeAllViews()
        errorView.addPositiveButton(context.getString(R.string.HMT__RETRY), ActionClickListener(2, errorView))
        errorView.addNegativeButton(context.getString(R.string.HMT__CANCEL), ViewClickDispatcher(errorView, 2))
        // GONE frees the dialog's layout space, while INVISIBLE keeps the loading view's space.
        deleteRoomView.dialogView.visibility = View.GONE
        deleteRoomView.loadingView.visibility = View.INVISIBLE
        deleteRoomView.errorView.visibility = View.VISIBLE
    }

    override fun onResult(room: Holder) {
        fragment.deleteRoomView.setViewModel(room)
    }
}
