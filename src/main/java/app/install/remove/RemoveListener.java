package app.install.remove;

/**
 * Told which module the user picked in the module list of the add-product screen.
 */
public interface RemoveListener {

    void performAction(RemoveController.Action action);

    /** The module list's exit button (app.install.remove.ClickHandler kind 0): the add-product flow ends. */
    void onExit();
}
