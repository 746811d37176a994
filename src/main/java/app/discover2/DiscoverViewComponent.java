/*
 * Declares the call DiscoverViewBase uses to inject a constructed DiscoverView.
 */
package app.discover2;

import com.dordatix.dordatix.discover.DiscoverView;

public interface DiscoverViewComponent {
    void injectDiscoverView(DiscoverView discoverView);
}
