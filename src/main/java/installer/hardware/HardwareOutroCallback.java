package installer.hardware;

/**
 * The hardware-outro page's listener: the step behind the page (HardwareOutroBlock), which its buttons reach by casting it.
 */
public interface HardwareOutroCallback {
}
