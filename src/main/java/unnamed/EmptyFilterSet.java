/*
 * Pairs a set with an optional FilterSpec under value equality. EMPTY holds an empty wrapped set
 * and no filter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class EmptyFilterSet {
    public final Set items;
    public final FilterSpec filter;

    public EmptyFilterSet(final Set items, final FilterSpec filter) {
        this.items = items;
        this.filter = filter;
    }

    static {
        EMPTY = new EmptyFilterSet(
                SetUtils.wrap(
                        new ArrayList()
                ), null);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof EmptyFilterSet) {
            EmptyFilterSet that = (EmptyFilterSet) o;
            return that.items.equals(this.items)
                    && ObjectsUtil.equal(that.filter, this.filter);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null filter contributes 0. With an items hash of 0 and no filter, the result is 1517 *
        // 41 = 62197.
        return (1517 + items.hashCode()) * 41
                + (filter != null ? filter.hashCode() : 0);
    }

    public static final EmptyFilterSet EMPTY;
}
