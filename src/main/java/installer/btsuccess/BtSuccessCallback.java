package installer.btsuccess;

/**
 * The Bluetooth-success page's presenter: the step behind the page (BtSuccessPresenter), which its Next and Back reach by casting it.
 */
public interface BtSuccessCallback {
}
