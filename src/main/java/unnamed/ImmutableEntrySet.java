/*
 * Exposes an ArrayBackedMap's entries as a read-only indexed set view. Each access builds a fresh
 * immutable key-value entry from the map's interleaved array.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntrySet extends AbstractSetView {
    public final ArrayBackedMap map;

    public ImmutableEntrySet(ArrayBackedMap map) {
        super();
        this.map = map;
    }

    @Override
    public final Object get(int index) {
        ArrayBackedMap map = this.map;
        Logger2.checkElementIndex(index, map.size);
        Object[] keysAndValues = map.keysAndValues;
        // Keys sit at even slots and each value at the next odd slot, so index 2 reads the key at
        // 4 and the value at 5.
        index += index;
        Object key = keysAndValues[index];
        Objects.requireNonNull(key);
        Object value = keysAndValues[index + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
