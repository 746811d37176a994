package dashboard2;

/**
 * What the failed-module screen's view reports to: its step (FailedModuleBlock), which the view
 * ends when the return button is pressed or the screen becomes ready.
 */
public interface FailedModuleCallback {
}
