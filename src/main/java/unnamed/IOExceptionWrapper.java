/*
 * Runtime exception carrying an IOException in a fixed field and also in a second field that can
 * be reassigned later.
 */
package unnamed;

import java.io.IOException;

public final class IOExceptionWrapper extends RuntimeException {
    public final IOException cause;
    public IOException reportedCause;

    public IOExceptionWrapper(IOException exception) {
        super(exception);
        this.cause = exception;
        this.reportedCause = exception;
    }
}
