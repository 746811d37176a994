package app.belsabex;

import com.dordatix.base.kit.ui.belsabex.BelsaBexActivity;

/**
 * Injection entry point for BelsaBexActivity, called once from BelsaBexInjector.
 */
public interface BelsaBexActivityComponent {
    void inject(BelsaBexActivity belsaBexActivity);
}
