/*
 * Exposes one method that returns the ResponseMetadata used as a provider.
 */
package unnamed;

public interface ProviderSource {
    ResponseMetadata getProvider();
}
