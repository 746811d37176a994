package app.belsabex;

import com.dordatix.base.kit.ui.belsabex.BelsaBexCardView;

/**
 * Injection entry point for BelsaBexCardView, used by MeasureCardLayout in mode 0.
 */
public interface BelsaBexCardComponent {
    void inject(BelsaBexCardView belsaBexCardView);
}
