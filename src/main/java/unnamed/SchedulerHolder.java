/*
 * Interface constant holding a value built lazily through Lazies.create and ValueFactory(13),
 * shared by every implementer.
 */
package unnamed;

public interface SchedulerHolder {

    LazyValue scheduler = Lazies.create(new ValueFactory(13));
}
