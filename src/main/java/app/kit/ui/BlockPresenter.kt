package app.kit.ui

import app.store.NamedKey

/**
 * Shows the install flows' block views: which class shows each view contract of the blocks, the
 * block view on screen, and how the next one comes in (forward, or back). The flows store it in
 * their workflow store under [viewRegistryKey]; MissingBlockViewsCollector checks [blockViews]
 * against the blocks before a flow starts.
 */
abstract class BlockPresenter {

    enum class ShowMode {
        NORMAL,
        BACK
    }

    /**
     * View contract -> the class that shows it.
     */
    val blockViews = HashMap<Class<*>, Class<*>>()

    /**
     * How the next block view comes in; set back to NORMAL once a view has been shown.
     */
    var showMode = ShowMode.NORMAL

    fun registerBlockView(viewClass: Class<*>, implementation: Class<*>) {
        blockViews[viewClass] = implementation
    }

    fun bind(viewClass: Class<*>, implementation: Class<*>) = registerBlockView(viewClass, implementation)

    fun bindView(viewClass: Class<*>, implementation: Class<*>) = registerBlockView(viewClass, implementation)

    fun applyShowMode(mode: ShowMode) {
        showMode = mode
    }

    abstract fun post(runnable: Runnable)

    /**
     * The block view on screen when it implements [askedBlockView], else null.
     */
    abstract fun <T : ViewCallbacks> getBlockView(askedBlockView: Class<T>): T?

    abstract fun setMode(value: ShowMode)

    abstract fun setTitle(s: String?)

    abstract fun setNavIconVisible(visible: Boolean)

    abstract fun showBlockView(blockView: ViewCallbacks)

    companion object {
        @JvmField
        val viewRegistryKey = NamedKey<BlockPresenter>("BlockPresenter", false)
    }
}
