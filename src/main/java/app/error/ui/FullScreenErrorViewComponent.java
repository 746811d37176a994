package app.error.ui;

import com.dordatix.base.kit.ui.error.fullscreen.FullScreenErrorView;

/**
 * FullScreenErrorView casts its generated component to this to inject itself.
 */
public interface FullScreenErrorViewComponent {
    void injectFullScreenErrorView(FullScreenErrorView view);
}
