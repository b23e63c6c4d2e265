/*
 * Unchecked exception carrying an integer error code next to the message and cause handed to
 * RuntimeException.
 */
package unnamed;

public final class ProcessingException extends RuntimeException {
    public final int errorCode;

    public ProcessingException(int errorCode, Exception e, String message) {
        super(message, e);
        this.errorCode = errorCode;
    }
}
