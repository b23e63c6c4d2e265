package unnamed;

/**
 * Exception used when a Coroutine's dispatcher throws an exception.
 */
public final class CoroutineDispatchException extends Exception {
  public final Throwable cause;

  /**
   * Constructor: Exception message will be "Coroutine dispatcher ... threw an exception, context = ..."
   */
  public CoroutineDispatchException(Throwable exception, TaskDispatcher dispatcher, TaskContext context) {
    super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, exception);
    this.cause = exception;
  }

  @Override
  public final Throwable getCause() {
    return cause;
  }
}
