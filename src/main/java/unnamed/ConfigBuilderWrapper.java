/*
 * Adds nothing to BaseWrapper; the constructor only passes source on.
 */
package unnamed;

public final class ConfigBuilderWrapper extends BaseWrapper {
    public ConfigBuilderWrapper(WrapperSource source) {
        super(source);
    }
}
