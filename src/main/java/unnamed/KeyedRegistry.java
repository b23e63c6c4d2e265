/*
 * Registers named handlers in parallel lists that share one index per name, in registration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class KeyedRegistry {

    public List items = EmptyList.INSTANCE;
    public final ArrayList names = new ArrayList();
    public final HashSet nameSet = new HashSet();
    public final ArrayList handlers = new ArrayList();
    public final ArrayList values = new ArrayList();
    public final ArrayList flags = new ArrayList();

    public KeyedRegistry(String name) {}

    /**
     * nameSet rejects repeats, so a duplicate name only logs an error and leaves all four lists
     * unchanged. A new name appends its handler, an empty value list and false at the same index
     * as the name.
     */
    public static void register(
            final KeyedRegistry keyedRegistry, final String name,
            final ElementHandler handler) {

        if (keyedRegistry.nameSet.add(name)) {
            keyedRegistry.names.add(name);
            keyedRegistry.handlers.add(handler);
            keyedRegistry.values.add(EmptyList.INSTANCE);
            keyedRegistry.flags.add(Boolean.valueOf(false));
        } else {
            Logs.error(Texts.concat("Element with name '", name, "' is already registered"));
        }
    }
}
