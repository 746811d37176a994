package app.installer.name;

/**
 * The module-name page's presenter: the step behind the page (ModuleNameStep), which the page's buttons reach by casting it.
 */
public interface ModuleNamePresenter {
}
