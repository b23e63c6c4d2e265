package unnamed;

/**
 * Provides a {@link CacheConfig} instance
 * This class holds a {@link CacheFactory} and creates a new {@link CacheConfig} on each request
 */
public final class CacheConfigSupplier implements InstanceProvider {
  public final CacheFactory factory;

  /**
   * Creates a new {@link CacheConfig} instance with fixed components, size and a disabled flag
   */
  public static CacheConfig buildCache() {
    return new CacheConfig(new ItemWeigher(19), new ItemExpiry(18), 12, false);
  }

  /**
   * Initializes a new instance of {@link CacheConfigSupplier} with the provided {@link CacheFactory}
   */
  public CacheConfigSupplier(CacheFactory factory) {
    this.factory = factory;
  }

  /**
   * Provides a new {@link CacheConfig} instance using buildCache
   */
  @Override public final Object get() {
    return buildCache();
  }
}
