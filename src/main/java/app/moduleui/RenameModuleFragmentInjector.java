/*
 * Injection entry point the base fragment calls to fill RenameModuleDialogFragment.
 */
package app.moduleui;

public interface RenameModuleFragmentInjector {
    void inject(RenameModuleDialogFragment fragment);
}
