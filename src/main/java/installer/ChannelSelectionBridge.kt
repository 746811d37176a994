package installer

/**
 * The product chooser's interactor: it collects the installable products and hands the list to
 * every registered callback on each refresh.
 */
interface ChannelSelectionBridge {
    fun addCallback(callback: InteractorCallback)

    fun removeCallback(callback: InteractorCallback)

    /**
     * Collects the product installers again and reports them to the registered callbacks.
     */
    fun refresh()
}
