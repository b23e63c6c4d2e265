package unnamed;

/**
 * Interface for returning a value without taking parameters.
 */
public interface ValueSupplier {
  Object getValue();
}
