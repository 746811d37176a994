package discovery;

/**
 * The Bluetooth scan's side of the discovery broadcasts (bluetooth.transport.ScanListener):
 * BroadcastReceiverBtEvents keeps it as its listener and, on each device found and at the end of
 * the discovery run, works on the scan it belongs to.
 */
public interface ScanEventListener {
}
