package unnamed;

/**
 * Checked exception carrying a message and an optional cause
 * It provides two constructors to create an instance with either a simple message or a message with a cause
 */
public final class RequestException extends Exception {
  public RequestException(String message) {
    super(message);
  }

  /**
   * Constructs a RequestException with the specified detail message and cause
   * This constructor calls the superclass constructor with the provided message and cause
   */
  public RequestException(String message, Throwable cause) {
    super(message, cause);
  }
}
