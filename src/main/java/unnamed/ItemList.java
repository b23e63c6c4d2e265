package unnamed;

import java.util.List;

/**
 * Marker interface for a raw {@link List}
 */
public interface ItemList extends List {}
