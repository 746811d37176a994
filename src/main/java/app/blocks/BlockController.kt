/*
 * Binds a Conductor router to the given container and keeps the toolbar in step with the block on
 * screen. showBlockView records the current block and gives it hostCallbacks, so that the block's
 * onAttach can set the title. Toolbar work (title, nav icon, show mode and menu clearing) is
 * queued on the shared mainThreadExecutor instead of being done inline.
 */
package app.blocks

import app.ui.actions.DispatchRunnable
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.ApplyShowModeTask
import androidx.room.BlockDebugToastTask
import androidx.core.text.TextUtilsCompat
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.dordatix.android.marketingpayment.stripe.ErrorActionClickListener
import kotlin.jvm.internal.Ref
import app.navigation2.DeferredAction
import app.permission2.LocationFragmentListener
import app.threading.MainThreadExecutorHolder
import app.kit.ui.BlockPresenter
import app.kit.ui.BlockPresenter.ShowMode
import app.kit.ui.ViewCallbacks
import java.util.Locale

open class BlockController(
    activity: Activity,
    container: ViewGroup,
    val toolbar: Toolbar,
    val navIcon: Drawable?
) : BlockPresenter() {

    /**
     * Null until the first showBlockView call; there it is compared with != (equals) to tell a new
     * block from a repeated one.
     */
    var currentBlock: BaseBlockView? = null
    val debug = false
    val layoutDirection: Boolean
    val router: Router
    val hostCallbacks: LocationFragmentListener

    init {
        toolbar.setNavigationOnClickListener(ErrorActionClickListener(this, 2))
        toolbar.setOnMenuItemClickListener(MenuItemClickListener(this))
        // getLayoutDirectionFromLocale returns View.LAYOUT_DIRECTION_LTR, which is 0, so this is
        // true for left-to-right locales; it is read once, so a later locale change is not seen.
        layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0

        // Installs the lifecycle handler on the activity and binds a router to the container.
        router = Conductor.attachRouter(activity, container, null)
        // showBlockView hands this one instance to each new block as its host, and
        // BaseBlockView.onAttach casts it back to LocationFragmentListener to reach setTitle.
        hostCallbacks = LocationFragmentListener(this)
    }

    fun getCurrentBlockView(): ViewCallbacks {
        // The backstack runs from the root to the top, so the last entry is the block on screen.
        // An empty backstack throws NoSuchElementException.
        return router.backstack.last().controller as ViewCallbacks
    }

    override fun post(runnable: Runnable) {
        MainThreadExecutorHolder.mainThreadExecutor.execute(runnable)
    }

    /**
     * isInstance is false for null, so this gives null before any block is shown and also whenever
     * the current block is of another type.
     */
    override fun <T : ViewCallbacks> getBlockView(askedBlockView: Class<T>): T? =
        if (askedBlockView.isInstance(currentBlock)) currentBlock as T
        else null

    override fun setMode(value: ShowMode) {
        MainThreadExecutorHolder.mainThreadExecutor.execute(ApplyShowModeTask(2, this, value))
    }

    override fun setTitle(s: String?) {
        MainThreadExecutorHolder.mainThreadExecutor.execute(DispatchRunnable(3, this, s))
    }

    override fun setNavIconVisible(visible: Boolean) {
        MainThreadExecutorHolder.mainThreadExecutor.execute(NavIconRunnable(visible, this))
    }

    override fun showBlockView(blockView: ViewCallbacks) {
        val newBlock = blockView as BaseBlockView
        if (debug) {
            fun CharSequence.doesNotContain(s: CharSequence): Boolean {
                return !contains(s)
            }

            // Names the controller and the first source file in the call stack outside the framework.
            val stack = Ref.ObjectRef<String>()
            stack.element = "Controller = " + blockView::class.simpleName
            val clazz = Thread.currentThread().stackTrace
                .map { it.fileName }
                .firstOrNull {
                    it.doesNotContain("VMStack") &&
                            it.doesNotContain("Thread") &&
                            it.doesNotContain("Conductor") &&
                            it.doesNotContain("Interactor") &&
                            it.doesNotContain("BaseIf") &&
                            it.doesNotContain("BaseSwitch")
                }
                ?.split(".")
                ?.first()
                ?: "Unknown"
            stack.element = stack.element + "\nBlock = " + clazz
            MainThreadExecutorHolder.mainThreadExecutor.execute(BlockDebugToastTask(1, this, stack))
        }
        // A block equal to the current one is not shown again; only the show mode is reset to
        // NORMAL. A new block gets its host before the deferred action is queued.
        if (currentBlock != newBlock) {
            currentBlock = newBlock
            newBlock.host = hostCallbacks
            MainThreadExecutorHolder.mainThreadExecutor.execute(DeferredAction(1, this, newBlock))
        } else {
            setMode(ShowMode.NORMAL)
        }
        // Queued for new and repeated blocks alike, so the toolbar menu is cleared on every call.
        MainThreadExecutorHolder.mainThreadExecutor.execute(ClearMenuRunnable(this, blockView))
    }
}
