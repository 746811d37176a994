/*
 * Hilt component contract that injects the removal dialog fragment.
 */
package app.module.removal;

public interface FragmentInjector {
    void inject(RemoveModuleDialogFragment moduleDialogFragment);
}
