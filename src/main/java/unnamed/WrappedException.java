package unnamed;

public final class WrappedException extends ChainedException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
