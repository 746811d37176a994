package app.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import com.bluelinelabs.conductor.Controller
import app.permission2.LocationFragmentListener
import app.kit.ui.ViewCallbacks

abstract class BaseBlockView : Controller(), ViewCallbacks {
    interface Host

    var host: Host? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflateView(inflater, container).also { onViewCreated(it) }

    /** Runs once the page's view is built (a page starts its animations here: WacExplainFragment). */
    open fun onViewCreated(view: View) {}

    /** Runs when the page's view is torn down, after the host is dropped (a page stops its animations here). */
    open fun onDestroyView() {}

    /**
     * A null host skips the title. Otherwise the host must be a LocationFragmentListener whose
     * fragment is a BlockController, or the cast throws.
     */
    override fun onAttach(view: View) {
        val title = getTitle()
        host?.let {
            ((it as LocationFragmentListener).fragment as BlockController).setTitle(title)
        }
    }

    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup): View

    open fun getTitle(): String? = null

    /**
     * Final, so subclasses cannot react to back presses through this method.
     */
    final override fun onBackPressed() {
        // no op
    }

    /**
     * Drops the host so later onAttach calls set no title.
     */
    override fun onDestroyView(view: View) {
        host = null
        onDestroyView()
    }

    final override fun onDismiss() {
        // no op
    }

    final override fun onRefresh() {
        // no op
    }
}
