package app.apicache;

/**
 * Cache key whose stamp is the fixed string given at construction.
 */
public final class SimpleCacheKey extends CacheKey {
    public final String key;

    public SimpleCacheKey(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
