package app.home.action;

/**
 * Asks the cloud to associate a device with the account by the code read from it;
 * AssociateDeviceTask sends it (HomeModule2 routes it on the home registry).
 */
public final class AssociateDeviceAction extends BaseParcelableAction {
    public final String qrCode;

    public AssociateDeviceAction(String qrCode) {
        this.qrCode = qrCode;
    }
}
