/*
 * Carries the owning fragment, so a click handler on the layout can reach its callback.
 */
package installer.hardware;

public final class OutroListenerImpl implements HardwareOutroLayout.OutroListener {

    public OutroListenerImpl(HardwareOutroFragment owner) {
        this.owner = owner;
    }

    public final HardwareOutroFragment owner;

}
