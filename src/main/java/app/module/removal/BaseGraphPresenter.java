package app.module.removal;

/**
 * The remove-module dialog's view as RemoveModulePresenterImpl keeps it (attachView takes the
 * dialog's FragmentErrorHandler; detachView and the posted tasks hold it under this type and cast
 * it back to FragmentErrorHandler). No methods of its own.
 */
public interface BaseGraphPresenter {
}
