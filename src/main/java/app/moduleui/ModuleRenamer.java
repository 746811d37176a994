/*
 * Rename contract: attach a view, load the module, then rename it.
 */
package app.moduleui;

public interface ModuleRenamer {
    void attachView(RenameView view);

    void detachView(RenameView view);

    void loadModule(String moduleId, String homeId);

    void renameModule(String newModuleName);
}
