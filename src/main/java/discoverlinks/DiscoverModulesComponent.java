package discoverlinks;

import com.dordatix.dordatix.discover.modules.DiscoverModulesView;

/**
 * DiscoverModulesView casts its generated component to this to inject itself.
 */
public interface DiscoverModulesComponent {
    void injectDiscoverModulesView(DiscoverModulesView view);
}
