/*
 * Fetches home configuration unless the cache key marks it as up to date. When the request carries
 * no key, one is derived from the lastConfigsUpdate values of eligible modules. Eligible modules
 * are supported, configured and have the Configs capability. The API is called only when the key
 * is not versioned, and HomeConfigsCallback releases the hold taken before the call.
 */
package app.home.state;

import com.dordatix.base.homeapi.HomeApi;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.apicache.VersionedCacheKey;
import app.dispatch2.ModelDispatcher;
import app.home.action.GetHomeConfigsAction;
import app.home.model.HomeData;
import app.json.JsonKey;
import app.parsers.HomeFieldKeys;
import app.sync.ModuleCapability;
import app.sync.ModuleType;
import app.sync.SyncState;

import java.util.EnumSet;
import java.util.HashMap;

public final class HomeConfigsTask
        implements RequestFactory<HomeData, GetHomeConfigsAction> {
    public final HomeApi homeApi;
    /**
     * Module types passed to each getHomeConfigs call.
     */
    public final EnumSet<ModuleType> scopes;

    public HomeConfigsTask(HomeApi homeApi, EnumSet<ModuleType> scopes) {
        this.homeApi = homeApi;
        this.scopes = scopes;
    }

    @Override
    public LoadResult<HomeData> create(ModelDispatcher dispatcher,
                                       HomeData target,
                                       GetHomeConfigsAction loadRequest,
                                       TrackedValue context) {
        VersionedCacheKey versionKey = loadRequest.version;
        if (versionKey == null) {
            // Build the key from the config versions of all modules that support configs
            JsonKey<Long> versionField = HomeFieldKeys.lastConfigsUpdate;
            HashMap<String, Long> versions = new HashMap<>();
            boolean missingVersion = false;
            // A null module list counts as having no eligible modules.
            if (target.getModules() != null) {
                for (SyncState module : target.getModules()) {
                    ModuleType type = module.getPriority() != null ? module.getPriority() : ModuleType.Unknown;
                    // A module with no configured flag counts as configured, because of the
                    // Boolean.TRUE default.
                    if (type.isSupported && module.endDate().get(HomeFieldKeys.configured, Boolean.TRUE)
                            && module.getPriority() != null
                            && module.getPriority().capabilities.contains(ModuleCapability.Configs)) {
                        Long version = module.endDate().get(versionField, null);
                        // One eligible module without a version stops the scan and forces an
                        // unversioned key, so configs are fetched.
                        if (version == null) {
                            missingVersion = true;
                            break;
                        }
                        versions.put(module.getId(), version);
                    }
                }
            }
            if (missingVersion) {
                versionKey = new VersionedCacheKey(null, false);
            } else if (versions.isEmpty()) {
                versionKey = new VersionedCacheKey(null, true);
            } else {
                // The key text is the hash of the id-to-version map, so a changed version usually
                // gives a new key. The flag is false, so the request is still made.
                versionKey = new VersionedCacheKey(String.valueOf(versions.hashCode()), false);
            }
        }
        // Only a versioned key suppresses the request. The target is returned unchanged either
        // way.
        if (!versionKey.versioned) {
            context.getCallbacks().acquire();
            homeApi.getHomeConfigs(versionKey,
                    loadRequest.homeId,
                    scopes,
                    null,
                    new HomeConfigsCallback(dispatcher, context));
        }

        return new LoadResult<>(target);
    }
}
