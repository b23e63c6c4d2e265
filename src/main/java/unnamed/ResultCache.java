/*
 * Lookup contract for cached results by key, with one shared cache built with argument 10.
 */
package unnamed;

public interface ResultCache {
    SharedResultCache CACHE = new SharedResultCache(10);

    boolean contains(CacheKey path);

    int indexOf(CacheKey key);

    CachedResult lookup(CacheKey path);
}
