package app.home.action;

import app.apicache.VersionedCacheKey;
import app.model.HomeScoped;

/**
 * Config request for a home. The version is the cached configs' key; null lets the task build the
 * key from the modules' config versions.
 */
public final class GetHomeConfigsAction extends HomeScoped {
    public final String homeId;
    public final VersionedCacheKey version;

    public GetHomeConfigsAction(String homeId, VersionedCacheKey version) {
        super(homeId);
        this.homeId = homeId;
        this.version = version;
    }
}
