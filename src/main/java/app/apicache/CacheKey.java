/*
 * Supplies the stamp string stored with, and compared against, cached responses.
 */
package app.apicache;

public abstract class CacheKey {
    public abstract String getKey();
}
