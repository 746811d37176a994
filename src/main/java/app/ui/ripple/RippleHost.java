package app.ui.ripple;

/**
 * A host of a pressed-state ripple (the Compose ripple host view, merged by R8 into DispatchTask as
 * its kind 0): runPending runs the reset the host has waiting, which takes the ripple out of its
 * pressed state. Only DispatchTask names it; the app posts DispatchTask with kind 1 only.
 */
public interface RippleHost {

    /** Takes the ripple out of its pressed state. */
    void resetRipple();

    static void runPending(RippleHost host) {
        host.resetRipple();
    }
}
