/*
 * Looks up a home by id in the CardListBinder's current model and shows it in the attached view.
 * It then sends the new name as a TextValueC through the CreatorDispatcher. showError must run
 * before showTitle, because it sets the lateinit homeId. Dispatch results come back through
 * ImageLoadErrorListener and RenameCompletionListener, which post to the main thread.
 */
package app.home.rename

import android.os.Handler
import android.os.Looper
import app.action.CallbackTracker
import app.dispatch.CreatorDispatcher
import app.dispatch2.ModelDispatcher
import app.errors2.ErrorFormatter
import app.events2.CardListBinder
import app.home.model.HomeData
import app.model.TextValueC

class RenameHomePresenter(
  internal val formattedErrorManager: ErrorFormatter,
  private val globalDispatcher: CreatorDispatcher,
  private val homeNotifier: CardListBinder
) : RenameHomeView2 {

  internal var view: RoomListView? = null
  private lateinit var homeId: String
  internal val handler = Handler(Looper.getMainLooper())

  override fun setCallback(view: RenameActivityView) {
    // Detaches only if this exact view is attached, so a newer view is not dropped.
    if (this.view == view) {
      this.view = null
    }
  }

  override fun setHomeListener(view: RoomListView) {
    this.view = view
  }

  override fun showError(homeId: String) {
    this.homeId = homeId

    @Suppress("UNCHECKED_CAST")
    val list = homeNotifier.currentModel as List<HomeData>?
    list?.forEach {
      if (it.homeId == homeId) {
        this.view?.showHome(it, list)
        return
      }
    }

    // Also reached when the model is null or empty.
    throw IllegalStateException("Could not find home")
  }

  override fun showTitle(name: String) {
    view?.setEnabled(true)

    val dispatcher: ModelDispatcher<*> = globalDispatcher
    val callback = CallbackTracker()
    callback.resultFilter = ImageLoadErrorListener(this)
    callback.setCompletionListener(RenameCompletionListener(this))
    dispatcher.dispatchAll(setOf<TextValueC>(TextValueC(homeId, name)), callback)
  }

}
