package installer;

/**
 * The remove-module-failed page's listener: the step behind the page (RemoveModuleFailedBlock), which its return button reaches by casting it.
 */
public interface RemoveModuleFailedListener {
}
