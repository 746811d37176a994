/*
 * Callback handed to the module loader that lets tasks on the loader side reach the presenter.
 */
package app.module.removal;

public final class LoadCallbackAdapter implements ModuleLoadListener.Callback {
    public final RemoveModulePresenterImpl presenter;
    public LoadCallbackAdapter(RemoveModulePresenterImpl presenter) {
        this.presenter = presenter;
    }
}
