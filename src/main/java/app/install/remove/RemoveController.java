package app.install.remove;

/**
 * What the module list of the add-product screen asks for when the user picks a module to
 * install, and the listener it asks.
 */
public final class RemoveController {

    private RemoveController() {
    }

    /** The module to install next. */
    public enum Action {
        INSTALL_OUTDOOR_MODULE,
        INSTALL_RENMEREN,
        INSTALL_CYVILOR,
        INSTALL_ADDITIONAL_MODULE
    }

    /** The add-product flow, told which module the user picked. */
    public interface Listener extends RemoveListener {
    }
}
