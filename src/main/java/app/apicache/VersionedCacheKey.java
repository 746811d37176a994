package app.apicache;

/**
 * Cache key that returns the string given at construction; the versioned flag is stored, but
 * getKey ignores it.
 */
public final class VersionedCacheKey extends CacheKey {
    public final String key;
    public final boolean versioned;

    public VersionedCacheKey(String key, boolean versioned) {
        this.key = key;
        this.versioned = versioned;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
